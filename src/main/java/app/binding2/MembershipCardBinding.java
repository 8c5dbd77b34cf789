/*
 * Binds the membership card of the home feed to typed fields: the card, a Lottie icon and three
 * text views. inflate creates the layout and calls bind. bind looks up the five children one by
 * one in a fixed order. It returns the binding only if all five are found, and otherwise throws
 * naming the first id that was absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

/** The membership card of the home feed. */
public final class MembershipCardBinding {
  private final FrameLayout rootView;

  public final MaterialCardView card;
  public final LottieAnimationView icon;
  public final AppCompatTextView title;
  public final AppCompatTextView subtitle;
  public final AppCompatTextView price;

  private MembershipCardBinding(FrameLayout rootView, MaterialCardView card, LottieAnimationView icon, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView price) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MembershipCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; the root is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_torvobex_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MembershipCardBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so the first null view stops the search with id still
    // pointing at it.
    missingId: {
      id = R.id.card;
      // ViewBindings.findChildViewById searches the children of the root, so the root's own id
      // never matches.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      // Reached only when all five views exist; the cast requires the root to be a FrameLayout.
      return new MembershipCardBinding((FrameLayout) rootView, card, icon, title, subtitle, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if title is missing, lookups stop after icon, id equals R.id.title, and the
    // exception message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
