/*
 * Exposes the done button of the attachment chooser dialog. mapBindings finds it by id when the
 * binding is built. The constructor stores the button, moves the root's tag to this binding and
 * marks it dirty. The scheduled executeBindings only resets the flag, because the dialog's views
 * carry no bound expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

/**
 * Binding of dialog_choose_attachment (generated shape): the done button of the attachment chooser (ChooseAttachmentAdapter).
 */
public class DialogChooseAttachmentBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The only id entry: R.id.btn_done goes to slot 1, next to the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_done, 1);
    }

    @NonNull
    public final Button btnDone;

    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public DialogChooseAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 leaves room for the root and the done button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogChooseAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast to Button; if the view with that id has another type, construction fails with
        // ClassCastException.
        this.btnDone = (Button) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable id as handled while keeping no value, so the call has no visible
        // effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
