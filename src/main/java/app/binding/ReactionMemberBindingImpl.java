/*
 * Concrete binding for item_reaction_member. The static table gives five child ids slots 1 to 5 in
 * the array mapBindings fills, with slot 0 the LinearLayoutCompat root, and the private
 * constructor casts those slots into the base fields. No variables or expressions exist, so the
 * dirty flag only records a requested rebind: markDirty and invalidateAll set it to 1 and call
 * requestRebind, and executeBindings sets it back to 0.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public class ReactionMemberBindingImpl extends ReactionMemberBinding {
    /**
     * card_user_pic maps to 1, iv_user to 2, txt_initials to 3, emoji_text to 4 and txt_name to 5;
     * a child not found leaves its slot null.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayoutCompat container;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_user_pic, 1);
        sparseIntArray.put(R.id.iv_user, 2);
        sparseIntArray.put(R.id.txt_initials, 3);
        sparseIntArray.put(R.id.emoji_text, 4);
        sparseIntArray.put(R.id.txt_name, 5);
    }

    public ReactionMemberBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since no view values are computed.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so it reflects the latest markDirty,
            // invalidateAll or executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ReactionMemberBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // For example, emoji_text in slot 4 becomes emojiText, the second parameter, while iv_user
        // in slot 2 goes third as ivUser.
        super(bindingComponent, view, 0, (MaterialCardView) views[1], (AppCompatTextView) views[4], (AppCompatImageView) views[2], (AppCompatTextView) views[3], (AppCompatTextView) views[5]);
        // markDirty at the end of the constructor turns this -1 into 1.
        this.mDirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) views[0];
        this.container = linearLayoutCompat;
        // Clears the root's plain tag; setRootTag then attaches this binding to the view.
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        markDirty();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so nothing triggers a rebind from here.
        switch (localFieldId) {
        }
        return false;
    }
}
