/*
 * Maps a 37-slot chat screen layout onto ChatScreenBinding's view fields. These include the
 * composer (text field, attach, record and send controls, attachment list, audio-recording row
 * with animation and duration), the message and reply lists, a parent-message header, a
 * link-preview card, a suggestion strip, no-permission and empty states, a progress bar and a
 * nested shimmer binding. The public constructor runs mapBindings with the id table. The private
 * one casts each slot into the superclass constructor, clears the tags of relativeFirst and the
 * slot-1 root layout, and attaches itself to the root view. With no variables, the binding pass
 * only resets the dirty flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class ThreadBindingImpl extends ChatScreenBinding {
  /**
   * Numbering starts at 2: ids take slots 2 to 36, and slots 0 and 1 are read below as a
   * RelativeLayout and a LinearLayoutCompat.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.shimmer_layout, 2);
    viewIntArray.put(R.id.scroll_replies, 3);
    viewIntArray.put(R.id.ll_parent_message, 4);
    viewIntArray.put(R.id.txt_title_parent_message, 5);
    viewIntArray.put(R.id.frame_parent_message, 6);
    viewIntArray.put(R.id.txt_replies_count, 7);
    viewIntArray.put(R.id.rv_replies, 8);
    viewIntArray.put(R.id.rv_messages, 9);
    viewIntArray.put(R.id.ll_empty_state, 10);
    viewIntArray.put(R.id.progress_bar, 11);
    viewIntArray.put(R.id.frame_channels_onboarding, 12);
    viewIntArray.put(R.id.frame_mentions, 13);
    viewIntArray.put(R.id.card_link, 14);
    viewIntArray.put(R.id.txt_site_title, 15);
    viewIntArray.put(R.id.iv_link_cover, 16);
    viewIntArray.put(R.id.txt_site_description, 17);
    viewIntArray.put(R.id.iv_site_icon, 18);
    viewIntArray.put(R.id.txt_site_name, 19);
    viewIntArray.put(R.id.ll_bottom, 20);
    viewIntArray.put(R.id.scroll_message_suggestions, 21);
    viewIntArray.put(R.id.txt_message_suggestion, 22);
    viewIntArray.put(R.id.card_more_suggestions, 23);
    viewIntArray.put(R.id.rl_no_permission, 24);
    viewIntArray.put(R.id.ll_send_message, 25);
    viewIntArray.put(R.id.card_edt, 26);
    viewIntArray.put(R.id.ll_send_inner, 27);
    viewIntArray.put(R.id.edt_chat, 28);
    viewIntArray.put(R.id.ib_attach, 29);
    viewIntArray.put(R.id.ib_record, 30);
    viewIntArray.put(R.id.rv_attachments, 31);
    viewIntArray.put(R.id.rl_audio_recording, 32);
    viewIntArray.put(R.id.lottie_recording, 33);
    viewIntArray.put(R.id.txt_audio_duration, 34);
    viewIntArray.put(R.id.ib_send, 35);
    viewIntArray.put(R.id.flow_files, 36);
  }
  /**
   * Starts at -1, so a new binding reports pending work until its first binding pass.
   */
  private long dirtyFlags = -1L;
  // views
  private final LinearLayoutCompat rootLayout;

  public ThreadBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 37 slots, indices 0 to 36: the 35 listed ids plus slots 0 and 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIndexes));
  }
  private ThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (shimmer_layout) is the only slot that is not cast. When present, its view is wrapped
    // by ShimmerBinding.bind into a nested binding; when absent, null is passed instead of
    // failing. Every other slot is cast to its view type, for example slot 28 (edt_chat) to
    // EmojiEditText and slot 33 (lottie_recording) to LottieAnimationView, and a mismatched type
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[26]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[23]
        , (com.vanniktech.emoji.EmojiEditText) bindings[28]
        , (com.community.utils.FlowLayout) bindings[36]
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[35]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
        , (com.airbnb.lottie.LottieAnimationView) bindings[33]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[24]
        , (androidx.recyclerview.widget.RecyclerView) bindings[31]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.HorizontalScrollView) bindings[21]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , bindings[2] != null ? ShimmerBinding.bind((android.view.View) bindings[2]) : null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // relativeFirst belongs to ChatScreenBinding, so it can only be touched after super(...) has
    // returned.
    this.relativeFirst.setTag(null);
    // Slot 1 is held only by this class as a LinearLayoutCompat, while slot 0 went to the
    // superclass as a RelativeLayout.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Sets the single dirty bit and requests a rebind once every field, including the nested
    // shimmer binding, is in place.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so clearing the flag completes the pass.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flag under the same lock its writers take.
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
    // Requested outside the lock; the pass runs later through the binding's own scheduling.
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Same single bit as markDirty, so invalidating everything triggers the same empty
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
        // Nothing is observed, because the local field count is 0, so no change can ask for a
        // rebind.
        return false;
    }
}
