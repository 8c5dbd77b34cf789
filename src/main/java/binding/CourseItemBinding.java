/*
 * Holds the views of one store course card and finds them by ID. inflate builds
 * item_torvobex_course_card, attaches it to the parent if asked, and hands the root to bind. bind
 * looks up the fifteen child views in turn and stops at the first one missing, naming its resource
 * in a NullPointerException. All fields are final and set once in the private constructor, so a
 * binding either holds every view or is never made.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

/** A course card of the store lists. */
public final class CourseItemBinding {
  /**
   * bind casts the layout's top view to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Public so callers set text, images and visibility directly; each is non-null once bind
   * returns.
   */
  public final MaterialCardView rootCard;
  public final FrameLayout thumbnailLayout;
  public final AppCompatImageView thumbnailImage;
  public final AppCompatTextView titleText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView mrpText;
  public final AppCompatTextView discountText;
  public final AppCompatTextView taxLabel;
  public final LinearLayout freeTrialLayout;
  public final LinearLayout membershipLayout;
  public final AppCompatTextView userCountText;
  public final AppCompatTextView ratingText;
  public final AppCompatTextView pricingPlansText;
  public final AppCompatTextView publisherText;
  public final AppCompatTextView courseCountText;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private CourseItemBinding(LinearLayout rootView, MaterialCardView rootCard, FrameLayout thumbnailLayout, AppCompatImageView thumbnailImage, AppCompatTextView titleText, AppCompatTextView priceText, AppCompatTextView mrpText, AppCompatTextView discountText, AppCompatTextView taxLabel, LinearLayout freeTrialLayout, LinearLayout membershipLayout, AppCompatTextView userCountText, AppCompatTextView ratingText, AppCompatTextView pricingPlansText, AppCompatTextView publisherText, AppCompatTextView courseCountText) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.thumbnailLayout = thumbnailLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.mrpText = mrpText;
    this.discountText = discountText;
    this.taxLabel = taxLabel;
    this.freeTrialLayout = freeTrialLayout;
    this.membershipLayout = membershipLayout;
    this.userCountText = userCountText;
    this.ratingText = ratingText;
    this.pricingPlansText = pricingPlansText;
    this.publisherText = publisherText;
    this.courseCountText = courseCountText;
  }

  /**
   * The card's own top view, which callers attach themselves when inflate was called with
   * attachToParent false.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CourseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than the parent, so bind always gets
    // the card itself. Adding it by hand afterwards keeps that, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_torvobex_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseItemBinding bind(View rootView) {
    // After a break, id still holds the ID just looked up, so the error names the view that was
    // missing.
    int id;
    // Any break leaves this labeled block past the return and goes to the error path below.
    missingId: {
      id = R.id.root_card;
      // Searches the root's descendants for the ID and gives null when the layout has no such
      // view.
      MaterialCardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }
      id = R.id.thumbnail_layout;
      FrameLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }
      id = R.id.thumbnail_image;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.mrp_text;
      AppCompatTextView mrpText = ViewBindings.findChildViewById(rootView, id);
      if (mrpText == null) {
        break missingId;
      }
      id = R.id.discount_text;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }
      id = R.id.tax_label;
      AppCompatTextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }
      id = R.id.free_trial_layout;
      LinearLayout freeTrialLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialLayout == null) {
        break missingId;
      }
      id = R.id.membership_layout;
      LinearLayout membershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (membershipLayout == null) {
        break missingId;
      }
      id = R.id.user_count_text;
      AppCompatTextView userCountText = ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }
      id = R.id.rating_text;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }
      id = R.id.pricing_plans_text;
      AppCompatTextView pricingPlansText = ViewBindings.findChildViewById(rootView, id);
      if (pricingPlansText == null) {
        break missingId;
      }
      id = R.id.publisher_text;
      AppCompatTextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }
      id = R.id.course_count_text;
      AppCompatTextView courseCountText = ViewBindings.findChildViewById(rootView, id);
      if (courseCountText == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups found their views.
      return new CourseItemBinding((LinearLayout) rootView, rootCard, thumbnailLayout, thumbnailImage, titleText, priceText, mrpText, discountText, taxLabel, freeTrialLayout, membershipLayout, userCountText, ratingText, pricingPlansText, publisherText, courseCountText);
    }
    // getResourceName turns the int ID into its package:type/entry name, such as one ending in
    // id/price_text, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
