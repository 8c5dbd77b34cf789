/*
 * Binds a RelativeLayout-rooted reaction row to the ChannelCardBinding superclass, supplying a
 * MaterialCardView, an image view and two text views. mapBindings gathers a five-slot array, with
 * the root in slot 0 and the four ids below in slots 1 to 4. The private constructor casts each
 * slot, attaches the binding to the root and calls initBinding. With no variables, each rebind
 * only zeroes dirtyFlags, which hasPendingBindings checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public class ReactionItemBinding2 extends ChannelCardBinding {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.card_reaction, 1);
        viewIdIndex.put(R.id.ib_add_reaction, 2);
        viewIdIndex.put(R.id.txt_reactions_count, 3);
        viewIdIndex.put(R.id.txt_more, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReactionItemBinding2(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdIndex));
    }

    private ReactionItemBinding2(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        // The text views go in as slot 4 (txt_more) and then slot 3 (txt_reactions_count), so the
        // superclass receives them in that order rather than in the id table's order.
        super(component, root, 0
                , (MaterialCardView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        // The root here is a RelativeLayout; a layout with any other root type would fail this
        // cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initBinding();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks flag 1 and asks for a rebind; the constructor calls this, so the first pass is
     * scheduled as soon as the binding exists.
     */
    public void initBinding() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
