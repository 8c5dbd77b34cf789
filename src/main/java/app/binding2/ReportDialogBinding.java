/*
 * Data-binding class for a report dialog layout with a RelativeLayout root. mapBindings fills a
 * six-slot array: slot 0 is the root, and slots 1 to 5 hold the title, close button, description,
 * report list and submit button. The private constructor casts these and passes them to the base
 * in the base's own parameter order. No variables are bound, so the dirty flag only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

public class ReportDialogBinding extends ReportDialogBindingBase {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.ib_close, 2);
        sViewsWithIds.put(R.id.txt_description, 3);
        sViewsWithIds.put(R.id.rv_report_block, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ReportDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ReportDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects submit, close, list, description, title, so the slots are read as 5, 2,
        // 4, 3, 1 rather than in id order. Swapping them would cast the wrong view.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (AppCompatImageButton) bindings[2]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
