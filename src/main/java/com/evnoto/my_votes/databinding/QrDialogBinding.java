/*
 * Binds the qr_dialog layout, whose LinearLayout root must contain a Banner and an ImageView. bind
 * looks both up and throws a NullPointerException naming whichever is missing first. Both inflate
 * overloads end in bind.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class QrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerMain;

  /**
   * Nothing in this class sets its image; whatever the layout declares is shown until code holding
   * the binding changes it.
   */
  @NonNull
  public final ImageView qrPlaceHolderQrD;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private QrDialogBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerMain,
      @NonNull ImageView qrPlaceHolderQrD) {
    this.rootView = rootView;
    this.bannerMain = bannerMain;
    this.qrPlaceHolderQrD = qrPlaceHolderQrD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is always the layout root, then calls addView
   * on parent when asked. A null parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static QrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // banner_main is checked before qrPlaceHolderQrD, so a layout lacking both reports
    // banner_main.
    missingId: {
      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.qrPlaceHolderQrD;
      ImageView qrPlaceHolderQrD = ViewBindings.findChildViewById(rootView, id);
      if (qrPlaceHolderQrD == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new QrDialogBinding((LinearLayout) rootView, bannerMain, qrPlaceHolderQrD);
    }
    // Converts the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
