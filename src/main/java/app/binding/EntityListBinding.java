/*
 * Holds a close button and an expandable list as public final fields. A subclass finds both views
 * in its layout and passes them, with the root view and the local-field count, through the
 * constructor to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public abstract class EntityListBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;

    public final ExpandableRecyclerView entitiesList;

    protected EntityListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton closeButton, ExpandableRecyclerView entitiesList) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.entitiesList = entitiesList;
    }
}
