/*
 * Concrete binding for item_audio_room_user. Its static table gives six child ids slots 1 to 6 in
 * the array mapBindings fills, with slot 0 the LinearLayoutCompat root, and the private
 * constructor casts the slots into the base fields. With no variables or expressions, the dirty
 * flag only says a rebind was requested: markDirty and invalidateAll set it to 1 and call
 * requestRebind, and executeBindings sets it back to 0.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.sudarshanclasses.courses.R;

public class CylaRaUserBindingImpl extends CylaRaUserBinding {
    /**
     * Keys are view ids and values are slot indexes; a child not found in the layout leaves its
     * slot null.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayoutCompat container;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_user, 1);
        sparseIntArray.put(R.id.txt_initials, 2);
        sparseIntArray.put(R.id.card_mic, 3);
        sparseIntArray.put(R.id.iv_mic, 4);
        sparseIntArray.put(R.id.mic_anim, 5);
        sparseIntArray.put(R.id.txt_name, 6);
    }

    public CylaRaUserBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the slot count: the root plus six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there is nothing to write into the views.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen
            // here.
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private CylaRaUserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // For example, card_mic is slot 3 and becomes cardMic, iv_user is slot 1 and becomes
        // ivUser, and mic_anim is slot 5 and becomes micAnim.
        super(bindingComponent, view, 0, (FrameLayout) views[3], (AppCompatImageView) views[4], (AppCompatImageView) views[1], (LottieAnimationView) views[5], (AppCompatTextView) views[2], (AppCompatTextView) views[6]);
        // Overwritten with 1 by markDirty at the end of the constructor.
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
        // Always reports success and does not store the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field is observed, so every change report returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }
}
