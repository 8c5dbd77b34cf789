/*
 * Abstract holder for item_channel_member, exposing an avatar image and a name text view. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, which inflates the layout, adds it to
 * viewGroup when attachToParent is true, and returns the layout's binding cast to this type.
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

public abstract class ChannelMemberBinding extends ViewDataBinding {

    public final AppCompatImageView ivAvatar;

    public final AppCompatTextView txtName;

    protected ChannelMemberBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView ivAvatar, AppCompatTextView txtName) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.txtName = txtName;
    }

    /**
     * Shortcut that fills in DataBindingUtil's default component and otherwise passes its
     * arguments through.
     */
    public static ChannelMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChannelMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if item_channel_member's binding class extends this type.
        return (ChannelMemberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_channel_member, viewGroup, attachToParent, bindingComponent);
    }
}
