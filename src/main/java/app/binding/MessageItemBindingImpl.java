/*
 * Concrete binding for item_message with a 28-slot layout. The static table assigns each of 27
 * view ids a slot from 1 to 27. The public constructor has mapBindings fill the slot array from
 * the inflated tree, and the private constructor casts the slots into MessageItemBinding2's fields
 * in that class's parameter order. It keeps the slot-0 root itself, then registers on the root and
 * marks itself dirty. There are no variables, so the binding pass only clears the dirty flag that
 * markDirty and invalidateAll set.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class MessageItemBindingImpl extends MessageItemBinding2 {
  /**
   * Maps view ids to slot numbers. The id names differ from the field names they end up in, for
   * example rv_replies_small becomes repliesList and ll_message becomes messageLayout.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.rl_message, 1);
    viewIntArray.put(R.id.card_user, 2);
    viewIntArray.put(R.id.iv_user, 3);
    viewIntArray.put(R.id.txt_initials, 4);
    viewIntArray.put(R.id.ll_message, 5);
    viewIntArray.put(R.id.txt_name, 6);
    viewIntArray.put(R.id.txt_time, 7);
    viewIntArray.put(R.id.txt_message, 8);
    viewIntArray.put(R.id.iv_chat_image, 9);
    viewIntArray.put(R.id.card_image_attachments, 10);
    viewIntArray.put(R.id.rv_image_attachments, 11);
    viewIntArray.put(R.id.rv_files, 12);
    viewIntArray.put(R.id.flow_reactions, 13);
    viewIntArray.put(R.id.card_link, 14);
    viewIntArray.put(R.id.txt_site_title, 15);
    viewIntArray.put(R.id.iv_link_cover, 16);
    viewIntArray.put(R.id.txt_site_description, 17);
    viewIntArray.put(R.id.iv_site_icon, 18);
    viewIntArray.put(R.id.txt_site_name, 19);
    viewIntArray.put(R.id.rv_replies_small, 20);
    viewIntArray.put(R.id.txt_replies, 21);
    viewIntArray.put(R.id.card_join_now, 22);
    viewIntArray.put(R.id.ll_welcome_message, 23);
    viewIntArray.put(R.id.ll_welcome, 24);
    viewIntArray.put(R.id.txt_channel_emoji, 25);
    viewIntArray.put(R.id.txt_channel_title, 26);
    viewIntArray.put(R.id.rv_onboarding, 27);
  }
  /**
   * Starts at -1 so that a fresh instance reports pending work. Only 0 means the binding pass has
   * run.
   */
  private long dirtyFlags = -1L;
  // views
  private final LinearLayoutCompat rootLayout;

  public MessageItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 28 slots: 27 listed ids in slots 1 to 27, plus slot 0 for the root LinearLayoutCompat.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIndexes));
  }
  private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, slot 10
    // (card_image_attachments) is first as cardImageAttachments, slot 22 (card_join_now) is second
    // as cardJoinNow, and slot 1 (rl_message) arrives later as messageRoot. A cast fails with
    // ClassCastException if a view's type differs.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (com.google.android.material.card.MaterialCardView) bindings[22]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (com.community.utils.FlowLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // Slot 0 is kept only in this class, because MessageItemBinding2 has no field for the root
    // layout.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view, so it can be looked up from the view later.
    setRootTag(root);
    // Runs after all fields are set, so the rebind it requests finds a fully built binding.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing to 0 ends the pending state that the constructor's markDirty started.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the lock that guards every write of dirtyFlags.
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
    // The rebind is only requested here and runs later through the binding's scheduling, outside
    // the lock.
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the same single bit as markDirty, so both calls trigger the same empty
                // pass.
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
        // No observable field was registered, because the local field count is 0, so no change can
        // ask for a rebind.
        return false;
    }
}
