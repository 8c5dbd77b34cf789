/*
 * Shows recent media as thumbnails that the user picks from inside a
 * ChooseAttachmentDialogFragment. Each row's select mark reflects Attachment.isSelected. Taps go
 * through onItemClick, which toggles selection on the shared items under a limit of five and then
 * shows or hides the dialog's Done button.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylara.ChooseAttachmentDialogFragment;
import app.binding.RecentMediaBinding;
import models.Attachment;
import app.utils.AppUtils;
import com.sudarshanclasses.courses.R;
import utils.ImageCropper;

import java.util.List;

public final class ChooseAttachmentAdapter extends RecyclerView.Adapter<ChooseAttachmentAdapter.ChooseItemViewHolder> {
   private final AppCompatActivity activity;
   private final List<Attachment> items;
   private final ChooseAttachmentDialogFragment chooseDialog;

   public ChooseAttachmentAdapter(AppCompatActivity activity,
                                  List<Attachment> items,
                                  ChooseAttachmentDialogFragment chooseAttachmentDialogFragment) {
      this.activity = activity;
      this.items = items;
      this.chooseDialog = chooseAttachmentDialogFragment;
   }

   @Override
   public ChooseAttachmentAdapter.ChooseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.activity);
      RecentMediaBinding binding = RecentMediaBinding.inflate(inflater, parent, false);
      return new ChooseAttachmentAdapter.ChooseItemViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(ChooseAttachmentAdapter.ChooseItemViewHolder holder, int position) {
      try {
         Attachment item = this.items.get(position);

         ImageCropper.INSTANCE.loadImage(holder.getBinding().imageView, item.getPath(), null, null, null);
         AppCompatImageView selectView;
         int iconRes;
         // Each bind sets one of the two drawables, so a recycled row never keeps the mark of the
         // item it showed before.
         if (item.isSelected()) {
            selectView = holder.getBinding().selectView;
            iconRes = R.drawable.ic_n_tick;
         } else {
            selectView = holder.getBinding().selectView;
            iconRes = R.drawable.shape_circle;
         }
         selectView.setImageResource(iconRes);

         // The listener captures the position at bind time; the notifyItemChanged after a toggle
         // rebinds the row and sets a fresh listener.
         holder.getBinding().imageView.setOnClickListener(view -> onItemClick(this, item, position, view));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Selected items are counted before toggling, so the cap is checked against the current state.
    * For example, with five selected, tapping an unselected sixth shows the toast and changes
    * nothing, while tapping one of the five deselects it and leaves four. Deselecting is never
    * blocked.
    */
   private static final void onItemClick(ChooseAttachmentAdapter adapter, Attachment item, int position, View view) {
      int count = 0;
      for (Attachment attachment : adapter.items) {
         if (attachment.isSelected()) {
            ++count;
         }
      }

      if (!item.isSelected() && count >= 5) {
         AppUtils.showToast(adapter.activity, "Maxmimum 5 images can be selected at a time.");
      } else {
         item.setSelected(!item.isSelected());
         adapter.notifyItemChanged(position);
      }

      // The items are counted again because the first count predates the toggle; Done then matches
      // the final state.
      count = 0;
      for (Attachment attachment : adapter.items) {
         if (attachment.isSelected()) {
            ++count;
         }
      }

      Button btnDone = adapter.chooseDialog.getBinding().btnDone;
      // Done shows only while at least one item is selected.
      if (count > 0) {
         btnDone.setVisibility(View.VISIBLE);
      } else {
         btnDone.setVisibility(View.GONE);
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final List<Attachment> getItems() {
      return this.items;
   }

   public static final class ChooseItemViewHolder extends RecyclerView.ViewHolder {
      private final RecentMediaBinding binding;

      public ChooseItemViewHolder(RecentMediaBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final RecentMediaBinding getBinding() {
         return this.binding;
      }
   }
}
