/*
 * Binds the title row of a home feed section: an icon, the title text, an arrow and a divider.
 * inflate creates the layout and delegates to bind. bind finds the four children by id in order
 * and fails fast on the first one that is missing, so every field of a returned binding is
 * non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import com.sudarshanclasses.courses.R;

/** The title row of a home feed section (layout_title). */
public final class TitleLayoutBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView icon;
  public final AppCompatTextView titleText;
  public final AppCompatImageView arrow;
  public final View divider;

  private TitleLayoutBinding(LinearLayoutCompat rootView, AppCompatImageView icon, AppCompatTextView titleText, AppCompatImageView arrow, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.arrow = arrow;
    this.divider = divider;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static TitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params, but the root is attached only when
    // attachToParent is true; a null parent in that case fails in addView.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleLayoutBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that view.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.divider;
      // divider is typed as plain View, so any view type with that id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Needs all four views; the cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new TitleLayoutBinding((LinearLayoutCompat) rootView, icon, titleText, arrow, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the arrow absent, id is R.id.arrow, and the message names that resource
    // instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
