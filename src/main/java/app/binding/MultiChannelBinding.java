/*
 * Abstract holder for item_multi_channel, exposing its RelativeLayout root as a field alongside a
 * channel text view and an unread-count text view. The three-argument inflate supplies
 * DataBindingUtil's default component; the four-argument form hands off to
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class MultiChannelBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public final AppCompatTextView txtChannel;

    public final AppCompatTextView txtUnreadCount;

    /**
     * root receives the same view the Impl reads from slot 0 of the mapped array.
     */
    protected MultiChannelBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout root, AppCompatTextView txtChannel, AppCompatTextView txtUnreadCount) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.txtChannel = txtChannel;
        this.txtUnreadCount = txtUnreadCount;
    }

    public static MultiChannelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MultiChannelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // attachToParent and bindingComponent are passed through unchanged.
        return (MultiChannelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_multi_channel, viewGroup, attachToParent, bindingComponent);
    }
}
