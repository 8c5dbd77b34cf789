/*
 * Holds typed, final references to the views of the item_message_file layout: an image card with
 * its image, a video card with thumbnail and duration text, a generic attachment card with icon,
 * name and size, and an audio card with play/pause button, seek bar and duration text. A subclass
 * looks the views up and passes them to the protected constructor, which stores each one once. The
 * static inflate methods create the layout and return the binding typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public abstract class MessageFileItemBinding extends ViewDataBinding {
  public final AppCompatSeekBar audioSeekBar;

  public final MaterialCardView cardAudio;

  public final MaterialCardView cardImage;

  public final MaterialCardView cardOtherAttachments;

  public final MaterialCardView cardVideo;

  public final AppCompatImageButton playPauseButton;

  public final AppCompatImageView fileIcon;

  public final AppCompatImageView imageView;

  public final AppCompatImageView thumbnailView;

  public final AppCompatTextView audioDurationText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView fileNameText;

  public final AppCompatTextView fileSizeText;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order. Several share a type (four MaterialCardViews, four AppCompatTextViews), so
   * a swapped pair still compiles but wires the wrong view.
   */
  protected MessageFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar audioSeekBar, MaterialCardView cardAudio,
      MaterialCardView cardImage, MaterialCardView cardOtherAttachments,
      MaterialCardView cardVideo, AppCompatImageButton playPauseButton,
      AppCompatImageView fileIcon, AppCompatImageView imageView,
      AppCompatImageView thumbnailView, AppCompatTextView audioDurationText,
      AppCompatTextView durationText, AppCompatTextView fileNameText,
      AppCompatTextView fileSizeText) {
    // MessageFileItemBindingImpl passes 0 as the local field count, because nothing in this layout
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSeekBar = audioSeekBar;
    this.cardAudio = cardAudio;
    this.cardImage = cardImage;
    this.cardOtherAttachments = cardOtherAttachments;
    this.cardVideo = cardVideo;
    this.playPauseButton = playPauseButton;
    this.fileIcon = fileIcon;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.audioDurationText = audioDurationText;
    this.durationText = durationText;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
  }

  public static MessageFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless the app installs
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_message_file, attaches it to root only when attachToRoot is true, and casts
    // the binding created for that layout to this type.
    return ViewDataBinding.<MessageFileItemBinding>inflateInternal(inflater, R.layout.item_message_file, root, attachToRoot, component);
  }
}
