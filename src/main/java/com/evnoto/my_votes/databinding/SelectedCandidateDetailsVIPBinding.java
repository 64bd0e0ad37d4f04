/*
 * Binds the views of the selected_candidate_details_v_i_p layout to typed final fields so callers
 * can reach them without repeated lookups. Either inflate overload turns the layout into a view
 * tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere. It
 * looks up fifteen child ids in a fixed order and passes the results to the private constructor. A
 * binding is built only once every id has resolved, so each public field is non-null, and getRoot
 * returns the LinearLayout at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class SelectedCandidateDetailsVIPBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to LinearLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BtnVipOneMonth;

  @NonNull
  public final Button BtnVipOneWeek;

  @NonNull
  public final TextView ElectionType;

  @NonNull
  public final TextView EmailTv2;

  @NonNull
  public final TextView FullNameTv2;

  @NonNull
  public final TextView PhoneNumberTv2;

  @NonNull
  public final ProgressBar ProgressBar2;

  @NonNull
  public final TextView SelectedCardKey;

  @NonNull
  public final LinearLayout VoterInformationLinear;

  /**
   * Filled from the id banner_main, so the field name and the id name differ here.
   */
  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final TextView cCount;

  /**
   * Ad view type from the com.google.android.gms.ads library, found under the id googleAdMob.
   */
  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final Button hisVotesCount;

  @NonNull
  public final TextView manifestoTv;

  @NonNull
  public final RecyclerView recViewYAOS;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private SelectedCandidateDetailsVIPBinding(@NonNull LinearLayout rootView,
      @NonNull Button BtnVipOneMonth, @NonNull Button BtnVipOneWeek,
      @NonNull TextView ElectionType, @NonNull TextView EmailTv2, @NonNull TextView FullNameTv2,
      @NonNull TextView PhoneNumberTv2, @NonNull ProgressBar ProgressBar2,
      @NonNull TextView SelectedCardKey, @NonNull LinearLayout VoterInformationLinear,
      @NonNull Banner bannerMain, @NonNull TextView cCount, @NonNull AdView googleAdMob,
      @NonNull Button hisVotesCount, @NonNull TextView manifestoTv,
      @NonNull RecyclerView recViewYAOS) {
    this.rootView = rootView;
    this.BtnVipOneMonth = BtnVipOneMonth;
    this.BtnVipOneWeek = BtnVipOneWeek;
    this.ElectionType = ElectionType;
    this.EmailTv2 = EmailTv2;
    this.FullNameTv2 = FullNameTv2;
    this.PhoneNumberTv2 = PhoneNumberTv2;
    this.ProgressBar2 = ProgressBar2;
    this.SelectedCardKey = SelectedCardKey;
    this.VoterInformationLinear = VoterInformationLinear;
    this.bannerMain = bannerMain;
    this.cCount = cCount;
    this.googleAdMob = googleAdMob;
    this.hisVotesCount = hisVotesCount;
    this.manifestoTv = manifestoTv;
    this.recViewYAOS = recViewYAOS;
  }

  /**
   * Returns the exact view that was passed to bind, whether it came from inflate or from the
   * caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SelectedCandidateDetailsVIPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static SelectedCandidateDetailsVIPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params suited to that container.
    // Attaching is always left to the addView call below.
    View root = inflater.inflate(R.layout.selected_candidate_details_v_i_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up among rootView's descendants in the order written. When several views are
   * missing, the exception names the first in that order, so a missing BtnVipOneMonth is reported
   * before a missing recViewYAOS.
   */
  @NonNull
  public static SelectedCandidateDetailsVIPBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.BtnVipOneMonth;
      Button BtnVipOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (BtnVipOneMonth == null) {
        break missingId;
      }

      id = R.id.BtnVipOneWeek;
      Button BtnVipOneWeek = ViewBindings.findChildViewById(rootView, id);
      if (BtnVipOneWeek == null) {
        break missingId;
      }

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

      id = R.id.cCount;
      TextView cCount = ViewBindings.findChildViewById(rootView, id);
      if (cCount == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      id = R.id.hisVotesCount;
      Button hisVotesCount = ViewBindings.findChildViewById(rootView, id);
      if (hisVotesCount == null) {
        break missingId;
      }

      id = R.id.manifestoTv;
      TextView manifestoTv = ViewBindings.findChildViewById(rootView, id);
      if (manifestoTv == null) {
        break missingId;
      }

      id = R.id.recViewYAOS;
      RecyclerView recViewYAOS = ViewBindings.findChildViewById(rootView, id);
      if (recViewYAOS == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, and the cast requires the root to
      // be a LinearLayout.
      return new SelectedCandidateDetailsVIPBinding((LinearLayout) rootView, BtnVipOneMonth,
          BtnVipOneWeek, ElectionType, EmailTv2, FullNameTv2, PhoneNumberTv2, ProgressBar2,
          SelectedCardKey, VoterInformationLinear, bannerMain, cCount, googleAdMob, hisVotesCount,
          manifestoTv, recViewYAOS);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
