/*
 * Abstract data-binding base that keeps the report dialog's submit button, close button, report
 * list, description and title as public final fields. Each field is set once through the protected
 * constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ReportDialogBindingBase extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final AppCompatImageButton closeButton;
    public final RecyclerView reportBlockList;
    public final AppCompatTextView description;
    public final AppCompatTextView title;

    /**
     * The parameter order here decides how a subclass must pass its mapped views. localFieldCount
     * is forwarded unchanged to ViewDataBinding.
     */
    protected ReportDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      MaterialButton submitButton, AppCompatImageButton closeButton,
                                      RecyclerView reportBlockList, AppCompatTextView description, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.reportBlockList = reportBlockList;
        this.description = description;
        this.title = title;
    }
}
