/*
 * Holds a title text view and an auto-complete text view inside its TextInputLayout as final
 * public fields; subclasses pass them in after the constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TitleListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Views are stored as given, in the order auto-complete view, input layout, title.
   */
  protected TitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoCompleteView, TextInputLayout inputLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteView = autoCompleteView;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
  }
}
