/*
 * Binds the promo-code layout to PromoCodesBindingBase. A static table assigns each of ten view
 * ids a slot, mapBindings fills an eleven-slot array from the root, and the private constructor
 * casts the slots into the base fields. Construction ends with markDirty, which sets the pending
 * flag and requests a rebind. executeBindings clears the flag and binds no values.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

public class PromoCodesBinding extends PromoCodesBindingBase {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 10 are fixed by this table and read back by index in the constructor. Changing a
    // number here without changing the matching cast would put the wrong view in a field or throw
    // a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_code, 1);
    sViewsWithIds.put(R.id.edt_promo_code, 2);
    sViewsWithIds.put(R.id.txt_apply, 3);
    sViewsWithIds.put(R.id.ib_clear_code, 4);
    sViewsWithIds.put(R.id.txt_invalid_promo_code, 5);
    sViewsWithIds.put(R.id.ll_promo_codes, 6);
    sViewsWithIds.put(R.id.txt_available_offers, 7);
    sViewsWithIds.put(R.id.rv_promo_codes, 8);
    sViewsWithIds.put(R.id.ll_no_promo_codes, 9);
    sViewsWithIds.put(R.id.txt_oops_no_promo_codes, 10);
  }

  private long mDirtyFlags = -1L;

  // views
  private final LinearLayoutCompat rootLayout;

    /**
     * Clears every flag under the same lock that hasPendingBindings() reads them with.
     */
    @Override
    protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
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

  public PromoCodesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private PromoCodesBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindingss) {
    // Base parameters take the slots in their own order. For example, noPromoContainer reads slot
    // 9 (ll_no_promo_codes) and promoListContainer reads slot 6 (ll_promo_codes). The root at slot
    // 0 is kept privately and not passed up.
    super(bindingComponent, root, 0
    , (MaterialCardView) bindingss[1], (AppCompatEditText) bindingss[2], (AppCompatImageButton) bindingss[4], (LinearLayoutCompat) bindingss[9], (LinearLayoutCompat) bindingss[6], (RecyclerView) bindingss[8], (AppCompatTextView) bindingss[3], (AppCompatTextView) bindingss[7], (AppCompatTextView) bindingss[5], (AppCompatTextView) bindingss[10]);this.rootLayout = (LinearLayoutCompat)bindingss[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
        synchronized(this) {
    mDirtyFlags = 1;;
}    requestRebind();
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
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases in the switch, every field change returns false and nothing is rebound.
        switch (localFieldId) {
        }
        return false;
    }
}
