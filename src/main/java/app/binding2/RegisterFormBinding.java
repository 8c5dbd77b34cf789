/*
 * Holds the views of a registration form: four text inputs for name, email, password and referral
 * code, each an edit text with its TextInputLayout, plus a back button, a marketing-consent
 * checkbox, a submit button and an included progress binding. A subclass maps the layout and
 * passes the views in this constructor's parameter order. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view in a final
 * field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegisterFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatCheckBox marketingConsentCheckBox;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText referralCodeEdit;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout referralLayout;

  /**
   * The include is held as its own ProgressBinding rather than as a view; the subclass passes null
   * when the include's slot is empty.
   */
  @NonNull
  public final ProgressBinding progressBar;

  /**
   * Callers must keep this exact parameter order: several arguments share a type, so a swapped
   * pair such as emailEdit and nameEdit would still compile and bind the wrong views.
   */
  protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, AppCompatCheckBox marketingConsentCheckBox,
      TextInputEditText emailEdit, TextInputEditText nameEdit, TextInputEditText passwordEdit,
      TextInputEditText referralCodeEdit, AppCompatImageButton backButton,
      TextInputLayout emailLayout, TextInputLayout nameLayout, TextInputLayout passwordLayout,
      TextInputLayout referralLayout, ProgressBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.marketingConsentCheckBox = marketingConsentCheckBox;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.referralCodeEdit = referralCodeEdit;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.referralLayout = referralLayout;
    this.progressBar = progressBar;
  }
}
