/*
 * Holds a view binding for a layout with a toolbar, five text views, a tab layout and a view
 * pager. A static table maps each view id to a slot in the array mapBindings fills, and the
 * private constructor casts each slot to its field. The dirty flag is the only state;
 * invalidateAll sets it and executeBindings clears it, both under the binding's lock. No layout
 * variables exist, so binding does nothing beyond clearing that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

/**
 * Binding of activity_channel_details (in the shape a data-binding build generates). A channel's info above its Members and Files tabs.
 */
public class ActivityChannelDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because mapBindings puts the root at index 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_channel_name, 2);
        sViewsWithIds.put(R.id.tv_course_title, 3);
        sViewsWithIds.put(R.id.tv_leader_name, 4);
        sViewsWithIds.put(R.id.tv_channel_date_created, 5);
        sViewsWithIds.put(R.id.tv_course_content, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.pager_content, 8);
    }

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvCourseTitle;
    @NonNull
    public final android.widget.TextView tvLeaderName;
    @NonNull
    public final android.widget.TextView tvChannelDateCreated;
    @NonNull
    public final android.widget.TextView tvCourseContent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pagerContent;
    private long mDirtyFlags = -1;

    public ActivityChannelDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityChannelDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.tvChannelName = (android.widget.TextView) bindings[2];
        this.tvCourseTitle = (android.widget.TextView) bindings[3];
        this.tvLeaderName = (android.widget.TextView) bindings[4];
        this.tvChannelDateCreated = (android.widget.TextView) bindings[5];
        this.tvCourseContent = (android.widget.TextView) bindings[6];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[7];
        this.pagerContent = (androidx.viewpager.widget.ViewPager) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags hold this lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling callers no variable is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
