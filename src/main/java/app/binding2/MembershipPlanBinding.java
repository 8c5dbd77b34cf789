/*
 * Data binding for a membership plan screen with a loading layout, a design layout, a close card,
 * a cover image and a checklist list. It also covers annual and monthly plan cards with their
 * texts. The public constructor collects all views in one pass through mapBindings into a 22-slot
 * array, and the private constructor casts each slot into the base constructor. A dirty-flag word
 * guarded by the object lock records whether a rebind is pending. No variables or observable
 * fields are bound, so executeBindings only clears that word.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class MembershipPlanBinding extends MembershipPlanBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so the ids take slots 1 through 21.
     */
    private static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.loading_layout, 1);
        idToIndex.put(R.id.design_layout, 2);
        idToIndex.put(R.id.card_close, 3);
        idToIndex.put(R.id.iv_cover, 4);
        idToIndex.put(R.id.txt_title, 5);
        idToIndex.put(R.id.rv_checklist, 6);
        idToIndex.put(R.id.txt_choose_a_membership_plan, 7);
        idToIndex.put(R.id.card_annually, 8);
        idToIndex.put(R.id.txt_annually_title, 9);
        idToIndex.put(R.id.txt_annually_discount, 10);
        idToIndex.put(R.id.txt_annually_discounted_price, 11);
        idToIndex.put(R.id.txt_annually_price, 12);
        idToIndex.put(R.id.txt_annually_recur_time, 13);
        idToIndex.put(R.id.txt_annually_duration, 14);
        idToIndex.put(R.id.card_monthly, 15);
        idToIndex.put(R.id.txt_monthly_title, 16);
        idToIndex.put(R.id.txt_monthly_discount, 17);
        idToIndex.put(R.id.txt_monthly_discounted_price, 18);
        idToIndex.put(R.id.txt_monthly_price, 19);
        idToIndex.put(R.id.txt_monthly_recur_time, 20);
        idToIndex.put(R.id.txt_monthly_duration, 21);
    }

    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public MembershipPlanBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count: the root plus the 21 mapped ids. null is passed for the includes
        // argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, idToIndex));
    }

    private MembershipPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slot numbers jump
        // around; for example the annual card in slot 8 comes before the close card in slot 3. The
        // 0 tells ViewDataBinding that no fields are observed.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[15]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Clears the tag on rootLayout. setRootTag then attaches this binding to root, and
        // invalidateAll queues the first rebind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, under the same lock that hasPendingBindings() and executeBindings() use. requestRebind() runs after the lock is
     * released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set. It reads under the lock that invalidateAll and executeBindings() write
     * under.
     */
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
     * Clears every dirty bit, so hasPendingBindings() returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts every variable id and ignores the value, returning true as if it had been handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is observed, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }
}
