/*
 * Binds the two buttons of the terms_and_conditions layout to typed fields. inflate builds the
 * view tree and passes it to bind. bind requires both AcceptBtn and DeclineBtn and otherwise
 * throws a NullPointerException naming the missing id. getRoot returns the LinearLayout root.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoto.my_votes.R;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button AcceptBtn;

  @NonNull
  public final Button DeclineBtn;

  private TermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull Button AcceptBtn,
      @NonNull Button DeclineBtn) {
    this.rootView = rootView;
    this.AcceptBtn = AcceptBtn;
    this.DeclineBtn = DeclineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * AcceptBtn is checked first, so when both buttons are missing the message names AcceptBtn.
   */
  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.AcceptBtn;
      Button AcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (AcceptBtn == null) {
        break missingId;
      }

      id = R.id.DeclineBtn;
      Button DeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (DeclineBtn == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast fails with a ClassCastException if the root is not a
      // LinearLayout.
      return new TermsAndConditionsBinding((LinearLayout) rootView, AcceptBtn, DeclineBtn);
    }
    // Uses the id of the lookup that failed, since id is reassigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
