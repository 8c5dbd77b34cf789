/*
 * Fills an eight-slot array with mapBindings. Slot 0 is the root RelativeLayout, and sViewsWithIds
 * places the progress include, title, subtitle, main and bottom layouts, submit button and skip
 * text at slots 1 to 7. The private constructor passes these to OnboardingBinding in that class's
 * parameter order, which differs from the slot order, and wraps slot 1 in a ProgressBinding. The
 * layout declares no variables, so the remaining overrides only track a pending flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

public class OnboardingBindingImpl extends OnboardingBinding    {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes the constructor reads; for example, btn_submit
        // at 6 is what becomes submitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_progress, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(com.sudarshanclasses.courses.R.id.txt_sub_title, 3);
        sViewsWithIds.put(R.id.ll_main, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
        sViewsWithIds.put(R.id.txt_skip, 7);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    private long dirtyFlags = -1L;

    public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the array size: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: slot 6 as submit
        // button, then 5, 4, 1 (as a ProgressBinding, or null when empty), 7, 3 and 2.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (LinearLayoutCompat) bindings[5]
            , (LinearLayoutCompat) bindings[4]
            , bindings[1] != null ? ProgressBinding.bind((View) bindings[1]) : null
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Slot 0 is the root; its tag is cleared before setRootTag associates this binding with
        // it.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned: it sets the flag to 0x1 and requests a
        // rebind, whose executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no field is observed, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }
}
