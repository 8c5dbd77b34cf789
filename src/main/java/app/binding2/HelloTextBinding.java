/*
 * Binds a layout whose LinearLayoutCompat root holds one text view, txt_hello. It offers only
 * bind, with no inflate or getRoot. Other bindings call it for their included title_layout views,
 * so its exception names txt_hello when that view is absent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class HelloTextBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView txtHello;

  private HelloTextBinding(LinearLayoutCompat rootView,
      AppCompatTextView txtHello) {
    this.rootView = rootView;
    this.txtHello = txtHello;
  }

  public static HelloTextBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.txt_hello;
      AppCompatTextView txtHello = ViewBindings.findChildViewById(rootView, id);
      if (txtHello == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a LinearLayoutCompat.
      return new HelloTextBinding((LinearLayoutCompat) rootView, txtHello);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
