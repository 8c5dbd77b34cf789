/*
 * Shows the attachments of one message as a list of cards, choosing an image card, a video card or
 * a generic file card for each AssetModel by its file type, and adding a player for audio. Taps on
 * the image, the video thumbnail or the file card all go through openFile to
 * MediaTypes.openAttachment. A tap elsewhere on the row puts the owning message into reply mode.
 * The play button hands that row's audio views to MessageFragment.togglePlayback. The adapter
 * keeps the list reference it was given and indexes it on every bind, so edits to that list appear
 * only after the adapter is notified.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.cylara.MessageFragment;
import app.binding.MessageFileItemBinding;
import models.AssetModel;
import models.MessageModel;
import app.utils.AppUtils;
import utils.ImageCropper;
import utils.MediaTypes;

public final class FilesAdapter2 extends RecyclerView.Adapter<FilesAdapter2.FileViewHolder> {

    private final AppCompatActivity activity;
    private final MessageFragment messageFragment;
    /**
     * The message that owns every attachment in filesList; it is passed on both when a file is
     * opened and when reply mode starts.
     */
    private final MessageModel messageModel;
    /**
     * Kept as the reference passed in; getItemCount and onBindViewHolder index it directly, and
     * the whole list is also handed to openAttachment.
     */
    private final ArrayList<AssetModel> filesList;

    private int playingPosition;

    /**
     * Holds the generated binding so onBindViewHolder can reach each card and view of the row
     * directly.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {

        private final MessageFileItemBinding binding;

        public FileViewHolder(MessageFileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MessageFileItemBinding getBinding() {
            return this.binding;
        }
    }

    public FilesAdapter2(AppCompatActivity activity, MessageFragment messageFragment, MessageModel messageModel, ArrayList<AssetModel> filesList) {
        this.activity = activity;
        this.messageFragment = messageFragment;
        this.messageModel = messageModel;
        this.filesList = filesList;
        this.playingPosition = -1;
    }

    /**
     * This handler and the two below do the same thing, opening the tapped asset through openFile;
     * they differ only in the view onBindViewHolder attaches them to.
     */
    private static final void onThumbClick(FilesAdapter2 filesAdapter2, AssetModel assetModel, View view) {
        filesAdapter2.openFile(filesAdapter2.activity, filesAdapter2.messageFragment, assetModel);
    }

    private static final void onNameClick(FilesAdapter2 filesAdapter2, AssetModel assetModel, View view) {
        filesAdapter2.openFile(filesAdapter2.activity, filesAdapter2.messageFragment, assetModel);
    }

    private static final void onActionClick(FilesAdapter2 filesAdapter2, AssetModel assetModel, View view) {
        filesAdapter2.openFile(filesAdapter2.activity, filesAdapter2.messageFragment, assetModel);
    }

    /**
     * Reply mode targets the whole message rather than the tapped asset and uses the tag
     * "reply_list"; the tap is dropped when the fragment is null.
     */
    private static final void onReplyClick(FilesAdapter2 filesAdapter2, View view) {
        MessageFragment messageFragment = filesAdapter2.messageFragment;
        if (messageFragment != null) {
            messageFragment.enterReplyMode(filesAdapter2.messageModel, "reply_list");
        }
    }

    /**
     * Does nothing for an asset without a URL. The position is the value captured when the row was
     * bound. The row's button, duration text and seek bar go to the fragment so it can drive that
     * row's player.
     */
    private static final void onPlayPauseClick(AssetModel assetModel, FilesAdapter2 filesAdapter2, int position, FileViewHolder holder, View view) {
        String url = assetModel.getUrl();
        if (url != null) {
            MessageFragment messageFragment = filesAdapter2.messageFragment;
            AppCompatImageButton appCompatImageButton = holder.getBinding().playPauseButton;
            AppCompatTextView appCompatTextView = holder.getBinding().audioDurationText;
            AppCompatSeekBar appCompatSeekBar = holder.getBinding().audioSeekBar;
            messageFragment.togglePlayback(position, appCompatImageButton, appCompatTextView, appCompatSeekBar, url);
        }
    }

    /**
     * The fragment is dereferenced here, so opening a file needs a non-null MessageFragment;
     * openAttachment also gets the full filesList, the tag "message" and the fragment's parent
     * message.
     */
    private final void openFile(AppCompatActivity activity, MessageFragment messageFragment, AssetModel file) {
        MediaTypes.INSTANCE.openAttachment(activity, messageFragment, file, this.messageModel, this.filesList, "message", messageFragment.getParentMessage());
    }

    @Override
    public int getItemCount() {
        return this.filesList.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // The type decides which card is visible: image, video, or a generic file card (with the
        // player card for audio). Each branch resets the others because holders are reused.
        AssetModel assetModel = this.filesList.get(position);
        if (MediaTypes.INSTANCE.isImage(assetModel.getFileType())) {
            holder.getBinding().cardImage.setVisibility(View.VISIBLE);
            holder.getBinding().cardOtherAttachments.setVisibility(View.GONE);
            holder.getBinding().cardVideo.setVisibility(View.GONE);
            holder.getBinding().cardAudio.setVisibility(View.GONE);
            ImageCropper.INSTANCE.loadImage(holder.getBinding().imageView, assetModel.getUrl(), null, null, null);
        } else if (MediaTypes.INSTANCE.isVideo(assetModel.getFileType())) {
            holder.getBinding().cardImage.setVisibility(View.GONE);
            holder.getBinding().cardOtherAttachments.setVisibility(View.GONE);
            holder.getBinding().cardAudio.setVisibility(View.GONE);
            holder.getBinding().cardVideo.setVisibility(View.VISIBLE);
            ImageCropper.INSTANCE.loadImage(holder.getBinding().thumbnailView, assetModel.getThumbnailUrl(), null, null, null);
            TextView textView = holder.getBinding().durationText;
            // A missing duration is shown as 0. The long is cast to int before formatting, so a
            // value above Integer.MAX_VALUE would wrap around.
            Long duration = assetModel.getDuration();
            textView.setText(AppUtils.formatDuration((int) (duration != null ? duration.longValue() : 0L)));
        } else {
            holder.getBinding().cardImage.setVisibility(View.GONE);
            holder.getBinding().cardOtherAttachments.setVisibility(View.VISIBLE);
            holder.getBinding().cardVideo.setVisibility(View.GONE);
            // The player card is for audio files only.
            holder.getBinding().cardAudio.setVisibility(MediaTypes.INSTANCE.isAudio(assetModel.getFileType()) ? View.VISIBLE : View.GONE);
            holder.getBinding().fileNameText.setText(assetModel.getFileName());
            holder.getBinding().fileIcon.setImageResource(MediaTypes.INSTANCE.getFileIcon(assetModel.getFileType()));
        }
        // The size line is shared by all card types and is hidden when the size is null or empty.
        // Otherwise it must hold a plain decimal byte count such as "2048", because Long.parseLong
        // throws NumberFormatException on any other text.
        CharSequence fileSize = assetModel.getFileSize();
        if (!(fileSize == null || fileSize.length() == 0)) {
            holder.getBinding().fileSizeText.setVisibility(View.VISIBLE);
            TextView textView2 = holder.getBinding().fileSizeText;
            String fileSize2 = assetModel.getFileSize();
            textView2.setText(AppUtils.formatFileSize(Long.parseLong(fileSize2)));
        } else {
            holder.getBinding().fileSizeText.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so a recycled holder never acts on the asset of
        // its earlier position; the file card, the image and the video thumbnail all open the
        // file.
        holder.getBinding().cardOtherAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesAdapter2.onThumbClick(FilesAdapter2.this, assetModel, view);
            }
        });
        holder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesAdapter2.onNameClick(FilesAdapter2.this, assetModel, view);
            }
        });
        holder.getBinding().thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesAdapter2.onActionClick(FilesAdapter2.this, assetModel, view);
            }
        });
        // The row's own listener catches taps that miss the inner views with their own handlers
        // and turns them into reply mode.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesAdapter2.onReplyClick(FilesAdapter2.this, view);
            }
        });
        // Every row gets this listener, but the button is only visible on the audio card shown for
        // audio files.
        holder.getBinding().playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesAdapter2.onPlayPauseClick(assetModel, FilesAdapter2.this, position, holder, view);
            }
        });
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the inflated row to the parent itself.
        MessageFileItemBinding messageFileItemBinding = MessageFileItemBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        return new FileViewHolder(messageFileItemBinding);
    }
}
