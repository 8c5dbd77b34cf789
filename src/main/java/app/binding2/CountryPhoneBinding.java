/*
 * Holds the country-code picker, phone edit text and phone label as final public fields; a
 * subclass looks these views up and passes them in, after the constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class CountryPhoneBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatTextView phoneLabel;

  /**
   * Each view is stored exactly as passed, so the subclass must supply them in this parameter
   * order.
   */
  protected CountryPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker countryCodePicker, AppCompatEditText phoneEdit,
      AppCompatTextView phoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.phoneEdit = phoneEdit;
    this.phoneLabel = phoneLabel;
  }
}
