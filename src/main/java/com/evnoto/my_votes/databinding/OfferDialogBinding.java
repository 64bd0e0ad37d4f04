/*
 * Binds the offer_dialog layout, a LinearLayout root holding a Button, an EditText and a Banner,
 * so a dialog can use them without findViewById calls. inflate delegates to bind. bind requires
 * all three children and otherwise throws a NullPointerException naming the first missing one.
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

import com.evnoto.my_votes.R;
import com.startapp.sdk.ads.banner.Banner;

public final class OfferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain Button here, whereas MyCandidateBinding binds the same R.id.SendMessage as a
   * FloatingActionButton; the field type follows this layout's element.
   */
  @NonNull
  public final Button SendMessage;

  @NonNull
  public final EditText WriteYourOffer;

  @NonNull
  public final Banner bannerMain;

  /**
   * Private; instances come only from bind once all three views are known to exist.
   */
  private OfferDialogBinding(@NonNull LinearLayout rootView, @NonNull Button SendMessage,
      @NonNull EditText WriteYourOffer, @NonNull Banner bannerMain) {
    this.rootView = rootView;
    this.SendMessage = SendMessage;
    this.WriteYourOffer = WriteYourOffer;
    this.bannerMain = bannerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the layout root, then adds it to parent only when
   * asked. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static OfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks is SendMessage, then WriteYourOffer, then banner_main. A layout lacking
    // both the text field and the banner therefore reports WriteYourOffer.
    missingId: {
      id = R.id.SendMessage;
      Button SendMessage = ViewBindings.findChildViewById(rootView, id);
      if (SendMessage == null) {
        break missingId;
      }

      id = R.id.WriteYourOffer;
      EditText WriteYourOffer = ViewBindings.findChildViewById(rootView, id);
      if (WriteYourOffer == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new OfferDialogBinding((LinearLayout) rootView, SendMessage, WriteYourOffer,
          bannerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
