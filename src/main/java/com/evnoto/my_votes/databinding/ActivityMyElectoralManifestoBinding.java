/*
 * Gives typed access to the views of the activity_my_electoral_manifesto layout: an EditText, a
 * Button, a Banner, an AdView and a NumberProgressBar under a LinearLayout root. Both inflate
 * overloads end in bind. bind finds each view under the root and hands them all to the private
 * constructor, so any instance that exists holds every view. getRoot returns the root that was
 * passed to bind.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class ActivityMyElectoralManifestoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EtManifesto;

  @NonNull
  public final Button SaveManifestoBtn;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final NumberProgressBar numberbar1;

  /**
   * Private, so bind is the only way to build an instance; it stores the references unchecked
   * because bind has already rejected nulls.
   */
  private ActivityMyElectoralManifestoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EtManifesto, @NonNull Button SaveManifestoBtn, @NonNull Banner bannerMain,
      @NonNull AdView googleAdMob, @NonNull NumberProgressBar numberbar1) {
    this.rootView = rootView;
    this.EtManifesto = EtManifesto;
    this.SaveManifestoBtn = SaveManifestoBtn;
    this.bannerMain = bannerMain;
    this.googleAdMob = googleAdMob;
    this.numberbar1 = numberbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyElectoralManifestoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyElectoralManifestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching is done by hand below; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_electoral_manifesto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyElectoralManifestoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed one, it still names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order and stop at the first absent view: if banner_main is absent, id
    // stays R.id.banner_main, and googleAdMob and numberbar1 are never searched for.
    missingId: {
      id = R.id.EtManifesto;
      EditText EtManifesto = ViewBindings.findChildViewById(rootView, id);
      if (EtManifesto == null) {
        break missingId;
      }

      id = R.id.SaveManifestoBtn;
      Button SaveManifestoBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveManifestoBtn == null) {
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

      id = R.id.numberbar1;
      NumberProgressBar numberbar1 = ViewBindings.findChildViewById(rootView, id);
      if (numberbar1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyElectoralManifestoBinding((LinearLayout) rootView, EtManifesto,
          SaveManifestoBtn, bannerMain, googleAdMob, numberbar1);
    }
    // Reached only by a break; the resource name of the failed ID is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
