/*
 * Binds the selected_candidate_details layout, a LinearLayout root with eleven required children:
 * six text views, a ProgressBar, an inner LinearLayout, two banner views and a Button. bind
 * resolves each id in a fixed order and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id missing. The inflate overloads reach bind
 * after inflating. Several ids, such as ElectionType, EmailTv2 and manifestoTv, are shared with
 * MyCandidateBinding, yet each binding looks them up only under its own root.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class SelectedCandidateDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ElectionType;

  @NonNull
  public final TextView EmailTv2;

  @NonNull
  public final TextView FullNameTv2;

  @NonNull
  public final TextView PhoneNumberTv2;

  /**
   * Bound from R.id.ProgressBar2, an id separate from ProgressBar1 in ScanVoterQrBinding.
   */
  @NonNull
  public final ProgressBar ProgressBar2;

  @NonNull
  public final TextView SelectedCardKey;

  /**
   * A nested LinearLayout, not the root. Both are LinearLayout, so getRoot() and this field are
   * easy to confuse.
   */
  @NonNull
  public final LinearLayout VoterInformationLinear;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final TextView manifestoTv;

  @NonNull
  public final Button voteForHimBtn;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for each
   * of the eleven views.
   */
  private SelectedCandidateDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ElectionType, @NonNull TextView EmailTv2, @NonNull TextView FullNameTv2,
      @NonNull TextView PhoneNumberTv2, @NonNull ProgressBar ProgressBar2,
      @NonNull TextView SelectedCardKey, @NonNull LinearLayout VoterInformationLinear,
      @NonNull Banner bannerMain, @NonNull AdView googleAdMob, @NonNull TextView manifestoTv,
      @NonNull Button voteForHimBtn) {
    this.rootView = rootView;
    this.ElectionType = ElectionType;
    this.EmailTv2 = EmailTv2;
    this.FullNameTv2 = FullNameTv2;
    this.PhoneNumberTv2 = PhoneNumberTv2;
    this.ProgressBar2 = ProgressBar2;
    this.SelectedCardKey = SelectedCardKey;
    this.VoterInformationLinear = VoterInformationLinear;
    this.bannerMain = bannerMain;
    this.googleAdMob = googleAdMob;
    this.manifestoTv = manifestoTv;
    this.voteForHimBtn = voteForHimBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCandidateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned view is the layout's own root rather
   * than parent, then attaches it on request. A null parent with attachToParent true fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static SelectedCandidateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_candidate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCandidateDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order. For example, if both PhoneNumberTv2 and voteForHimBtn are
    // missing, the exception names PhoneNumberTv2, the fourth check, and the later views are never
    // looked up.
    missingId: {
      id = R.id.ElectionType;
      TextView ElectionType = ViewBindings.findChildViewById(rootView, id);
      if (ElectionType == null) {
        break missingId;
      }

      id = R.id.EmailTv2;
      TextView EmailTv2 = ViewBindings.findChildViewById(rootView, id);
      if (EmailTv2 == null) {
        break missingId;
      }

      id = R.id.FullNameTv2;
      TextView FullNameTv2 = ViewBindings.findChildViewById(rootView, id);
      if (FullNameTv2 == null) {
        break missingId;
      }

      id = R.id.PhoneNumberTv2;
      TextView PhoneNumberTv2 = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberTv2 == null) {
        break missingId;
      }

      id = R.id.ProgressBar2;
      ProgressBar ProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar2 == null) {
        break missingId;
      }

      id = R.id.SelectedCardKey;
      TextView SelectedCardKey = ViewBindings.findChildViewById(rootView, id);
      if (SelectedCardKey == null) {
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

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      id = R.id.manifestoTv;
      TextView manifestoTv = ViewBindings.findChildViewById(rootView, id);
      if (manifestoTv == null) {
        break missingId;
      }

      id = R.id.voteForHimBtn;
      Button voteForHimBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteForHimBtn == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException here even though every child exists.
      return new SelectedCandidateDetailsBinding((LinearLayout) rootView, ElectionType, EmailTv2,
          FullNameTv2, PhoneNumberTv2, ProgressBar2, SelectedCardKey, VoterInformationLinear,
          bannerMain, googleAdMob, manifestoTv, voteForHimBtn);
    }
    // Converts the id held when the block was left into its resource name, so the message
    // identifies the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
