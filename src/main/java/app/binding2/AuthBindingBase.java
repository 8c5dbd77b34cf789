/*
 * Holds the views of an authentication screen as public final fields for a data-binding subclass,
 * which finds the views and passes them up through the single constructor. Every field is set once
 * there and never changes afterwards; nothing here inflates or looks up views itself.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class AuthBindingBase extends ViewDataBinding {

  public final MaterialButton submitButton;
  public final  CountryCodePicker countryCodePicker;
  public final TextInputEditText emailInput;
  public final TextInputEditText passwordInput;
  public final AppCompatEditText phoneInput;
  public final AppCompatImageButton backButton;
  /**
   * Passes the first three arguments to ViewDataBinding and stores each remaining view in a field.
   * Some parameters are renamed on the way, so edtPassword lands in passwordInput, edtPhoneNumber
   * in phoneInput and ibBack in backButton. No argument is checked, so a null view leaves its
   * field null. rlProgress holds a ProgressBinding for an included layout rather than a View.
   */
  protected AuthBindingBase(Object _bindingComponent, View _root, int _localFieldCount,final MaterialButton submitButton, final  CountryCodePicker countryCodePicker, final TextInputEditText emailInput, final TextInputEditText edtPassword, final AppCompatEditText edtPhoneNumber, final AppCompatImageButton ibBack, final TextInputLayout inputLayoutEmail, final TextInputLayout inputLayoutPassword, final LinearLayoutCompat llBottom, final MaterialCardView llPhoneNumber, final OtpView otpView, final ProgressBinding rlProgress, final AppCompatTextView txtSkip, final AppCompatTextView txtSubTitle, final AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.countryCodePicker = countryCodePicker;
    this.emailInput = emailInput;
    this.passwordInput = edtPassword;
    this.phoneInput = edtPhoneNumber;
    this.backButton = ibBack;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.llBottom = llBottom;
    this.llPhoneNumber = llPhoneNumber;
    this.otpView = otpView;
    this.rlProgress = rlProgress;
    this.txtSkip = txtSkip;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * These fields are declared after the constructor but, being final, are still assigned exactly
   * once inside it.
   */
  public final TextInputLayout inputLayoutEmail;

  public final TextInputLayout inputLayoutPassword;

  public final LinearLayoutCompat llBottom;

  public final MaterialCardView llPhoneNumber;

  public final OtpView otpView;

  public final ProgressBinding rlProgress;

  public final AppCompatTextView txtSkip;

  public final AppCompatTextView txtSubTitle;

  public final AppCompatTextView txtTitle;
}
