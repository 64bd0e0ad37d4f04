/*
 * Binds the card_view_voters layout, whose root is a CardView, to typed fields for two TextViews
 * and one LinearLayout. inflate builds the tree and calls bind, which checks FullNameTv, LL and
 * PhoneNumberTv in that order and throws naming the first one missing. The root card is reachable
 * both through getRoot() and through singleRowItems.
 */
package com.evnoto.my_votes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoto.my_votes.R;

public final class CardViewVotersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView FullNameTv;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final TextView PhoneNumberTv;

  @NonNull
  public final CardView singleRowItems;

  private CardViewVotersBinding(@NonNull CardView rootView, @NonNull TextView FullNameTv,
      @NonNull LinearLayout LL, @NonNull TextView PhoneNumberTv,
      @NonNull CardView singleRowItems) {
    this.rootView = rootView;
    this.FullNameTv = FullNameTv;
    this.LL = LL;
    this.PhoneNumberTv = PhoneNumberTv;
    this.singleRowItems = singleRowItems;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewVotersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewVotersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_view_voters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewVotersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If FullNameTv is found but LL is not, id is R.id.LL when the break fires, and that name
    // appears in the exception.
    missingId: {
      id = R.id.FullNameTv;
      TextView FullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (FullNameTv == null) {
        break missingId;
      }

      id = R.id.LL;
      LinearLayout LL = ViewBindings.findChildViewById(rootView, id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.PhoneNumberTv;
      TextView PhoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (PhoneNumberTv == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, since the child search does not include
      // the root; this line can fail only with ClassCastException.
      CardView singleRowItems = (CardView) rootView;

      return new CardViewVotersBinding((CardView) rootView, FullNameTv, LL, PhoneNumberTv,
          singleRowItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
