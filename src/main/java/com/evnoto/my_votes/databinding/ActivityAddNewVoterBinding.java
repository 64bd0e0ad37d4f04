/*
 * Wraps the add-voter screen's layout and gives typed references to its ten required child views:
 * text inputs, a country code picker, a progress bar and two ad views. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind finds every child before it builds the object. A binding
 * therefore exists only when all ten views are present, and its final fields keep the same views
 * for its whole lifetime.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.hbb20.CountryCodePicker;
import com.startapp.sdk.ads.banner.Banner;

public final class ActivityAddNewVoterBinding implements ViewBinding {
  /**
   * The layout's top view. It is the same object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EtPhoneNumber2;

  @NonNull
  public final TextView QrScanBtn;

  @NonNull
  public final Button SaveBtn2;

  @NonNull
  public final EditText VoterEmailEt;

  @NonNull
  public final EditText VoterFullNameEt;

  @NonNull
  public final EditText VoterNN;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final CountryCodePicker ccp2;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final NumberProgressBar numberbar1;

  /**
   * Only bind calls this, and only after every lookup succeeded, which is what lets every field
   * carry NonNull.
   */
  private ActivityAddNewVoterBinding(@NonNull LinearLayout rootView, @NonNull EditText EtPhoneNumber2,
      @NonNull TextView QrScanBtn, @NonNull Button SaveBtn2, @NonNull EditText VoterEmailEt,
      @NonNull EditText VoterFullNameEt, @NonNull EditText VoterNN, @NonNull Banner bannerMain,
      @NonNull CountryCodePicker ccp2, @NonNull AdView googleAdMob,
      @NonNull NumberProgressBar numberbar1) {
    this.rootView = rootView;
    this.EtPhoneNumber2 = EtPhoneNumber2;
    this.QrScanBtn = QrScanBtn;
    this.SaveBtn2 = SaveBtn2;
    this.VoterEmailEt = VoterEmailEt;
    this.VoterFullNameEt = VoterFullNameEt;
    this.VoterNN = VoterNN;
    this.bannerMain = bannerMain;
    this.ccp2 = ccp2;
    this.googleAdMob = googleAdMob;
    this.numberbar1 = numberbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewVoterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root without layout params from any parent and leaves
    // it detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewVoterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. When it
    // attaches, inflate returns the parent rather than the layout's own root, so attaching is done
    // by hand below and bind still gets the real root.
    View root = inflater.inflate(R.layout.activity_add_new_voter, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewVoterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its resource id in id before searching. A break out of this labeled block
    // therefore leaves id naming the first view not found, checked in order from EtPhoneNumber2 to
    // numberbar1.
    missingId: {
      id = R.id.EtPhoneNumber2;
      EditText EtPhoneNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (EtPhoneNumber2 == null) {
        break missingId;
      }

      id = R.id.QrScanBtn;
      TextView QrScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (QrScanBtn == null) {
        break missingId;
      }

      id = R.id.SaveBtn2;
      Button SaveBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn2 == null) {
        break missingId;
      }

      id = R.id.VoterEmailEt;
      EditText VoterEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (VoterEmailEt == null) {
        break missingId;
      }

      id = R.id.VoterFullNameEt;
      EditText VoterFullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (VoterFullNameEt == null) {
        break missingId;
      }

      id = R.id.VoterNN;
      EditText VoterNN = ViewBindings.findChildViewById(rootView, id);
      if (VoterNN == null) {
        break missingId;
      }

      // The layout id banner_main loses its underscore and becomes the camel-case field
      // bannerMain.
      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.ccp2;
      CountryCodePicker ccp2 = ViewBindings.findChildViewById(rootView, id);
      if (ccp2 == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      id = R.id.numberbar1;
      NumberProgressBar numberbar1 = ViewBindings.findChildViewById(rootView, id);
      if (numberbar1 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type fails here with
      // ClassCastException even when every child was found.
      return new ActivityAddNewVoterBinding((LinearLayout) rootView, EtPhoneNumber2, QrScanBtn,
          SaveBtn2, VoterEmailEt, VoterFullNameEt, VoterNN, bannerMain, ccp2, googleAdMob,
          numberbar1);
    }
    // Reached only through a break. The id becomes its full resource name, so a missing VoterNN
    // view is reported by the name of R.id.VoterNN inside the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
