/*
 * Gives typed access to the delete-account sheet layout. inflate builds the view tree without
 * attaching it, adds it to parent when asked, and hands it to bind. bind looks up the two buttons
 * and two text views by id, one after another. The first lookup that finds nothing stops the
 * search, and its id becomes the resource name in the exception message; the binding is built only
 * when all four are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

public final class DeleteAccountSheetBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView heading;

  private DeleteAccountSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDelete,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView heading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.description = description;
    this.heading = heading;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, while the add is done explicitly
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_account_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves this block with id still naming the view that was not found, which skips
    // the return.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches only the root's descendants, so the root itself can never
      // satisfy a lookup.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
      return new DeleteAccountSheetBinding((LinearLayoutCompat) rootView, btnCancel, btnDelete,
          description, heading);
    }
    // For example, if btn_delete is absent, the cancel lookup succeeds, the next check breaks with
    // id set to R.id.btn_delete, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
