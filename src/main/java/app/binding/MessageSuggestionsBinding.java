/*
 * Abstract holder for item_message_suggestions with a single text view. The three-argument inflate
 * supplies DataBindingUtil's default component; the other form passes all its arguments to
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class MessageSuggestionsBinding extends ViewDataBinding {

    public final AppCompatTextView txtMessage;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the text view is stored once.
     */
    protected MessageSuggestionsBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView txtMessage) {
        super(bindingComponent, view, localFieldCount);
        this.txtMessage = txtMessage;
    }

    public static MessageSuggestionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageSuggestionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only if the layout's binding class extends this type; with
        // attachToParent true, the root is added to viewGroup.
        return (MessageSuggestionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_message_suggestions, viewGroup, attachToParent, bindingComponent);
    }
}
