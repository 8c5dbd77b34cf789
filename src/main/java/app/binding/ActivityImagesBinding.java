/*
 * Holds a view binding for an image viewer layout with a view pager, two text views, an avatar
 * text view and four image views. The static table gives each id its slot in the array mapBindings
 * fills, and the private constructor casts slots 1 to 8 into fields. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the binding's only state. No variables or
 * observed fields are defined, so a rebind changes no views.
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
 * Binding of activity_images (in the shape a data-binding build generates). Pages through a message's images, with the poster's name, avatar and time.
 */
public class ActivityImagesBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tv_posted_at, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.iv_posted_by, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_next_image, 7);
        sViewsWithIds.put(R.id.iv_previous_image, 8);
    }

    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final android.widget.TextView tvPostedAt;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPostedBy;
    /**
     * Despite its id, this field is a text view, so the layout's iv_avatar must be a text view for
     * the constructor's cast to succeed.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPreviousImage;
    private long mDirtyFlags = -1;

    public ActivityImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root and 1 to 8 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pager = (androidx.viewpager.widget.ViewPager) bindings[1];
        this.tvPostedAt = (android.widget.TextView) bindings[2];
        this.tvUserName = (android.widget.TextView) bindings[3];
        this.ivPostedBy = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        // Casts slot 5 to a text view, matching the field's type.
        this.ivAvatar = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.ivNextImage = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.ivPreviousImage = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        ((View) bindings[0]).setTag(null);
        // Tags the root so the binding can be found from its view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the flag.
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
        // Accepts no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
