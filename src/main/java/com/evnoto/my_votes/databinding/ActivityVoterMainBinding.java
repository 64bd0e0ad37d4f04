/*
 * Gives typed access to the sixteen views of the activity_voter_main layout under a LinearLayout
 * root: seven Buttons, five TextViews, a nested LinearLayout, a Banner, an AdView and the SignOut
 * button. The inflate overloads feed bind. bind looks up each view by ID below the root, in a
 * fixed order, and only builds the object through the private constructor once all sixteen are
 * found. If any is missing it throws, naming the first one missing. The public final fields are
 * set once, so every instance keeps the same view references for its whole life.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class ActivityVoterMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button Btn1;

  @NonNull
  public final Button Btn2;

  @NonNull
  public final Button Btn3;

  @NonNull
  public final Button Btn4;

  @NonNull
  public final TextView EmailTv3;

  @NonNull
  public final TextView FullNameTv3;

  @NonNull
  public final Button HideDetailsBtn;

  @NonNull
  public final TextView JoiningDateTv3;

  @NonNull
  public final TextView NationalNumberTv3;

  @NonNull
  public final TextView PhoneNumberTv3;

  @NonNull
  public final Button QRBtn;

  @NonNull
  public final Button ShowDetailsBtn;

  @NonNull
  public final Button SignOut;

  @NonNull
  public final LinearLayout VoterInformationLinear;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  /**
   * Private, so bind is the only caller, and it calls this only after all sixteen lookups succeed;
   * no field is ever null.
   */
  private ActivityVoterMainBinding(@NonNull LinearLayout rootView, @NonNull Button Btn1,
      @NonNull Button Btn2, @NonNull Button Btn3, @NonNull Button Btn4,
      @NonNull TextView EmailTv3, @NonNull TextView FullNameTv3, @NonNull Button HideDetailsBtn,
      @NonNull TextView JoiningDateTv3, @NonNull TextView NationalNumberTv3,
      @NonNull TextView PhoneNumberTv3, @NonNull Button QRBtn, @NonNull Button ShowDetailsBtn,
      @NonNull Button SignOut, @NonNull LinearLayout VoterInformationLinear,
      @NonNull Banner bannerMain, @NonNull AdView googleAdMob) {
    this.rootView = rootView;
    this.Btn1 = Btn1;
    this.Btn2 = Btn2;
    this.Btn3 = Btn3;
    this.Btn4 = Btn4;
    this.EmailTv3 = EmailTv3;
    this.FullNameTv3 = FullNameTv3;
    this.HideDetailsBtn = HideDetailsBtn;
    this.JoiningDateTv3 = JoiningDateTv3;
    this.NationalNumberTv3 = NationalNumberTv3;
    this.PhoneNumberTv3 = PhoneNumberTv3;
    this.QRBtn = QRBtn;
    this.ShowDetailsBtn = ShowDetailsBtn;
    this.SignOut = SignOut;
    this.VoterInformationLinear = VoterInformationLinear;
    this.bannerMain = bannerMain;
    this.googleAdMob = googleAdMob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and
    // attaching is done separately by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voter_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoterMainBinding bind(@NonNull View rootView) {
    // Always holds the ID being searched for, which is what the error after the block reports.
    int id;
    // The lookups stop at the first null. If SignOut is missing and everything before it is
    // present, twelve lookups succeed, the thirteenth fails, and VoterInformationLinear,
    // banner_main and googleAdMob are never searched for.
    missingId: {
      id = R.id.Btn1;
      Button Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (Btn1 == null) {
        break missingId;
      }

      id = R.id.Btn2;
      Button Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (Btn2 == null) {
        break missingId;
      }

      id = R.id.Btn3;
      Button Btn3 = ViewBindings.findChildViewById(rootView, id);
      if (Btn3 == null) {
        break missingId;
      }

      id = R.id.Btn4;
      Button Btn4 = ViewBindings.findChildViewById(rootView, id);
      if (Btn4 == null) {
        break missingId;
      }

      id = R.id.EmailTv3;
      TextView EmailTv3 = ViewBindings.findChildViewById(rootView, id);
      if (EmailTv3 == null) {
        break missingId;
      }

      id = R.id.FullNameTv3;
      TextView FullNameTv3 = ViewBindings.findChildViewById(rootView, id);
      if (FullNameTv3 == null) {
        break missingId;
      }

      id = R.id.HideDetailsBtn;
      Button HideDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (HideDetailsBtn == null) {
        break missingId;
      }

      id = R.id.JoiningDateTv3;
      TextView JoiningDateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (JoiningDateTv3 == null) {
        break missingId;
      }

      id = R.id.NationalNumberTv3;
      TextView NationalNumberTv3 = ViewBindings.findChildViewById(rootView, id);
      if (NationalNumberTv3 == null) {
        break missingId;
      }

      id = R.id.PhoneNumberTv3;
      TextView PhoneNumberTv3 = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberTv3 == null) {
        break missingId;
      }

      // The ID QR_Btn maps to the field QRBtn: the underscore is dropped.
      id = R.id.QR_Btn;
      Button QRBtn = ViewBindings.findChildViewById(rootView, id);
      if (QRBtn == null) {
        break missingId;
      }

      id = R.id.ShowDetailsBtn;
      Button ShowDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ShowDetailsBtn == null) {
        break missingId;
      }

      id = R.id.SignOut;
      Button SignOut = ViewBindings.findChildViewById(rootView, id);
      if (SignOut == null) {
        break missingId;
      }

      id = R.id.VoterInformationLinear;
      LinearLayout VoterInformationLinear = ViewBindings.findChildViewById(rootView, id);
      if (VoterInformationLinear == null) {
        break missingId;
      }

      // These two ad view IDs are shared with the other bindings; because lookups are confined to
      // this rootView, only views inside this layout match.
      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityVoterMainBinding((LinearLayout) rootView, Btn1, Btn2, Btn3, Btn4,
          EmailTv3, FullNameTv3, HideDetailsBtn, JoiningDateTv3, NationalNumberTv3, PhoneNumberTv3,
          QRBtn, ShowDetailsBtn, SignOut, VoterInformationLinear, bannerMain, googleAdMob);
    }
    // Reached only by a break; the missing view's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
