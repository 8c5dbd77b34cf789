/*
 * Concrete signup form binding. The constructor maps the root and seven id-tagged children into
 * slots, passes them to CountryCodeFormBinding in that class's parameter order, and schedules a
 * first bind. The layout has no variables or expressions, so each binding pass does nothing but
 * clear the dirty flag.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.sudarshanclasses.courses.R;

public class SignupFormBindingImpl extends CountryCodeFormBinding {
    /**
     * These slot numbers decide the indexes read in the private constructor. With slot 0 taken by
     * the root, mapBindings receives a size of eight.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final LinearLayoutCompat mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.edt_name, 1);
        sparseIntArray.put(R.id.edt_email, 2);
        sparseIntArray.put(R.id.ccp, 3);
        sparseIntArray.put(R.id.edt_phone_number, 4);
        sparseIntArray.put(R.id.ll_state, 5);
        sparseIntArray.put(R.id.textInputLayout, 6);
        sparseIntArray.put(R.id.state_actv, 7);
    }

    public SignupFormBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private SignupFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The indexes are not sequential because the superclass order differs from the slot order:
        // picker 3, name 1, email 2, phone 4, state container 5, then state field 7 before input
        // layout 6. Changing a slot number above requires the matching index here, or the cast
        // fails at runtime.
        super(bindingComponent, view, 0, (CountryCodePicker) objArr[3], (AppCompatEditText) objArr[1], (AppCompatEditText) objArr[2], (AppCompatEditText) objArr[4], (LinearLayoutCompat) objArr[5], (AppCompatAutoCompleteTextView) objArr[7], (TextInputLayout) objArr[6]);
        this.mDirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        this.mRoot = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 1 and requests a rebind, so the views count as pending
        // until executeBindings resets the flag to 0.
        markDirty();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
