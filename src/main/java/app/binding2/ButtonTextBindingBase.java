/*
 * Abstract data-binding base that holds one button and two text views as public final fields. A
 * concrete subclass resolves these views from its inflated layout and passes them up through the
 * protected constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * localFieldCount goes straight to ViewDataBinding. The three views are stored exactly as
     * given, with no null checks.
     */
    protected ButtonTextBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    MaterialButton actionButton, AppCompatTextView primaryText,
                                    AppCompatTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
