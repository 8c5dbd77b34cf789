/*
 * Base binding exposing a LinearLayoutCompat and a RecyclerView as public final fields set through
 * the constructor. rootLayout holds whatever LinearLayoutCompat the subclass passes, which need
 * not be the layout root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public final RecyclerView recyclerView;

    protected RecyclerLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
