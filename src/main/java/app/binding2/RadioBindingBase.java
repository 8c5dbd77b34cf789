/*
 * Abstract ViewDataBinding base with no view fields; its constructor only forwards its three
 * arguments.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioBindingBase extends ViewDataBinding {
  protected RadioBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
