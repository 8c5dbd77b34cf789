/*
 * Holds final references to a report screen's views: title and description text, a list of report
 * blocks, a progress bar, a submit button and the root RelativeLayout. The protected constructor
 * stores whatever a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ReportBinding extends ViewDataBinding {
  public final MaterialButton submitButton;

  public final ProgressBar progressBar;

  /**
   * Unlike the item bindings in this package, the root layout is a public field of the base class,
   * so subclasses do not keep their own copy.
   */
  public final RelativeLayout rootLayout;

  public final RecyclerView reportBlocksList;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView titleText;

  /**
   * View arguments are stored in the fields of the same name, in declaration order, after the
   * three ViewDataBinding arguments.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ProgressBar progressBar,
      RelativeLayout rootLayout, RecyclerView reportBlocksList,
      AppCompatTextView descriptionText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.reportBlocksList = reportBlocksList;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
