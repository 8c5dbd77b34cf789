/*
 * Shows the attachments queued in a message composer as RecyclerView rows and keeps them in step
 * with the owning MessageFragment. onBindViewHolder picks one of four layouts from the file's
 * media type (image, video, audio or other), draws upload progress, registers a ProgressCallback
 * for the row with the fragment, and wires the play, close and add buttons back to the fragment.
 * The items list is shared with the caller and changed in place by addAttachment,
 * removeAttachment, updateProgress and updateUploadStatus. Each change is followed by the matching
 * notify call, so RecyclerView positions stay equal to list indexes.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylara.MessageFragment;
import app.binding.AttachmentItemBinding;
import models.Attachment;
import models.UploadStatus;
import app.notifications.Analytics2;
import app.utils.AppUtils;
import utils.ImageCropper;
import utils.MediaTypes;

import java.io.File;
import java.util.ArrayList;

public final class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    private final AppCompatActivity activity;
    /**
     * This is the caller's own list, held by reference, so any change made to it must be followed
     * by a notify call or RecyclerView's positions drift from the data.
     */
    private final ArrayList<Attachment> items;
    private final MessageFragment messageFragment;

    public AttachmentAdapter(AppCompatActivity activity,
            ArrayList<Attachment> items,
            MessageFragment messageFragment) {
        this.activity = activity;
        this.items = items;
        this.messageFragment = messageFragment;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        AttachmentItemBinding binding = AttachmentItemBinding.inflate(inflater, parent, false);
        return new AttachmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        // All binding runs inside one try block, so a failure at any step, such as a failed media
        // read, leaves the row partly bound and only prints the stack trace.
        try {
            Attachment item = items.get(position);
            // File.length() returns 0 for a path that does not exist, so a missing file gives the
            // formatted size of zero rather than an error.
            String formattedSize = AppUtils.formatFileSize(new File(item.getPath()).length());

            // The type tests run in this order, so a path that matches more than one test takes
            // the first branch, and a path that matches none falls to the generic file layout.
            if (MediaTypes.INSTANCE.isImage(item.getPath())) {
                holder.getBinding().cardOtherAttachments.setVisibility(View.VISIBLE);
                holder.getBinding().cardImage.setVisibility(View.GONE);
                holder.getBinding().cardAudio.setVisibility(View.GONE);
                holder.getBinding().txtVideoDuration.setVisibility(View.GONE);
                holder.getBinding().frameImage.setVisibility(View.GONE);
                ImageCropper imageCropper = ImageCropper.INSTANCE;
                AppCompatImageView ivImage = holder.getBinding().ivImage;
                imageCropper.loadFile(ivImage, new File(item.getPath()));
            } else if (MediaTypes.INSTANCE.isVideo(item.getPath())) {
                holder.getBinding().cardOtherAttachments.setVisibility(View.VISIBLE);
                holder.getBinding().cardImage.setVisibility(View.VISIBLE);
                holder.getBinding().cardAudio.setVisibility(View.GONE);
                holder.getBinding().txtVideoDuration.setVisibility(View.VISIBLE);
                holder.getBinding().frameImage.setVisibility(View.GONE);
                String thumbnail = item.getThumbnailPath();
                boolean isMissing = (thumbnail == null) || thumbnail.length() == 0;
                // A thumbnail is generated only when the item has a null or empty thumbnail path.
                // The result is stored on the item through setThumbnail before the image is loaded
                // from getThumbnailPath().
                if (isMissing) {
                    items.get(position).setThumbnail(AppUtils.createVideoThumbnail(
                            activity, AppUtils.getThumbnailFilePath(item.getPath())
                    ));
                }
                ImageCropper imageCropper = ImageCropper.INSTANCE;
                AppCompatImageView ivImage = holder.getBinding().ivImage;
                imageCropper.loadFile(ivImage, new File(item.getThumbnailPath()));

                holder.getBinding().txtVideoDuration.setText(
                        String.valueOf(AppUtils.formatDuration((int) AppUtils.getMediaDuration(activity, item.getPath())))
                );
            } else if (MediaTypes.INSTANCE.isAudio(item.getPath())) {
                holder.getBinding().cardOtherAttachments.setVisibility(View.GONE);
                holder.getBinding().cardImage.setVisibility(View.GONE);
                holder.getBinding().frameImage.setVisibility(View.GONE);
                holder.getBinding().cardAudio.setVisibility(View.VISIBLE);
                holder.getBinding().txtAudioDuration.setText(
                        String.valueOf(AppUtils.formatDuration((int) AppUtils.getMediaDuration(activity, item.getPath())))
                );
            } else {
                holder.getBinding().cardOtherAttachments.setVisibility(View.GONE);
                holder.getBinding().frameImage.setVisibility(View.VISIBLE);
                holder.getBinding().cardImage.setVisibility(View.GONE);
                holder.getBinding().cardAudio.setVisibility(View.GONE);
                holder.getBinding().txtFileName.setText(MediaTypes.INSTANCE.getFileName(item.getPath()));
                holder.getBinding().ivFileIcon.setImageResource(
                        MediaTypes.INSTANCE.getIconRes(MediaTypes.INSTANCE.getFileType(item.getPath()))
                );

                // The size text is hidden when formatting gives null or an empty string; otherwise
                // the size is computed again from the file and shown.
                boolean isEmpty = (formattedSize == null) || formattedSize.length() == 0;
                if (isEmpty) {
                    holder.getBinding().txtFileSize.setVisibility(View.GONE);
                } else {
                    holder.getBinding().txtFileSize.setVisibility(View.VISIBLE);
                    holder.getBinding().txtFileSize.setText(
                            AppUtils.formatFileSize(new File(item.getPath()).length())
                    );
                }
            }

            holder.getBinding().linearProgressBar.setProgress(item.getProgress());
            // The bar stays visible for every status other than FINISHED, including a null status,
            // so an unfinished row still shows its last progress value.
            int progressBarVisibility = (item.getUploadStatus() == UploadStatus.FINISHED)
                    ? View.GONE : View.VISIBLE;
            holder.getBinding().linearProgressBar.setVisibility(progressBarVisibility);

            // Progress callback
            ProgressCallback callback = new ProgressCallback(item, holder, this, position);
            // The callback captures this holder and position, not a path, and is stored in the
            // fragment's map under the position. Binding another item at the same position later
            // registers that item's callback under the same key.
            messageFragment.getCallbacksByCode().put(position, callback);

            holder.getBinding().audioSeekBar.setOnTouchListener(new SeekBarTouchBlocker());

            // Click handlers
            holder.getBinding().ibPlayPause.setOnClickListener(view -> {
                // Playback is keyed by position and uses this row's play button, duration text and
                // seek bar. The null check skips both playback and the analytics event for an item
                // without a path.
                String path = item.getPath();
                if (path != null) {
                    messageFragment.togglePlayback(
                            position,
                            holder.getBinding().ibPlayPause,
                            holder.getBinding().txtAudioDuration,
                            holder.getBinding().audioSeekBar,
                            path
                    );
                    Analytics2.INSTANCE.trackAudioDuration((int) AppUtils
                            .getMediaDuration(activity, item.getPath()));
                }
            });

            // For audio rows, releasePlayer is called on the fragment and the removal is tracked
            // before the row is removed; other types are removed directly.
            holder.getBinding().ibClose.setOnClickListener(view -> {
                if (MediaTypes.INSTANCE.isAudio(item.getPath())) {
                    messageFragment.releasePlayer();
                    Analytics2.INSTANCE.trackRemoveAudio();
                }
                removeAttachment(item.getPath());
            });

            holder.getBinding().cardAdd.setOnClickListener(view -> {
                messageFragment.resetAudioState();
                messageFragment.openAttachmentSheet();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every fragment attachment whose path matches is removed, but only the first matching adapter
     * row. The index is found first; if no row matches, the fragment list is still filtered, but
     * neither notifyItemRemoved nor updateSendState runs.
     */
    public final void removeAttachment(String path) {
        int index = indexOfPath(path);

        kotlin.collections.CollectionsKt.removeAll(
                messageFragment != null ? messageFragment.getAttachments() : null,
                new PathFilter(path)
        );

        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
            if (messageFragment != null) {
                messageFragment.updateSendState();
            }
        }
    }

    /**
     * Returns the index of the first item whose path equals the given one, or -1. Kotlin's
     * String?.equals with ignoreCase false compares case-sensitively and treats two nulls as
     * equal.
     */
    public final int indexOfPath(String path) {
        int i = 0;
        for (Attachment attachment : items) {
            if (kotlin.text.StringsKt.equals(attachment.getPath(), path, false)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * The item is passed as a payload, but only the two-argument onBindViewHolder is overridden,
     * so RecyclerView rebinds the whole row and redraws the bar. An unknown path is ignored.
     */
    public final void updateProgress(String path, int progress) {
        int index = indexOfPath(path);
        if (index >= 0) {
            Attachment item = items.get(index);
            item.setProgress(progress);
            notifyItemChanged(index, item);
        }
    }

    /**
     * The rebind shows or hides the progress bar according to whether the new status is FINISHED.
     */
    public final void updateUploadStatus(String path, UploadStatus uploadStatus) {
        int index = indexOfPath(path);
        if (index >= 0) {
            Attachment item = items.get(index);
            item.setUploadStatus(uploadStatus);
            notifyItemChanged(index, item);
        }
    }

    /**
     * Appends the item and notifies its index; for example, a list of 3 gets the new item at index
     * 3. The fragment's attachment list is not changed here.
     */
    public final void addAttachment(Attachment item) {
        Log.d("MessageFragment >>>", "addAttachment: " + item.getPath());
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is the live list, so a caller's changes to it bypass the notify calls above.
     */
    public final ArrayList<Attachment> getItems() {
        return items;
    }

    public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final AttachmentItemBinding binding;

        public AttachmentViewHolder(@NonNull AttachmentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AttachmentItemBinding getBinding() {
            return binding;
        }
    }
}
