/*
 * Declares the title, description and two buttons of the enrolled-confirmation layout as public
 * final fields. The constructor assigns them once, and a subclass must supply them. Being
 * abstract, this class holds no logic beyond those references.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of fragment_already_enrolled (generated shape): title, description and the cancel
 * and continue buttons. ConfirmDialogBindingImpl maps the views.
 */
public abstract class BindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * The two buttons share a type, as do the two texts, so swapping arguments of the same type
   * would compile but wire the wrong views.
   */
  protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnContinue, AppCompatTextView txtDescription,
      AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }
}
