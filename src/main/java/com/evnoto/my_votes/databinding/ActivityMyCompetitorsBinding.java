/*
 * Binds the competitors layout and exposes eight required children: a filter button, four text
 * views, two ad views and a RecyclerView. Both inflate overloads inflate the layout detached and
 * delegate to bind. bind resolves every child before building the binding, or throws an exception
 * naming the first child it could not find. Several ids, such as Btn_Filter, CountryName and
 * recViewYAOS, are shared with the candidate-list layout. Each lookup is confined to the given
 * root, so the same id in another layout does not interfere.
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

public final class ActivityMyCompetitorsBinding implements ViewBinding {
  /**
   * Root of the inflated layout as a LinearLayout, returned as is by getRoot.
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
  public final TextView TvElectionType;

  @NonNull
  public final TextView VoterCount;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final RecyclerView recViewYAOS;

  /**
   * Called only from bind once all eight children are found, so none of the NonNull fields can be
   * null.
   */
  private ActivityMyCompetitorsBinding(@NonNull LinearLayout rootView, @NonNull Button BtnFilter,
      @NonNull TextView CountryName, @NonNull TextView NoItemsFound, @NonNull TextView TvElectionType,
      @NonNull TextView VoterCount, @NonNull Banner bannerMain, @NonNull AdView googleAdMob,
      @NonNull RecyclerView recViewYAOS) {
    this.rootView = rootView;
    this.BtnFilter = BtnFilter;
    this.CountryName = CountryName;
    this.NoItemsFound = NoItemsFound;
    this.TvElectionType = TvElectionType;
    this.VoterCount = VoterCount;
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
  public static ActivityMyCompetitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCompetitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, because the inflater would otherwise return the
    // parent, not the root that bind expects.
    View root = inflater.inflate(R.layout.activity_my_competitors, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCompetitorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first
    // missing child.
    missingId: {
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

      // The view id and field name here are TvElectionType, where the candidate-list layout uses
      // StElectionType.
      id = R.id.TvElectionType;
      TextView TvElectionType = ViewBindings.findChildViewById(rootView, id);
      if (TvElectionType == null) {
        break missingId;
      }

      id = R.id.VoterCount;
      TextView VoterCount = ViewBindings.findChildViewById(rootView, id);
      if (VoterCount == null) {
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

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ActivityMyCompetitorsBinding((LinearLayout) rootView, BtnFilter, CountryName,
          NoItemsFound, TvElectionType, VoterCount, bannerMain, googleAdMob, recViewYAOS);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
