/*
 * Binding for a layout whose child views are not referenced. inflate creates the layout and
 * optionally adds it to the parent. bind just checks the root for null and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sudarshanclasses.courses.R;

import java.util.Objects;

public final class TorvobexBlankBinding {
  private final ConstraintLayout rootView;

  private TorvobexBlankBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TorvobexBlankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_torvobex_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for null input. Throws
   * ClassCastException if the root is not a ConstraintLayout.
   */
  public static TorvobexBlankBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new TorvobexBlankBinding((ConstraintLayout) rootView);
  }
}
