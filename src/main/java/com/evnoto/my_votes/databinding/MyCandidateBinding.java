/*
 * Holds typed references to the fourteen required child views of the my_candidate layout and to
 * its LinearLayout root, so callers avoid repeated id lookups. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException carrying the resource name of the first id
 * it could not find. Every field is final and is assigned once in the private constructor.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Implements ViewBinding, so generic code can reach the inflated layout through getRoot without
 * knowing this class's fields.
 */
public final class MyCandidateBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind obtains it by casting the view it was given, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout distinct from the root, found among the root's descendants by
   * R.id.CandidateDetails.
   */
  @NonNull
  public final LinearLayout CandidateDetails;

  @NonNull
  public final TextView ElectionType;

  @NonNull
  public final TextView EmailTv2;

  @NonNull
  public final TextView FullNameTv2;

  @NonNull
  public final TextView HideCandidateDetails;

  @NonNull
  public final TextView PhoneNumberTv2;

  @NonNull
  public final TextView SelectedCardKey;

  /**
   * Bound as a FloatingActionButton here, while OfferDialogBinding binds the same R.id.SendMessage
   * as a plain Button; each field type follows its own layout's element.
   */
  @NonNull
  public final FloatingActionButton SendMessage;

  @NonNull
  public final TextView ShowCandidateDetails;

  /**
   * Bound from R.id.banner_main; the field name drops the underscore, so search the layout for
   * banner_main rather than bannerMain.
   */
  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final EditText chatEt;

  @NonNull
  public final RecyclerView chatView;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final TextView manifestoTv;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for every
   * argument.
   */
  private MyCandidateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CandidateDetails,
      @NonNull TextView ElectionType, @NonNull TextView EmailTv2, @NonNull TextView FullNameTv2,
      @NonNull TextView HideCandidateDetails, @NonNull TextView PhoneNumberTv2,
      @NonNull TextView SelectedCardKey, @NonNull FloatingActionButton SendMessage,
      @NonNull TextView ShowCandidateDetails, @NonNull Banner bannerMain, @NonNull EditText chatEt,
      @NonNull RecyclerView chatView, @NonNull AdView googleAdMob, @NonNull TextView manifestoTv) {
    this.rootView = rootView;
    this.CandidateDetails = CandidateDetails;
    this.ElectionType = ElectionType;
    this.EmailTv2 = EmailTv2;
    this.FullNameTv2 = FullNameTv2;
    this.HideCandidateDetails = HideCandidateDetails;
    this.PhoneNumberTv2 = PhoneNumberTv2;
    this.SelectedCardKey = SelectedCardKey;
    this.SendMessage = SendMessage;
    this.ShowCandidateDetails = ShowCandidateDetails;
    this.bannerMain = bannerMain;
    this.chatEt = chatEt;
    this.chatView = chatView;
    this.googleAdMob = googleAdMob;
    this.manifestoTv = manifestoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static MyCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that the inflater returns the layout's own root
   * rather than parent, then adds it by hand when asked. parent may be null only when
   * attachToParent is false, because addView on a null parent throws a NullPointerException.
   */
  @NonNull
  public static MyCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose descendants carry these ids. It throws rather than
   * returning null, so a caller never receives a partly filled binding.
   */
  @NonNull
  public static MyCandidateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the message names the earliest
    // one. For example, if both chatEt and manifestoTv are absent, id still holds R.id.chatEt when
    // the block is left.
    missingId: {
      id = R.id.CandidateDetails;
      LinearLayout CandidateDetails = ViewBindings.findChildViewById(rootView, id);
      if (CandidateDetails == null) {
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

      id = R.id.HideCandidateDetails;
      TextView HideCandidateDetails = ViewBindings.findChildViewById(rootView, id);
      if (HideCandidateDetails == null) {
        break missingId;
      }

      id = R.id.PhoneNumberTv2;
      TextView PhoneNumberTv2 = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberTv2 == null) {
        break missingId;
      }

      id = R.id.SelectedCardKey;
      TextView SelectedCardKey = ViewBindings.findChildViewById(rootView, id);
      if (SelectedCardKey == null) {
        break missingId;
      }

      id = R.id.SendMessage;
      FloatingActionButton SendMessage = ViewBindings.findChildViewById(rootView, id);
      if (SendMessage == null) {
        break missingId;
      }

      id = R.id.ShowCandidateDetails;
      TextView ShowCandidateDetails = ViewBindings.findChildViewById(rootView, id);
      if (ShowCandidateDetails == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.chatEt;
      EditText chatEt = ViewBindings.findChildViewById(rootView, id);
      if (chatEt == null) {
        break missingId;
      }

      id = R.id.chatView;
      RecyclerView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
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

      // Reached only after all fourteen lookups succeed. The cast still fails with a
      // ClassCastException if rootView is not a LinearLayout, even though every child was found.
      return new MyCandidateBinding((LinearLayout) rootView, CandidateDetails, ElectionType,
          EmailTv2, FullNameTv2, HideCandidateDetails, PhoneNumberTv2, SelectedCardKey, SendMessage,
          ShowCandidateDetails, bannerMain, chatEt, chatView, googleAdMob, manifestoTv);
    }
    // Turns the numeric id held at the break into its full resource name, in the form
    // package:type/entry, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
