/*
 * Binds item_category_list_layout to a chip container and a title text, using the same
 * inflate-then-bind flow. bind checks chip_layout and then txt_title, and throws naming the first
 * one that is absent. The root is exposed through getRootView rather than getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding2 {
  private final LinearLayoutCompat rootView;

  public final LinearLayout chipLayout;

  public final AppCompatTextView title;

  /**
   * The txt_title view arrives as txtTitle and is stored in the field title.
   */
  private CategoryItemBinding2(LinearLayoutCompat rootView,
      LinearLayout chipLayout, AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.chipLayout = chipLayout;
    this.title = txtTitle;
  }

  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  public static CategoryItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the item layout itself, not parent; attaching happens
    // through addView only when asked.
    View root = inflater.inflate(R.layout.item_category_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryItemBinding2 bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new CategoryItemBinding2((LinearLayoutCompat) rootView, chipLayout, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
