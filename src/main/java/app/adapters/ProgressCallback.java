/*
 * A Kotlin one-argument function that receives upload progress for one attachment row and updates
 * that item's progress, progress bar and upload status.
 */
package app.adapters;

import models.Attachment;
import models.UploadStatus;

final class ProgressCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   final Attachment item;
   final AttachmentAdapter.AttachmentViewHolder holder;
   final AttachmentAdapter adapter;
   final int position;

   ProgressCallback(Attachment item, AttachmentAdapter.AttachmentViewHolder holder,
         AttachmentAdapter adapter, int position) {
      super(1);
      this.item = item;
      this.holder = holder;
      this.adapter = adapter;
      this.position = position;
   }

   public final void onProgress(int progress) {
      item.setProgress(progress);
      holder.getBinding().linearProgressBar.setProgress(item.getProgress());
      // Above 99 means 100 or more. For example, 100 marks the item FINISHED and 99 does not, and
      // the rebind requested next hides the bar.
      if (item.getProgress() > 99) {
         item.setUploadStatus(UploadStatus.FINISHED);
      }

      adapter.notifyItemChanged(position);
   }

   @Override
   public Object invoke(Object p1) {
      // Any Number is accepted, so an Integer or a Long progress both work, truncated by intValue.
      onProgress(((Number) p1).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
