/*
 * Binds the login layout through the data-binding runtime. A static table maps view ids to array
 * slots, the public constructor asks ViewDataBinding.mapBindings to fill a 16-slot array from the
 * root, and the private constructor casts each slot into the fields of AuthBindingBase.
 * Construction marks the flag dirty and requests a rebind. executeBindings only clears the flag,
 * since no expressions or variables are bound.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.sudarshanclasses.courses.R;

public class LoginBinding extends AuthBindingBase {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
   * root, which is why numbering starts at 1 and the array has 16 entries for 15 ids.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_progress, 1);
    sViewsWithIds.put(R.id.ib_back, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.input_layout_email, 4);
    sViewsWithIds.put(R.id.edt_email, 5);
    sViewsWithIds.put(R.id.input_layout_password, 6);
    sViewsWithIds.put(R.id.edt_password, 7);
    sViewsWithIds.put(R.id.ll_phone_number, 8);
    sViewsWithIds.put(R.id.ccp, 9);
    sViewsWithIds.put(R.id.edt_phone_number, 10);
    sViewsWithIds.put(R.id.otp_view, 11);
    sViewsWithIds.put(com.sudarshanclasses.courses.R.id.txt_sub_title, 12);
    sViewsWithIds.put(R.id.ll_bottom, 13);
    sViewsWithIds.put(R.id.btn_submit, 14);
    sViewsWithIds.put(R.id.txt_skip, 15);
  }

  /**
   * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  // views
  private final RelativeLayout rootLayout;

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

  public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindingss) {
    // Slot numbers here must match the table above; for example, edt_password was put at 7, so
    // bindingss[7] becomes passwordInput. The included progress layout at slot 1 is wrapped with
    // ProgressBinding.bind only when present; otherwise rlProgress is null.
    super(bindingComponent, root, 0
    , (MaterialButton) bindingss[14], (CountryCodePicker) bindingss[9], (TextInputEditText) bindingss[5], (TextInputEditText) bindingss[7], (AppCompatEditText) bindingss[10], (AppCompatImageButton) bindingss[2], (TextInputLayout) bindingss[4], (TextInputLayout) bindingss[6], (LinearLayoutCompat) bindingss[13], (MaterialCardView) bindingss[8], (OtpView) bindingss[11], bindingss[1] != null ? ProgressBinding.bind((View) bindingss[1]) : null, (AppCompatTextView) bindingss[15], (AppCompatTextView) bindingss[12], (AppCompatTextView) bindingss[3]);this.rootLayout = (RelativeLayout)bindingss[0];
    // Clears the root view's tag. setRootTag then records this binding on the root so it can be
    // found again from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Sets the flag to 1 under the lock, then calls requestRebind() after releasing it.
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
        // Returns true for any id without storing anything, so callers see every variable as
        // accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
