/*
 * Gives typed access to the views of the activity_signing layout under a RelativeLayout root:
 * phone and OTP EditTexts, a CountryCodePicker, the countDownTimer and textView1 TextViews, the
 * get_otp, login and resend_otp Buttons, a Banner and an AdView. The two inflate overloads lead
 * into bind. bind finds all ten views below the root in a fixed order and passes them to the
 * private constructor, so a binding only exists when every view was found. Otherwise bind throws,
 * naming the first missing ID.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.hbb20.CountryCodePicker;
import com.startapp.sdk.ads.banner.Banner;

public final class ActivitySigningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EtOtp;

  @NonNull
  public final EditText EtPhoneNumber;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView countDownTimer;

  @NonNull
  public final Button getOtp;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final Button login;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final TextView textView1;

  /**
   * Private so callers must go through inflate or bind; the references are stored as given because
   * bind has already rejected nulls.
   */
  private ActivitySigningBinding(@NonNull RelativeLayout rootView, @NonNull EditText EtOtp,
      @NonNull EditText EtPhoneNumber, @NonNull Banner bannerMain, @NonNull CountryCodePicker ccp,
      @NonNull TextView countDownTimer, @NonNull Button getOtp, @NonNull AdView googleAdMob,
      @NonNull Button login, @NonNull Button resendOtp, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.EtOtp = EtOtp;
    this.EtPhoneNumber = EtPhoneNumber;
    this.bannerMain = bannerMain;
    this.ccp = ccp;
    this.countDownTimer = countDownTimer;
    this.getOtp = getOtp;
    this.googleAdMob = googleAdMob;
    this.login = login;
    this.resendOtp = resendOtp;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only sets its layout parameters, and the
    // addView call below attaches it when asked. That call throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_signing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigningBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, it still holds the ID of the
    // missing view.
    int id;
    // A null result breaks out at once. For example, if EtOtp and EtPhoneNumber are found but
    // banner_main is not, id is left at R.id.banner_main and the other seven views are not looked
    // up.
    missingId: {
      id = R.id.EtOtp;
      EditText EtOtp = ViewBindings.findChildViewById(rootView, id);
      if (EtOtp == null) {
        break missingId;
      }

      id = R.id.EtPhoneNumber;
      EditText EtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (EtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.countDownTimer;
      TextView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      // Snake-case IDs map to camel-case names, so get_otp becomes the getOtp field and resend_otp
      // becomes resendOtp.
      id = R.id.get_otp;
      Button getOtp = ViewBindings.findChildViewById(rootView, id);
      if (getOtp == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type throws ClassCastException here.
      return new ActivitySigningBinding((RelativeLayout) rootView, EtOtp, EtPhoneNumber, bannerMain,
          ccp, countDownTimer, getOtp, googleAdMob, login, resendOtp, textView1);
    }
    // Only reached through a break; getResourceName turns the failed ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
