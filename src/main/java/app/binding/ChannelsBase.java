/*
 * Abstract data-binding base for a layout holding a FrameLayout container and a RecyclerView.
 * Subclasses locate both views and pass them through this constructor, which stores them as public
 * final fields once ViewDataBinding is set up with the given local field count.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelsBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final RecyclerView channelList;

    protected ChannelsBase(final Object bindingComponent, final View root, final int localFieldCount
            , final FrameLayout containerFrame
            , final RecyclerView channelList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerFrame = containerFrame;
        this.channelList = channelList;
    }
}
