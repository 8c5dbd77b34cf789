/*
 * Holds the web view, progress bar and back image of the resource screen. Each view is found once,
 * by id, when the binding is built. The constructor maps the views, tags the root with this
 * binding and marks it dirty. The rebind that follows runs executeBindings, which only clears the
 * dirty flag because nothing is bound to variables or observable fields.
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
 * Binding of activity_resource_web_view (in the shape a data-binding build generates). Shows a link or a PDF in a web view, with its loader and the back button.
 */
public class ActivityResourceWebViewBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the three views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_resource, 1);
        sViewsWithIds.put(R.id.av_loading, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
    }

    @NonNull
    public final im.delight.android.webview.AdvancedWebView wvResource;
    @NonNull
    public final android.widget.ProgressBar avLoading;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    /**
     * Starts with every bit set (-1), so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityResourceWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityResourceWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.wvResource = (im.delight.android.webview.AdvancedWebView) bindings[1];
        this.avLoading = (android.widget.ProgressBar) bindings[2];
        this.ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
