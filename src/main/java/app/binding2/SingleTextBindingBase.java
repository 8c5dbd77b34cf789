/*
 * Abstract data-binding base that exposes one text view, title. The protected constructor sets it
 * once, alongside the usual ViewDataBinding arguments.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {
    public final AppCompatTextView title;

    protected SingleTextBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
