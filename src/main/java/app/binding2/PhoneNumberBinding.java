/*
 * Binds a phone-number layout in the same way as the login binding. Ids map to slots, mapBindings
 * fills a four-slot array, and the constructor hands the country picker, the number field and the
 * title to CountryPhoneBinding. The dirty flag starts with every bit set, and executeBindings
 * resets it to zero.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.sudarshanclasses.courses.R;

public class PhoneNumberBinding extends CountryPhoneBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three ids occupy slots 1 to 3; slot 0 is the root, so mapBindings is asked for 4 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_title_phone, 1);
    sViewsWithIds.put(R.id.ccp, 2);
    sViewsWithIds.put(R.id.edt_phone_number, 3);
  }

  private long mDirtyFlags = -1L;

  // views
  private final LinearLayoutCompat rootLayout;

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

  public PhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindingss) {
    // The argument order follows the superclass constructor, not the slot order: slot 2, then slot
    // 3, then slot 1.
    super(bindingComponent, root, 0
    , (CountryCodePicker) bindingss[2], (AppCompatEditText) bindingss[3], (AppCompatTextView) bindingss[1]);this.rootLayout = (LinearLayoutCompat)bindingss[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Sets the flag to 1 under the lock and calls requestRebind after leaving it, so a rebind is
   * scheduled even though executeBindings has nothing to apply.
   */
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
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
