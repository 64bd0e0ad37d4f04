/*
 * Binds the dialog_filter_candidate layout to typed fields: two SearchViews, a Button and a Banner
 * under a LinearLayout root. It uses the same ids and lookup order as DialogFilterBinding but
 * inflates its own layout resource. bind stops at the first missing view and throws with that
 * view's resource name, and both inflate overloads route through bind.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class DialogFilterCandidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView NameSearch;

  @NonNull
  public final Button Ok;

  @NonNull
  public final SearchView PhoneNumberSearch;

  @NonNull
  public final Banner bannerMain;

  /**
   * Only bind builds instances, after every lookup has succeeded, so no field is null.
   */
  private DialogFilterCandidateBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView NameSearch, @NonNull Button Ok,
      @NonNull SearchView PhoneNumberSearch, @NonNull Banner bannerMain) {
    this.rootView = rootView;
    this.NameSearch = NameSearch;
    this.Ok = Ok;
    this.PhoneNumberSearch = PhoneNumberSearch;
    this.bannerMain = bannerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind receives the layout root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_filter_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCandidateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If NameSearch, Ok and PhoneNumberSearch are present but the banner is not, id is
    // R.id.banner_main at the break and the message names it.
    missingId: {
      id = R.id.NameSearch;
      SearchView NameSearch = ViewBindings.findChildViewById(rootView, id);
      if (NameSearch == null) {
        break missingId;
      }

      id = R.id.Ok;
      Button Ok = ViewBindings.findChildViewById(rootView, id);
      if (Ok == null) {
        break missingId;
      }

      id = R.id.PhoneNumberSearch;
      SearchView PhoneNumberSearch = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberSearch == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogFilterCandidateBinding((LinearLayout) rootView, NameSearch, Ok,
          PhoneNumberSearch, bannerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
