/*
 * Binds the candidate-list layout and exposes its seven required children: a filter button, three
 * text views, two ad views and a RecyclerView. Both inflate overloads inflate the layout detached
 * and then delegate to bind. bind resolves the children one by one and either returns a complete
 * binding or throws, naming the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class ActivityCandidateListBinding implements ViewBinding {
  /**
   * The layout's root, kept as the LinearLayout that bind cast it to and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BtnFilter;

  @NonNull
  public final TextView CountryName;

  @NonNull
  public final TextView NoItemsFound;

  @NonNull
  public final TextView StElectionType;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final RecyclerView recViewYAOS;

  private ActivityCandidateListBinding(@NonNull LinearLayout rootView, @NonNull Button BtnFilter,
      @NonNull TextView CountryName, @NonNull TextView NoItemsFound, @NonNull TextView StElectionType,
      @NonNull Banner bannerMain, @NonNull AdView googleAdMob, @NonNull RecyclerView recViewYAOS) {
    this.rootView = rootView;
    this.BtnFilter = BtnFilter;
    this.CountryName = CountryName;
    this.NoItemsFound = NoItemsFound;
    this.StElectionType = StElectionType;
    this.bannerMain = bannerMain;
    this.googleAdMob = googleAdMob;
    this.recViewYAOS = recViewYAOS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCandidateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and the caller attaches it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandidateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because an attaching inflate returns the
    // parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_candidate_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCandidateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so after a break it still holds the id of the first missing
    // child in this sequence.
    missingId: {
      // The layout id Btn_Filter becomes the field BtnFilter with its underscore removed.
      id = R.id.Btn_Filter;
      Button BtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (BtnFilter == null) {
        break missingId;
      }

      id = R.id.CountryName;
      TextView CountryName = ViewBindings.findChildViewById(rootView, id);
      if (CountryName == null) {
        break missingId;
      }

      id = R.id.NoItemsFound;
      TextView NoItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (NoItemsFound == null) {
        break missingId;
      }

      id = R.id.StElectionType;
      TextView StElectionType = ViewBindings.findChildViewById(rootView, id);
      if (StElectionType == null) {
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

      id = R.id.recViewYAOS;
      RecyclerView recViewYAOS = ViewBindings.findChildViewById(rootView, id);
      if (recViewYAOS == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be a LinearLayout; any other
      // root type throws ClassCastException.
      return new ActivityCandidateListBinding((LinearLayout) rootView, BtnFilter, CountryName,
          NoItemsFound, StElectionType, bannerMain, googleAdMob, recViewYAOS);
    }
    // Converts the failing id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
