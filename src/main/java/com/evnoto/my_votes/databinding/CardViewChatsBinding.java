/*
 * Binds the card_view_chats layout, whose root is a CardView, to typed fields for three
 * LinearLayouts and two TextViews. The inflate overloads inflate the layout without attaching and
 * pass the root to bind. bind looks up each child in order and fails on the first missing one. The
 * card itself is exposed both as getRoot() and as singleRowItems.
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

public final class CardViewChatsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final LinearLayout LL1;

  @NonNull
  public final LinearLayout LL2;

  @NonNull
  public final CardView singleRowItems;

  @NonNull
  public final TextView user1;

  @NonNull
  public final TextView user2;

  private CardViewChatsBinding(@NonNull CardView rootView, @NonNull LinearLayout LL,
      @NonNull LinearLayout LL1, @NonNull LinearLayout LL2, @NonNull CardView singleRowItems,
      @NonNull TextView user1, @NonNull TextView user2) {
    this.rootView = rootView;
    this.LL = LL;
    this.LL1 = LL1;
    this.LL2 = LL2;
    this.singleRowItems = singleRowItems;
    this.user1 = user1;
    this.user2 = user2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the card rather than the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_view_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewChatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here jumps past the return with id naming the first absent child, e.g. R.id.LL1 if
    // LL is present but LL1 is not.
    missingId: {
      id = R.id.LL;
      LinearLayout LL = ViewBindings.findChildViewById(rootView, id);
      if (LL == null) {
        break missingId;
      }

      id = R.id.LL1;
      LinearLayout LL1 = ViewBindings.findChildViewById(rootView, id);
      if (LL1 == null) {
        break missingId;
      }

      id = R.id.LL2;
      LinearLayout LL2 = ViewBindings.findChildViewById(rootView, id);
      if (LL2 == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than looked up, since the child search
      // does not include the root. This step cannot raise the missing-view error, only
      // ClassCastException if the root is not a CardView.
      CardView singleRowItems = (CardView) rootView;

      id = R.id.user1;
      TextView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      TextView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      return new CardViewChatsBinding((CardView) rootView, LL, LL1, LL2, singleRowItems, user1,
          user2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
