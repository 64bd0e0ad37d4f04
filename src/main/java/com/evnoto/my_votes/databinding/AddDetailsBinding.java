/*
 * Binds the views of the add_details layout to typed fields, so callers can reach its text inputs,
 * radio buttons, save button, ad views and progress bar without their own lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up all fifteen child views
 * in a fixed order and builds the instance only if every one exists. The instance never changes:
 * each field is final, is set once by the private constructor, and refers into the same view tree
 * that getRoot returns.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class AddDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every public field below is a descendant of it, so removing this
   * view from its parent takes all of them with it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton CandidateRB;

  @NonNull
  public final RadioButton MunicipalElectionsRB;

  @NonNull
  public final RadioButton ParliamentaryElectionsRB;

  @NonNull
  public final EditText PhoneNumber;

  @NonNull
  public final RadioButton PresidentialElectionsRB;

  @NonNull
  public final TextView RPN;

  @NonNull
  public final EditText RegisterEmail;

  @NonNull
  public final EditText RegisterFullName;

  @NonNull
  public final EditText RegisterNN;

  @NonNull
  public final Button SaveBtn;

  @NonNull
  public final RadioButton UniversityElectionsRB;

  @NonNull
  public final RadioButton VoterRB;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final NumberProgressBar numberbar1;

  /**
   * Only bind calls this, after checking each view for null, so every field of a live instance is
   * non-null.
   */
  private AddDetailsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton CandidateRB,
      @NonNull RadioButton MunicipalElectionsRB, @NonNull RadioButton ParliamentaryElectionsRB,
      @NonNull EditText PhoneNumber, @NonNull RadioButton PresidentialElectionsRB,
      @NonNull TextView RPN, @NonNull EditText RegisterEmail, @NonNull EditText RegisterFullName,
      @NonNull EditText RegisterNN, @NonNull Button SaveBtn,
      @NonNull RadioButton UniversityElectionsRB, @NonNull RadioButton VoterRB,
      @NonNull Banner bannerMain, @NonNull AdView googleAdMob,
      @NonNull NumberProgressBar numberbar1) {
    this.rootView = rootView;
    this.CandidateRB = CandidateRB;
    this.MunicipalElectionsRB = MunicipalElectionsRB;
    this.ParliamentaryElectionsRB = ParliamentaryElectionsRB;
    this.PhoneNumber = PhoneNumber;
    this.PresidentialElectionsRB = PresidentialElectionsRB;
    this.RPN = RPN;
    this.RegisterEmail = RegisterEmail;
    this.RegisterFullName = RegisterFullName;
    this.RegisterNN = RegisterNN;
    this.SaveBtn = SaveBtn;
    this.UniversityElectionsRB = UniversityElectionsRB;
    this.VoterRB = VoterRB;
    this.bannerMain = bannerMain;
    this.googleAdMob = googleAdMob;
    this.numberbar1 = numberbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static AddDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root rather than the
    // parent. When a parent is given, the inflater still uses it to build matching layout
    // parameters. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view tree inflated elsewhere from this layout, not only one made by inflate.
   */
  @NonNull
  public static AddDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup, so the checks stop at
    // the first missing view. For example, if the layout lacked RegisterEmail, the six earlier
    // lookups would succeed, id would equal R.id.RegisterEmail, and the error would name that
    // view.
    missingId: {
      id = R.id.CandidateRB;
      RadioButton CandidateRB = ViewBindings.findChildViewById(rootView, id);
      if (CandidateRB == null) {
        break missingId;
      }

      id = R.id.MunicipalElectionsRB;
      RadioButton MunicipalElectionsRB = ViewBindings.findChildViewById(rootView, id);
      if (MunicipalElectionsRB == null) {
        break missingId;
      }

      id = R.id.ParliamentaryElectionsRB;
      RadioButton ParliamentaryElectionsRB = ViewBindings.findChildViewById(rootView, id);
      if (ParliamentaryElectionsRB == null) {
        break missingId;
      }

      id = R.id.PhoneNumber;
      EditText PhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumber == null) {
        break missingId;
      }

      id = R.id.PresidentialElectionsRB;
      RadioButton PresidentialElectionsRB = ViewBindings.findChildViewById(rootView, id);
      if (PresidentialElectionsRB == null) {
        break missingId;
      }

      id = R.id.RPN;
      TextView RPN = ViewBindings.findChildViewById(rootView, id);
      if (RPN == null) {
        break missingId;
      }

      id = R.id.RegisterEmail;
      EditText RegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (RegisterEmail == null) {
        break missingId;
      }

      id = R.id.RegisterFullName;
      EditText RegisterFullName = ViewBindings.findChildViewById(rootView, id);
      if (RegisterFullName == null) {
        break missingId;
      }

      id = R.id.RegisterNN;
      EditText RegisterNN = ViewBindings.findChildViewById(rootView, id);
      if (RegisterNN == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      Button SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.UniversityElectionsRB;
      RadioButton UniversityElectionsRB = ViewBindings.findChildViewById(rootView, id);
      if (UniversityElectionsRB == null) {
        break missingId;
      }

      id = R.id.VoterRB;
      RadioButton VoterRB = ViewBindings.findChildViewById(rootView, id);
      if (VoterRB == null) {
        break missingId;
      }

      // The field name bannerMain is the camel-case form of the layout id banner_main.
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

      id = R.id.numberbar1;
      NumberProgressBar numberbar1 = ViewBindings.findChildViewById(rootView, id);
      if (numberbar1 == null) {
        break missingId;
      }

      // The root is cast, not checked; if the layout's top view is not a LinearLayout, this throws
      // ClassCastException instead of the missing-view error.
      return new AddDetailsBinding((LinearLayout) rootView, CandidateRB, MunicipalElectionsRB,
          ParliamentaryElectionsRB, PhoneNumber, PresidentialElectionsRB, RPN, RegisterEmail,
          RegisterFullName, RegisterNN, SaveBtn, UniversityElectionsRB, VoterRB, bannerMain,
          googleAdMob, numberbar1);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
