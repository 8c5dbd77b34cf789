/*
 * Binds an empty-state layout made of a heading text, an image view and a sub-heading text under a
 * LinearLayout root. Only bind is offered, so the view tree must come from elsewhere, such as the
 * layout_no_content view that StoreOffersBinding passes in. Lookups run heading,
 * no_internet_layout, sub_heading, and the first absent one is named in the thrown exception.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class NoContentBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView heading;

  public final AppCompatImageView noInternetLayout;

  public final AppCompatTextView subHeading;

  private NoContentBinding(LinearLayout rootView, AppCompatTextView heading,
      AppCompatImageView noInternetLayout, AppCompatTextView subHeading) {
    this.rootView = rootView;
    this.heading = heading;
    this.noInternetLayout = noInternetLayout;
    this.subHeading = subHeading;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoContentBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      AppCompatImageView noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      AppCompatTextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all three lookups have passed.
      return new NoContentBinding((LinearLayout) rootView, heading, noInternetLayout,
          subHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
