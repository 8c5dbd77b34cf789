/*
 * Binds item_torvobex_package, a package card that shows two courses with images and titles, plus
 * counts, a rating, a price, discount texts, a heading and a more-courses text. inflate creates
 * the tree detached and passes it to bind. bind checks thirteen ids in a fixed order, stops at the
 * first missing one and names it in the exception. The root layout is exposed twice, through
 * getRoot and through the rootLayout field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class PackageItemBinding {
  /**
   * The layout root. bind casts it to LinearLayout, so a different root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView courseFirstImage;

  public final AppCompatTextView courseFirstTitle;

  public final AppCompatTextView coursePackageCount;

  public final AppCompatTextView courseRating;

  public final AppCompatImageView courseSecondImage;

  public final AppCompatTextView courseSecondTitle;

  public final AppCompatTextView courseUserCount;

  public final AppCompatTextView discount;

  public final AppCompatTextView discountPercent;

  public final AppCompatTextView heading;

  public final AppCompatTextView moreCourses;

  public final AppCompatTextView price;

  /**
   * The card with id root_card, found below the root. Its type differs from the LinearLayout root,
   * so it is a separate view from rootLayout.
   */
  public final MaterialCardView rootCard;

  /**
   * Same object as the view returned by getRoot, because bind sets both from rootView.
   */
  public final LinearLayout rootLayout;

  /**
   * bind is the only caller of this constructor, so every instance has passed all thirteen
   * lookups.
   */
  private PackageItemBinding(LinearLayout rootView,
      AppCompatImageView courseFirstImage, AppCompatTextView courseFirstTitle,
      AppCompatTextView coursePackageCount, AppCompatTextView courseRating,
      AppCompatImageView courseSecondImage, AppCompatTextView courseSecondTitle,
      AppCompatTextView courseUserCount, AppCompatTextView discount,
      AppCompatTextView discountPercent, AppCompatTextView heading,
      AppCompatTextView moreCourses, AppCompatTextView price,
      MaterialCardView rootCard, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.courseFirstImage = courseFirstImage;
    this.courseFirstTitle = courseFirstTitle;
    this.coursePackageCount = coursePackageCount;
    this.courseRating = courseRating;
    this.courseSecondImage = courseSecondImage;
    this.courseSecondTitle = courseSecondTitle;
    this.courseUserCount = courseUserCount;
    this.discount = discount;
    this.discountPercent = discountPercent;
    this.heading = heading;
    this.moreCourses = moreCourses;
    this.price = price;
    this.rootCard = rootCard;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PackageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item layout itself rather than parent, so bind
    // receives the right root; parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_torvobex_package, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PackageItemBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The block exits at the first null. With both course_first_image and price missing, for
      // example, the error names course_first_image.
      id = R.id.course_first_image;
      AppCompatImageView courseFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (courseFirstImage == null) {
        break missingId;
      }

      id = R.id.course_first_title;
      AppCompatTextView courseFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseFirstTitle == null) {
        break missingId;
      }

      id = R.id.course_package_count;
      AppCompatTextView coursePackageCount = ViewBindings.findChildViewById(rootView, id);
      if (coursePackageCount == null) {
        break missingId;
      }

      id = R.id.course_rating;
      AppCompatTextView courseRating = ViewBindings.findChildViewById(rootView, id);
      if (courseRating == null) {
        break missingId;
      }

      id = R.id.course_second_image;
      AppCompatImageView courseSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (courseSecondImage == null) {
        break missingId;
      }

      id = R.id.course_second_title;
      AppCompatTextView courseSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseSecondTitle == null) {
        break missingId;
      }

      id = R.id.course_user_count;
      AppCompatTextView courseUserCount = ViewBindings.findChildViewById(rootView, id);
      if (courseUserCount == null) {
        break missingId;
      }

      id = R.id.discount;
      AppCompatTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_percent;
      AppCompatTextView discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.more_courses;
      AppCompatTextView moreCourses = ViewBindings.findChildViewById(rootView, id);
      if (moreCourses == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // root_card is the last lookup, so it is reported only when all twelve views before it were
      // found.
      id = R.id.root_card;
      MaterialCardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      // No lookup is done for rootLayout. It is the root itself, cast again, so it cannot be
      // missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new PackageItemBinding((LinearLayout) rootView, courseFirstImage, courseFirstTitle,
          coursePackageCount, courseRating, courseSecondImage, courseSecondTitle, courseUserCount,
          discount, discountPercent, heading, moreCourses, price, rootCard, rootLayout);
    }
    // Reached only through a break, so id holds the resource id that failed, which is turned here
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
