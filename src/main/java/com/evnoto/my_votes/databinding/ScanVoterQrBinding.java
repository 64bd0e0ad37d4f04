/*
 * Binds the scan_voter_qr layout, a LinearLayout root and twelve required children. These include
 * a CodeScannerView, two buttons, a ProgressBar, four text views and several container and banner
 * views. inflate delegates to bind, which resolves each child by id in a fixed order. It throws a
 * NullPointerException with the resource name of the first one absent. All references are final,
 * so re-inflating the layout needs a new binding.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.ads.AdView;
import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class ScanVoterQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LoadingInformation;

  @NonNull
  public final ProgressBar ProgressBar1;

  @NonNull
  public final Button RecaptureBtnAP;

  /**
   * Bound from R.id.WMN_Ai; the underscore is dropped in the field name. The same holds for WNAi,
   * adViewContainerAPQRSA, bannerMain and facebookBannerContainer.
   */
  @NonNull
  public final TextView WMNAi;

  @NonNull
  public final TextView WNAi;

  /**
   * A FrameLayout, unlike facebookBannerContainer, which is a LinearLayout. Child views added at
   * run time are laid out differently in each.
   */
  @NonNull
  public final FrameLayout adViewContainerAPQRSA;

  @NonNull
  public final Banner bannerMain;

  @NonNull
  public final LinearLayout facebookBannerContainer;

  @NonNull
  public final AdView googleAdMob;

  @NonNull
  public final Button nextBtnAP;

  @NonNull
  public final TextView resultsOfQrAP;

  /**
   * This class only holds the scanner view's reference. Starting and releasing any camera preview
   * is left to the code that owns the binding.
   */
  @NonNull
  public final CodeScannerView scannerViewAP;

  /**
   * Private; the only caller is bind, after all twelve lookups returned non-null views.
   */
  private ScanVoterQrBinding(@NonNull LinearLayout rootView, @NonNull TextView LoadingInformation,
      @NonNull ProgressBar ProgressBar1, @NonNull Button RecaptureBtnAP, @NonNull TextView WMNAi,
      @NonNull TextView WNAi, @NonNull FrameLayout adViewContainerAPQRSA,
      @NonNull Banner bannerMain, @NonNull LinearLayout facebookBannerContainer,
      @NonNull AdView googleAdMob, @NonNull Button nextBtnAP, @NonNull TextView resultsOfQrAP,
      @NonNull CodeScannerView scannerViewAP) {
    this.rootView = rootView;
    this.LoadingInformation = LoadingInformation;
    this.ProgressBar1 = ProgressBar1;
    this.RecaptureBtnAP = RecaptureBtnAP;
    this.WMNAi = WMNAi;
    this.WNAi = WNAi;
    this.adViewContainerAPQRSA = adViewContainerAPQRSA;
    this.bannerMain = bannerMain;
    this.facebookBannerContainer = facebookBannerContainer;
    this.googleAdMob = googleAdMob;
    this.nextBtnAP = nextBtnAP;
    this.resultsOfQrAP = resultsOfQrAP;
    this.scannerViewAP = scannerViewAP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanVoterQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the layout root, then adds it to parent when
   * attachToParent is true. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ScanVoterQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_voter_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanVoterQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. For example, a layout missing both WN_Ai and scannerViewAP
    // reports WN_Ai, the fifth check, and scannerViewAP is never looked up.
    missingId: {
      id = R.id.LoadingInformation;
      TextView LoadingInformation = ViewBindings.findChildViewById(rootView, id);
      if (LoadingInformation == null) {
        break missingId;
      }

      id = R.id.ProgressBar1;
      ProgressBar ProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar1 == null) {
        break missingId;
      }

      id = R.id.RecaptureBtnAP;
      Button RecaptureBtnAP = ViewBindings.findChildViewById(rootView, id);
      if (RecaptureBtnAP == null) {
        break missingId;
      }

      id = R.id.WMN_Ai;
      TextView WMNAi = ViewBindings.findChildViewById(rootView, id);
      if (WMNAi == null) {
        break missingId;
      }

      id = R.id.WN_Ai;
      TextView WNAi = ViewBindings.findChildViewById(rootView, id);
      if (WNAi == null) {
        break missingId;
      }

      id = R.id.ad_view_containerAPQRSA;
      FrameLayout adViewContainerAPQRSA = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainerAPQRSA == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      id = R.id.facebook_banner_container;
      LinearLayout facebookBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookBannerContainer == null) {
        break missingId;
      }

      id = R.id.googleAdMob;
      AdView googleAdMob = ViewBindings.findChildViewById(rootView, id);
      if (googleAdMob == null) {
        break missingId;
      }

      id = R.id.nextBtnAP;
      Button nextBtnAP = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnAP == null) {
        break missingId;
      }

      id = R.id.resultsOfQrAP;
      TextView resultsOfQrAP = ViewBindings.findChildViewById(rootView, id);
      if (resultsOfQrAP == null) {
        break missingId;
      }

      id = R.id.scannerViewAP;
      CodeScannerView scannerViewAP = ViewBindings.findChildViewById(rootView, id);
      if (scannerViewAP == null) {
        break missingId;
      }

      // Reached only when every child was found. The cast still needs the top element to be a
      // LinearLayout or it throws a ClassCastException.
      return new ScanVoterQrBinding((LinearLayout) rootView, LoadingInformation, ProgressBar1,
          RecaptureBtnAP, WMNAi, WNAi, adViewContainerAPQRSA, bannerMain, facebookBannerContainer,
          googleAdMob, nextBtnAP, resultsOfQrAP, scannerViewAP);
    }
    // Resolves the id held at the failed check to its package:type/entry name, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
