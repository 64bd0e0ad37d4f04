/*
 * Binds the contact_us_dialog layout, a LinearLayout root holding an EditText, a Button and a
 * Banner, to typed fields. Callers inflate through either inflate overload or pass an existing
 * tree to bind. bind looks up SendMessage, WriteYourThoughtsHere and banner_main in that order and
 * returns only when all three exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class ContactUsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button SendMessage;

  @NonNull
  public final EditText WriteYourThoughtsHere;

  @NonNull
  public final Banner bannerMain;

  private ContactUsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button SendMessage,
      @NonNull EditText WriteYourThoughtsHere, @NonNull Banner bannerMain) {
    this.rootView = rootView;
    this.SendMessage = SendMessage;
    this.WriteYourThoughtsHere = WriteYourThoughtsHere;
    this.bannerMain = bannerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; the view is added to it afterward, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.SendMessage;
      Button SendMessage = ViewBindings.findChildViewById(rootView, id);
      if (SendMessage == null) {
        break missingId;
      }

      id = R.id.WriteYourThoughtsHere;
      EditText WriteYourThoughtsHere = ViewBindings.findChildViewById(rootView, id);
      if (WriteYourThoughtsHere == null) {
        break missingId;
      }

      id = R.id.banner_main;
      Banner bannerMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerMain == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ContactUsDialogBinding((LinearLayout) rootView, SendMessage, WriteYourThoughtsHere,
          bannerMain);
    }
    // The resource name is in the full package:id/entry form, e.g. the one for banner_main when
    // only the banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
