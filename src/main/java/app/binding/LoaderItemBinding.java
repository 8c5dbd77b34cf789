/*
 * Abstract binding for the item_loader layout that exposes no views and offers static inflate
 * helpers. The three-argument inflate supplies the default binding component and delegates to the
 * four-argument one, which inflates the layout and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class LoaderItemBinding extends ViewDataBinding {


    protected LoaderItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LoaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static LoaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // LoaderItemBinding.
        return (LoaderItemBinding)inflateInternal(inflater, R.layout.item_loader, root, attachToRoot, bindingComponent);
    }

}
