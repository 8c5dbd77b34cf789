/*
 * Abstract data-binding base with one text view, which the subclass supplies and this constructor
 * stores as a public final field once ViewDataBinding is constructed with the given local field
 * count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    protected TextItemBase(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
