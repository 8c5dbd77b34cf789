/*
 * Binds the fragment_account_deleted layout to typed fields for its top icon, cancel text and
 * description text. inflate builds the view tree detached and hands it to bind. bind looks up each
 * required id in turn and either returns a binding or throws, naming the first id it could not
 * find. Callers reach the layout's root through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class AccountDeletedBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so any other root
   * type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView icIconTop;

  public final AppCompatTextView txtCancel;

  public final AppCompatTextView txtDescription;

  private AccountDeletedBinding(RelativeLayout rootView,
      AppCompatImageView icIconTop, AppCompatTextView txtCancel,
      AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.icIconTop = icIconTop;
    this.txtCancel = txtCancel;
    this.txtDescription = txtDescription;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AccountDeletedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is what
    // bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_account_deleted, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountDeletedBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ic_icon_top;
      AppCompatImageView icIconTop = ViewBindings.findChildViewById(rootView, id);
      if (icIconTop == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new AccountDeletedBinding((RelativeLayout) rootView, icIconTop, txtCancel,
          txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
