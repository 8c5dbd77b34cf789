/*
 * Abstract data-binding base that exposes the views of a contact form: name, email and phone
 * fields, a country code picker, and a state field inside its own container. Subclasses locate
 * these views and pass them up, together with the count of observed fields that ViewDataBinding
 * needs.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class CountryCodeFormBinding extends ViewDataBinding {
    public final CountryCodePicker ccp;
    public final AppCompatEditText edtEmail;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtPhoneNumber;
    public final LinearLayoutCompat llState;
    public final AppCompatAutoCompleteTextView stateActv;
    public final TextInputLayout textInputLayout;

    /**
     * The parameter order (picker, name, email, phone, state container, state field, input layout)
     * differs from the field order. Subclasses must pass views in exactly this order, because
     * swapping two of the edit texts would still compile.
     */
    protected CountryCodeFormBinding(Object bindingComponent, View view, int localFieldCount, CountryCodePicker countryCodePicker, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, LinearLayoutCompat linearLayoutCompat, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, TextInputLayout textInputLayout) {
        super(bindingComponent, view, localFieldCount);
        this.ccp = countryCodePicker;
        this.edtName = appCompatEditText;
        this.edtEmail = appCompatEditText2;
        this.edtPhoneNumber = appCompatEditText3;
        this.llState = linearLayoutCompat;
        this.stateActv = appCompatAutoCompleteTextView;
        this.textInputLayout = textInputLayout;
    }
}
