/*
 * Abstract ViewDataBinding base exposing a RadioGroup and a text label as final fields, both set
 * once by its constructor from whatever the subclass passes.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBindingBase extends ViewDataBinding {

  public final RadioGroup radioGroup;

  public final AppCompatTextView label;

  protected RadioGroupBindingBase(Object _bindingComponent, View _root, int _localFieldCount, final RadioGroup radioGroup, final AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.label = label;
  }
}
