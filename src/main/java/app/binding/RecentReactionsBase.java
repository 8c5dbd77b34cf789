/*
 * Abstract data-binding base for the item_recent_reactions layout, holding an image button and a
 * count text view as public final fields. The short inflate fills in DataBindingUtil's default
 * component and delegates to the deprecated long form. The long form calls inflateInternal and
 * casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class RecentReactionsBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton actionButton;

    @NonNull
    public final AppCompatTextView countText;

    protected RecentReactionsBase(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatImageButton actionButton
            , final AppCompatTextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.countText = countText;
    }
    /**
     * Passes root and attachToRoot through unchanged; only the component is filled in.
     */
    @NonNull
    public static RecentReactionsBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentReactionsBase inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Throws ClassCastException if the layout's binding class does not extend
        // RecentReactionsBase.
        return (RecentReactionsBase) inflateInternal(inflater, R.layout.item_recent_reactions, root, attachToRoot, component);
    }
}
