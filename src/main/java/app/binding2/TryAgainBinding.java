/*
 * Holds the views of a retry message, a title, a description and a try-again button, as final
 * public fields; subclasses pass them in after the constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TryAgainBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton tryAgainButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The two text views share a type, so swapping the description and title arguments would still
   * compile.
   */
  protected TryAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton tryAgainButton, AppCompatTextView descriptionText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tryAgainButton = tryAgainButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
