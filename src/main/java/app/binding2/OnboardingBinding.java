/*
 * Holds the views of an onboarding screen: a submit button, the bottom and main linear layouts, an
 * included progress binding, skip text, subtitle and title. A subclass looks the views up and
 * passes them to the constructor. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view in its final field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  /**
   * This is a nested binding object for an included layout, not a view; the subclass can pass null
   * when the include's slot is empty.
   */
  @NonNull
  public final ProgressBinding progressBar;

  @NonNull
  public final AppCompatTextView skipText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Several arguments share a type, so swapping, for example, bottomLayout and mainLayout would
   * still compile; callers must keep this exact order.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, LinearLayoutCompat bottomLayout, LinearLayoutCompat mainLayout,
      ProgressBinding progressBar, AppCompatTextView skipText, AppCompatTextView subTitleText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.bottomLayout = bottomLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.skipText = skipText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }
}
