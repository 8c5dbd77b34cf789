/*
 * Concrete binding for the registration form. mapBindings fills a thirteen-slot array: slot 0 is
 * the root RelativeLayout, and sViewsWithIds places twelve views at slots 1 to 12. The private
 * constructor casts each slot into the matching RegisterFormBinding field and wraps slot 1, the
 * progress include, in a ProgressBinding when it is present. No layout variables exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear the dirtyFlags
 * word under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sudarshanclasses.courses.R;

public class RegisterFormBindingImpl extends RegisterFormBinding   {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each input layout sits one slot before its edit text, for example input_layout_email at
        // 5 and edt_email at 6; the constructor's indexes depend on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_progress, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.input_layout_name, 3);
        sViewsWithIds.put(R.id.edt_name, 4);
        sViewsWithIds.put(R.id.input_layout_email, 5);
        sViewsWithIds.put(R.id.edt_email, 6);
        sViewsWithIds.put(R.id.input_layout_password, 7);
        sViewsWithIds.put(R.id.edt_password, 8);
        sViewsWithIds.put(R.id.input_layout_referral, 9);
        sViewsWithIds.put(R.id.edt_referral_code, 10);
        sViewsWithIds.put(R.id.cb_marketing_consent, 11);
        sViewsWithIds.put(R.id.btn_get_started, 12);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    /**
     * -1L sets every bit, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public RegisterFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the array size: the root at 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 12 as submit button, 11 as checkbox, edit
        // texts 6, 4, 8 and 10 for email, name, password and referral, 2 as back button, layouts
        // 5, 3, 7 and 9 in the same field order, and slot 1 as progress.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[12]
            , (AppCompatCheckBox) bindings[11]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[10]
            , (AppCompatImageButton) bindings[2]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[9]
            , bindings[1] != null ? ProgressBinding.bind((View) bindings[1]) : null
            );
        // The root is stored and its tag cleared before setRootTag associates this binding with
        // it.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Called once every field is assigned; it sets the flag to 0x1 and requests a rebind.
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
            // Any nonzero value counts as pending, including the initial -1L.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so rebinding only resets the flag to zero.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, so no variable affects the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no field is observed, so a change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
