/*
 * Binds the home feed footer's banner image and text line to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up each child by id and either returns the
 * binding or throws naming the first missing id.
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

/** The home feed footer: a banner and a line that link to the course platform. */
public final class FooterBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView banner;
  public final AppCompatTextView footer;

  private FooterBinding(LinearLayoutCompat rootView, AppCompatImageView banner, AppCompatTextView footer) {
    this.rootView = rootView;
    this.banner = banner;
    this.footer = footer;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // without adding it yet; addView below does that when asked. A null parent with attachToParent
    // true would fail in addView.
    View root = inflater.inflate(R.layout.item_torvobex_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterBinding bind(View rootView) {
    int id;
    // id always holds the id last tried, so breaking out of this block leaves the missing view's
    // id for the error message.
    missingId: {
      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FooterBinding((LinearLayoutCompat) rootView, banner, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the footer text is absent, id is R.id.footer and the message ends with that
    // view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
