/*
 * Abstract data-binding base whose only view field is a RelativeLayout named root, which
 * RelativeRootBinding fills from slot 0 of its bindings array.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBaseBinding extends ViewDataBinding {
    public final RelativeLayout root;

    protected RelativeRootBaseBinding(Object bindingComponent, View _root
            , int localFieldCount
            , RelativeLayout root
    ) {
        super(bindingComponent, _root, localFieldCount);
        this.root = root;
    }

}
