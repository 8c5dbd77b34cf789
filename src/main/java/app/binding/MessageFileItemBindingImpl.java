/*
 * Concrete binding for item_message_file. A static table maps each view id to an array slot. The
 * public constructor lets ViewDataBinding.mapBindings walk the inflated tree once and fill a
 * 14-slot array, and the private constructor casts those slots into the superclass fields. The
 * layout has no variables or observed fields, so the dirty flag is the only state: construction
 * marks it dirty and requests a rebind, executeBindings only clears it, and hasPendingBindings
 * reports whether that has happened yet.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class MessageFileItemBindingImpl extends MessageFileItemBinding {
  /**
   * Id-to-slot table shared by every instance and filled once in the static block. Slot 0 is not
   * listed; it is read below as the root LinearLayoutCompat.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.card_image, 1);
    viewIntArray.put(R.id.iv_image, 2);
    viewIntArray.put(R.id.card_video, 3);
    viewIntArray.put(R.id.iv_thumbnail, 4);
    viewIntArray.put(R.id.txt_duration, 5);
    viewIntArray.put(R.id.card_other_attachments, 6);
    viewIntArray.put(R.id.iv_file_icon, 7);
    viewIntArray.put(R.id.txt_file_name, 8);
    viewIntArray.put(R.id.txt_file_size, 9);
    viewIntArray.put(R.id.card_audio, 10);
    viewIntArray.put(R.id.ib_play_pause, 11);
    viewIntArray.put(R.id.audio_seekbar, 12);
    viewIntArray.put(R.id.txt_audio_duration, 13);
  }
  /**
   * Starts at -1 (all bits set), so the binding already counts as pending before the constructor's
   * markDirty runs. A value of 0 means nothing is pending.
   */
  private long dirtyFlags = -1L;
  // views
  private final LinearLayoutCompat rootLayout;

  public MessageFileItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // 14 is the slot count: the 13 ids in viewIndexes occupy slots 1 to 13, plus slot 0.
    // mapBindings returns an Object[] of that length.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexes));
  }
  private MessageFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers come from viewIndexes: R.id.audio_seekbar is slot 12 and becomes audioSeekBar;
    // R.id.card_image is slot 1 and becomes cardImage. Each cast throws ClassCastException if the
    // view at that id has another type.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so a lookup from the view, such as
    // DataBindingUtil.getBinding, returns this instance.
    setRootTag(root);
    // Kept last so that the rebind it requests can only reach executeBindings after every field is
    // assigned.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flag is the whole bind. Afterwards
        // hasPendingBindings returns false until markDirty or invalidateAll runs again.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the writers take, so a flag set on another thread is seen here.
    synchronized(this) {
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
    // Called outside the lock; requestRebind schedules the pending binding pass instead of running
    // it inline.
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This has the same effect as markDirty, because 0x1 is the only flag bit this
                // binding uses.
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
        // With a local field count of 0 no observable is registered, so the empty switch matches
        // nothing and false reports that no rebind is needed.
        return false;
    }
}
