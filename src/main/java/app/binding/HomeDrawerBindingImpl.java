/*
 * Resolves the drawer layout's views in one pass over the inflated tree and feeds them to the
 * parent constructor. The static map assigns ids to slots 2 through 24 of a 25-entry array, and
 * slots 0 and 1 come from view tags. The private constructor casts each slot, wraps slot 2 in a
 * ShimmerBinding, clears the tags of the tag-placed views and schedules one rebind. After that,
 * only the dirty flag changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sudarshanclasses.courses.R;

public class HomeDrawerBindingImpl extends HomeDrawerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_layout, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.ib_back, 4);
        sViewsWithIds.put(R.id.ib_menu, 5);
        sViewsWithIds.put(R.id.frame_unread, 6);
        sViewsWithIds.put(R.id.ll_header, 7);
        sViewsWithIds.put(R.id.txt_channel, 8);
        sViewsWithIds.put(R.id.txt_entity, 9);
        sViewsWithIds.put(R.id.ib_audio_room, 10);
        sViewsWithIds.put(R.id.headphone_anim, 11);
        sViewsWithIds.put(R.id.ib_search, 12);
        sViewsWithIds.put(R.id.ib_info, 13);
        sViewsWithIds.put(R.id.card_members, 14);
        sViewsWithIds.put(R.id.card_member_1, 15);
        sViewsWithIds.put(R.id.iv_member_1, 16);
        sViewsWithIds.put(R.id.txt_initials_member_1, 17);
        sViewsWithIds.put(R.id.card_member_2, 18);
        sViewsWithIds.put(R.id.iv_member_2, 19);
        sViewsWithIds.put(R.id.txt_initials_member_2, 20);
        sViewsWithIds.put(R.id.txt_member_count, 21);
        sViewsWithIds.put(R.id.ib_close, 22);
        sViewsWithIds.put(R.id.nav_view, 23);
        sViewsWithIds.put(R.id.frame_drawer, 24);
    }
    private long mDirtyFlags = -1;

    public HomeDrawerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover indices 0 to 24, and the largest mapped slot is 24, so the count must not
        // drop below 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private HomeDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the DrawerLayout and slot 1 the content frame, both placed by tag. Slot 2 goes
        // through ShimmerBinding.bind, which throws on null, hence the null test; a missing
        // shimmer view yields a null shimmerLayout.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[15]
                , (com.google.android.material.card.MaterialCardView) bindings[18]
                , (com.google.android.material.card.MaterialCardView) bindings[14]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[6]
                , (com.airbnb.lottie.LottieAnimationView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (com.google.android.material.navigation.NavigationView) bindings[23]
                , bindings[2] != null ? ShimmerBinding.bind((android.view.View) bindings[2]) : null
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        );
        // Only the two tag-placed views have their tags cleared; the rest were found by id.
        this.drawerLayout.setTag(null);
        this.frameContent.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so running the bindings only clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    /**
     * Sets the flag and asks the base class for a rebind, which later calls executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Every variable id is accepted and its value discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are registered (count 0), so this returns false for any id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
