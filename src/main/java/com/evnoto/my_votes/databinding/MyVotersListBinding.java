/*
 * Binds the my_voters_list layout, a LinearLayout root plus eight required children, among them a
 * Button, four text views, two banner views and a RecyclerView. Both inflate overloads delegate to
 * bind. bind checks each id in turn and either builds the binding or throws a NullPointerException
 * carrying the resource name of the first view it could not find. All fields are final and are set
 * once by the private constructor.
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

public final class MyVotersListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.Btn_Filter; the underscore is dropped in the field name, so the layout id and
   * the field differ.
   */
  @NonNull
  public final Button BtnFilter;

  @NonNull
  public final TextView CountryName;

  @NonNull
  public final TextView NoItemsFound;

  @NonNull
  public final TextView StElectionType;

  @NonNull
  public final TextView VoterCount;

  /**
   * Bound from R.id.banner_main, the same id used for the Banner in the other bindings, but
   * resolved only inside this layout's root.
   */
  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final RecyclerView recViewYAOS;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private MyVotersListBinding(@NonNull LinearLayout rootView, @NonNull Button BtnFilter,
      @NonNull TextView CountryName, @NonNull TextView NoItemsFound,
      @NonNull TextView StElectionType, @NonNull TextView VoterCount, @NonNull Banner bannerMain,
      @NonNull AdView googleAdMob, @NonNull RecyclerView recViewYAOS) {
    this.rootView = rootView;
    this.BtnFilter = BtnFilter;
    this.CountryName = CountryName;
    this.NoItemsFound = NoItemsFound;
    this.StElectionType = StElectionType;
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
  public static MyVotersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is always the layout's root, then
   * attaches it when asked. Passing attachToParent true with a null parent ends in a
   * NullPointerException at addView.
   */
  @NonNull
  public static MyVotersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_voters_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVotersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow field order. For example, if NoItemsFound and VoterCount are both missing, the
    // exception names NoItemsFound, the third check, rather than VoterCount, the fifth.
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

      id = R.id.StElectionType;
      TextView StElectionType = ViewBindings.findChildViewById(rootView, id);
      if (StElectionType == null) {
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

      // Runs only when all eight children were found; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new MyVotersListBinding((LinearLayout) rootView, BtnFilter, CountryName, NoItemsFound,
          StElectionType, VoterCount, bannerMain, googleAdMob, recViewYAOS);
    }
    // Resolves the id left from the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
