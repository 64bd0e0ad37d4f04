/*
 * Gives typed access to the thirteen views of the activity_selected_voter_chat layout under a
 * LinearLayout root, among them the chat RecyclerView, the chatEt EditText, the SendMessage
 * FloatingActionButton, a nested LinearLayout and several TextViews. The two inflate overloads
 * lead into bind. bind finds each view by ID under the root, in a fixed order, and either builds
 * the object through the private constructor or throws naming the first view it could not find.
 * Every public field is final and set once, so the references stay fixed for the life of the
 * binding.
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

public final class ActivitySelectedVoterChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView EmailTv2;

  @NonNull
  public final TextView FullNameTv2;

  @NonNull
  public final TextView HideVoterDetails;

  @NonNull
  public final TextView JoiningDateTv;

  @NonNull
  public final TextView PhoneNumberTv2;

  @NonNull
  public final FloatingActionButton SendMessage;

  @NonNull
  public final TextView ShowVoterDetails;

  @NonNull
  public final LinearLayout VoterInformationLinear;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final EditText chatEt;

  @NonNull
  public final RecyclerView chatView;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final TextView theReasonTv;

  /**
   * Only bind calls this, after checking all thirteen lookups, so none of the stored references is
   * null.
   */
  private ActivitySelectedVoterChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView EmailTv2, @NonNull TextView FullNameTv2, @NonNull TextView HideVoterDetails,
      @NonNull TextView JoiningDateTv, @NonNull TextView PhoneNumberTv2,
      @NonNull FloatingActionButton SendMessage, @NonNull TextView ShowVoterDetails,
      @NonNull LinearLayout VoterInformationLinear, @NonNull Banner bannerMain,
      @NonNull EditText chatEt, @NonNull RecyclerView chatView, @NonNull AdView googleAdMob,
      @NonNull TextView theReasonTv) {
    this.rootView = rootView;
    this.EmailTv2 = EmailTv2;
    this.FullNameTv2 = FullNameTv2;
    this.HideVoterDetails = HideVoterDetails;
    this.JoiningDateTv = JoiningDateTv;
    this.PhoneNumberTv2 = PhoneNumberTv2;
    this.SendMessage = SendMessage;
    this.ShowVoterDetails = ShowVoterDetails;
    this.VoterInformationLinear = VoterInformationLinear;
    this.bannerMain = bannerMain;
    this.chatEt = chatEt;
    this.chatView = chatView;
    this.googleAdMob = googleAdMob;
    this.theReasonTv = theReasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedVoterChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedVoterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater so the root can be added with addView below; the
    // parent is still passed so its layout parameters are applied to the root.
    View root = inflater.inflate(R.layout.activity_selected_voter_chat, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedVoterChatBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the error after the block reports the view
    // that actually failed.
    int id;
    // The first null result breaks out and skips the remaining lookups. If both chatEt and
    // theReasonTv are missing, the message names only chatEt, because chatEt is searched first.
    missingId: {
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

      id = R.id.HideVoterDetails;
      TextView HideVoterDetails = ViewBindings.findChildViewById(rootView, id);
      if (HideVoterDetails == null) {
        break missingId;
      }

      id = R.id.JoiningDateTv;
      TextView JoiningDateTv = ViewBindings.findChildViewById(rootView, id);
      if (JoiningDateTv == null) {
        break missingId;
      }

      id = R.id.PhoneNumberTv2;
      TextView PhoneNumberTv2 = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberTv2 == null) {
        break missingId;
      }

      id = R.id.SendMessage;
      FloatingActionButton SendMessage = ViewBindings.findChildViewById(rootView, id);
      if (SendMessage == null) {
        break missingId;
      }

      id = R.id.ShowVoterDetails;
      TextView ShowVoterDetails = ViewBindings.findChildViewById(rootView, id);
      if (ShowVoterDetails == null) {
        break missingId;
      }

      id = R.id.VoterInformationLinear;
      LinearLayout VoterInformationLinear = ViewBindings.findChildViewById(rootView, id);
      if (VoterInformationLinear == null) {
        break missingId;
      }

      // R.id.banner_main and R.id.googleAdMob are also looked up by the other bindings; each
      // lookup is limited to this rootView, so the same ID in another layout does not interfere.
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

      id = R.id.theReasonTv;
      TextView theReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (theReasonTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new ActivitySelectedVoterChatBinding((LinearLayout) rootView, EmailTv2, FullNameTv2,
          HideVoterDetails, JoiningDateTv, PhoneNumberTv2, SendMessage, ShowVoterDetails,
          VoterInformationLinear, bannerMain, chatEt, chatView, googleAdMob, theReasonTv);
    }
    // Only reached by a break out of the block; the message carries the resource name of the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
