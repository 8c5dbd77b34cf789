/*
 * Binds a layout with an image view and an included title block, wrapping the title block in its
 * own HelloTextBinding. bind checks no_internet_layout, then title_layout, and delegates the inner
 * lookup to HelloTextBinding.bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class NoInternetWithTitleBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView noInternetLayout;

  public final HelloTextBinding titleLayout;

  private NoInternetWithTitleBinding(LinearLayout rootView,
      AppCompatImageView noInternetLayout, HelloTextBinding titleLayout) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.titleLayout = titleLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoInternetWithTitleBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.no_internet_layout;
      AppCompatImageView noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is the root of the included layout, which gets its own
      // binding below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // If txt_hello is missing inside title_layout, HelloTextBinding.bind throws naming
      // txt_hello, and the throw in this method is never reached.
      HelloTextBinding titleLayoutBinding = HelloTextBinding.bind(titleLayout);

      return new NoInternetWithTitleBinding((LinearLayout) rootView, noInternetLayout,
          titleLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
