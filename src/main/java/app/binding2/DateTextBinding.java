/*
 * Abstract data-binding base holding the two text views of a date row, the date and its title,
 * which DateTextBindingImpl supplies after mapping the layout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DateTextBinding extends ViewDataBinding {
    public final AppCompatTextView txtDate;
    public final AppCompatTextView txtTitleDate;

    protected DateTextBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.txtDate = appCompatTextView;
        this.txtTitleDate = appCompatTextView2;
    }
}
