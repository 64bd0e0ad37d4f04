/*
 * Binds the main screen's layout, exposing seventeen required child views: action buttons, detail
 * text views, a nested LinearLayout and two ad views. Inflation always happens detached, with
 * optional manual attachment afterwards, and then goes through bind. bind looks up each child in a
 * fixed order and builds the binding only after all of them are found. If any is absent, it throws
 * an exception naming the first missing id. Every field is final, so a binding keeps pointing at
 * the same view tree.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same view that bind received, narrowed to LinearLayout, and the value getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button AddNewVoter;

  @NonNull
  public final TextView EmailTv3;

  @NonNull
  public final TextView FullNameTv3;

  @NonNull
  public final Button HideDetailsBtn;

  @NonNull
  public final TextView JoiningDateTv3;

  @NonNull
  public final Button MyCompetitors;

  @NonNull
  public final Button MyElectoralManifesto;

  @NonNull
  public final Button MyVotersList;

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

  /**
   * A LinearLayout nested below the root, separate from rootView, and looked up like any other
   * child.
   */
  @NonNull
  public final LinearLayout VoterInformationLinear;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final Button contactUs;

  @NonNull
  public final AdView googleAdMob;

  /**
   * Takes seventeen children in the same order bind finds them. Several parameters share a type,
   * such as the nine Button arguments, so swapping two at the call site would still compile and
   * quietly assign the wrong views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button AddNewVoter,
      @NonNull TextView EmailTv3, @NonNull TextView FullNameTv3, @NonNull Button HideDetailsBtn,
      @NonNull TextView JoiningDateTv3, @NonNull Button MyCompetitors,
      @NonNull Button MyElectoralManifesto, @NonNull Button MyVotersList,
      @NonNull TextView NationalNumberTv3, @NonNull TextView PhoneNumberTv3, @NonNull Button QRBtn,
      @NonNull Button ShowDetailsBtn, @NonNull Button SignOut,
      @NonNull LinearLayout VoterInformationLinear, @NonNull Banner bannerMain,
      @NonNull Button contactUs, @NonNull AdView googleAdMob) {
    this.rootView = rootView;
    this.AddNewVoter = AddNewVoter;
    this.EmailTv3 = EmailTv3;
    this.FullNameTv3 = FullNameTv3;
    this.HideDetailsBtn = HideDetailsBtn;
    this.JoiningDateTv3 = JoiningDateTv3;
    this.MyCompetitors = MyCompetitors;
    this.MyElectoralManifesto = MyElectoralManifesto;
    this.MyVotersList = MyVotersList;
    this.NationalNumberTv3 = NationalNumberTv3;
    this.PhoneNumberTv3 = PhoneNumberTv3;
    this.QRBtn = QRBtn;
    this.ShowDetailsBtn = ShowDetailsBtn;
    this.SignOut = SignOut;
    this.VoterInformationLinear = VoterInformationLinear;
    this.bannerMain = bannerMain;
    this.contactUs = contactUs;
    this.googleAdMob = googleAdMob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller gets a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, because an attaching inflate would return the parent rather
    // than this layout's root, and bind must be given the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before calling findChildViewById, so a break leaves id pointing at the
    // first view that could not be found. Later lookups are skipped.
    missingId: {
      id = R.id.AddNewVoter;
      Button AddNewVoter = ViewBindings.findChildViewById(rootView, id);
      if (AddNewVoter == null) {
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

      id = R.id.MyCompetitors;
      Button MyCompetitors = ViewBindings.findChildViewById(rootView, id);
      if (MyCompetitors == null) {
        break missingId;
      }

      id = R.id.MyElectoralManifesto;
      Button MyElectoralManifesto = ViewBindings.findChildViewById(rootView, id);
      if (MyElectoralManifesto == null) {
        break missingId;
      }

      id = R.id.MyVotersList;
      Button MyVotersList = ViewBindings.findChildViewById(rootView, id);
      if (MyVotersList == null) {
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

      // Layout ids with underscores lose them in field names, e.g. R.id.QR_Btn binds to QRBtn and
      // R.id.banner_main to bannerMain.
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

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.contactUs;
      Button contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's outermost element is one; otherwise this
      // throws ClassCastException despite all children being present.
      return new ActivityMainBinding((LinearLayout) rootView, AddNewVoter, EmailTv3, FullNameTv3,
          HideDetailsBtn, JoiningDateTv3, MyCompetitors, MyElectoralManifesto, MyVotersList,
          NationalNumberTv3, PhoneNumberTv3, QRBtn, ShowDetailsBtn, SignOut,
          VoterInformationLinear, bannerMain, contactUs, googleAdMob);
    }
    // Only a break reaches this line. The missing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
