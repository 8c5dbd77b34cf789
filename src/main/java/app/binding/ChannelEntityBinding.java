/*
 * Abstract holder for the item_channel_entity layout, exposing an unread icon, an arrow icon and a
 * text view. Both inflate overloads go through ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the binding the data binding library builds for it, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class ChannelEntityBinding extends ViewDataBinding {

    public final AppCompatImageView icUnread;

    public final AppCompatImageView ivArrow;

    public final AppCompatTextView txtEntity;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it;
     * the three views are stored once.
     */
    protected ChannelEntityBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icUnread, AppCompatImageView ivArrow, AppCompatTextView txtEntity) {
        super(bindingComponent, view, localFieldCount);
        this.icUnread = icUnread;
        this.ivArrow = ivArrow;
        this.txtEntity = txtEntity;
    }

    /**
     * Supplies DataBindingUtil's default component, which is null unless setDefaultComponent was
     * called.
     */
    public static ChannelEntityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChannelEntityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // attachToParent is passed through, so with true the new root is added to viewGroup; the
        // cast relies on item_channel_entity's binding class extending this type.
        return (ChannelEntityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_channel_entity, viewGroup, attachToParent, bindingComponent);
    }
}
