/*
 * Data-binding class for an upload item with a LinearLayoutCompat root. mapBindings fills a
 * four-slot array: slot 0 is the root, and slots 1 to 3 are the title, card and image from
 * sViewsWithIds. The private constructor passes the card, image and title to the base. No
 * variables are bound, so executeBindings only clears the dirty flag set by invalidateAll.
 */
package app.binding2;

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

public class UploadItemBinding extends UploadItemBindingBase {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title_upload, 1);
        sViewsWithIds.put(R.id.frame_upload, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }

    private final LinearLayoutCompat rootView;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. It becomes 0 only after
     * executeBindings, which is when hasPendingBindings turns false.
     */
    private long mDirtyFlags = -1L;

    public UploadItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 must cover slot 0 plus the three ids in sViewsWithIds, the highest of which
        // maps to slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private UploadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 2, 3, 1 to match the base's parameter order of card, image, title.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.rootView = (LinearLayoutCompat) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
