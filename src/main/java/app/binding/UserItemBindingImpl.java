/*
 * Concrete MentionItemBinding for a row with a user card holding an image and initials, a second
 * card, a name and a secondary text line. Six ids map to slots 1 to 6 and the root
 * LinearLayoutCompat takes slot 0, giving mapBindings seven slots. The private constructor casts
 * the slots into the superclass in its parameter order, keeps the root locally, clears its tag,
 * registers the binding and marks it dirty. The binding pass only resets the dirty flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class UserItemBindingImpl extends MentionItemBinding {
  /**
   * card_user maps to slot 1 through txt_sub_text at slot 6; slot 0 is the root.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.card_user, 1);
    viewIntArray.put(R.id.iv_user, 2);
    viewIntArray.put(R.id.txt_initials, 3);
    viewIntArray.put(R.id.card_channel_here, 4);
    viewIntArray.put(R.id.txt_name, 5);
    viewIntArray.put(R.id.txt_sub_text, 6);
  }
  private long dirtyFlags = -1L;
  // views
  private final LinearLayoutCompat rootLayout;

  public UserItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 7 slots: the six listed ids plus slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
  }
  private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow MentionItemBinding's constructor order, not slot order: slot 4
    // (card_channel_here) precedes slot 1 (card_user). Both are MaterialCardViews, so a swapped
    // pair would compile yet bind the wrong cards.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // The root is kept here because it is not among the superclass constructor's view arguments.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the requested rebind sees every field set.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the whole binding pass, which makes hasPendingBindings return false.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock that every write of dirtyFlags also takes.
        if (dirtyFlags != 0) {
            return true;
        }
    }

    return false;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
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
        // With a local field count of 0, nothing is observed, so no field change triggers a
        // rebind.
        return false;
    }
}
