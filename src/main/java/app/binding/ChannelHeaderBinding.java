/*
 * Abstract holder for a channel header's four text views (description, title, emoji and unread
 * count) on top of ViewDataBinding, which keeps the binding state while subclasses supply the
 * views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelHeaderBinding extends ViewDataBinding {

    public final AppCompatTextView txtChannelDescription;

    public final AppCompatTextView txtChannelTitle;

    public final AppCompatTextView txtEmoji;

    public final AppCompatTextView txtUnreadCount;

    /**
     * Subclasses must pass views in the order description, title, emoji, unread count; the Impl
     * does so with array slots 3, 2, 1, 4.
     */
    protected ChannelHeaderBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView txtChannelDescription, AppCompatTextView txtChannelTitle, AppCompatTextView txtEmoji, AppCompatTextView txtUnreadCount) {
        super(bindingComponent, view, localFieldCount);
        this.txtChannelDescription = txtChannelDescription;
        this.txtChannelTitle = txtChannelTitle;
        this.txtEmoji = txtEmoji;
        this.txtUnreadCount = txtUnreadCount;
    }
}
