/*
 * Binds the dialog_wait layout, a LinearLayout root with a single Banner, to a typed field. With
 * only one lookup, bind checks it directly instead of using a labeled block, and throws a
 * NullPointerException with the banner_main resource name if the banner is absent.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerMain;

  private DialogWaitBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerMain) {
    this.rootView = rootView;
    this.bannerMain = bannerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    int id = R.id.banner_main;
    Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
    if (bannerMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a top view of a different type throws
    // ClassCastException.
    return new DialogWaitBinding((LinearLayout) rootView, bannerMain);
  }
}
