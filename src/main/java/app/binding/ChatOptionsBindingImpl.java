/*
 * Builds the concrete binding in one walk over the inflated layout. The static id map tells
 * mapBindings which slot of a ten-entry array each id fills, and the private constructor casts
 * each slot into the matching parent field. The layout has no variables or observed fields, so the
 * dirty flag only records whether the rebind requested at construction has run.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.sudarshanclasses.courses.R;

public class ChatOptionsBindingImpl extends ChatOptionsBinding  {

    /**
     * Maps view ids to array slots, and mapBindings fills slot 0 from the root's layout tag. For
     * example, R.id.txt_block_user maps to 8, and bindings[8] becomes txtBlockUser.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_recent_reacitons, 1);
        sViewsWithIds.put(R.id.edt_chat, 2);
        sViewsWithIds.put(R.id.txt_reply_in_thread, 3);
        sViewsWithIds.put(R.id.txt_copy_text, 4);
        sViewsWithIds.put(R.id.txt_see_reactions, 5);
        sViewsWithIds.put(R.id.txt_report_user, 6);
        sViewsWithIds.put(R.id.txt_report_message, 7);
        sViewsWithIds.put(R.id.txt_block_user, 8);
        sViewsWithIds.put(R.id.txt_copy_link_to_msg, 9);
    }
    /**
     * -1 sets every bit, so hasPendingBindings reports true from creation until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public ChatOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 to 9; a mapped slot of 10 or more would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ChatOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vanniktech.emoji.EmojiEditText) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Clears the layout tag that placed this view in slot 0, then setRootTag stores this
        // binding on the root for later lookup.
        this.optionsLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since there are no expressions to evaluate and a scheduled rebind
        // writes nothing to the views.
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
    /**
     * Marks the binding dirty and asks the base class to schedule executeBindings; the constructor
     * calls this once.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Accepts any id and ignores the value; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The local field count is 0, so no observable is registered and this returns false for every
     * id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
