/*
 * Declares the audio player dialog's play button, seek bar and time text as public final fields.
 * DialogPlayAudioBindingImpl finds these views and passes them up when it is built. Being
 * abstract, this class is only ever built through a subclass.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of dialog_play_audio (generated shape): play button, seek bar and time of the audio player (PlayAudioDialogFragment).
 */
public abstract class DialogPlayAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Views are passed in rather than looked up, so the subclass decides how they are found; the
   * local field count goes unchanged to ViewDataBinding.
   */
  protected DialogPlayAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView playButton,
      AppCompatSeekBar seekBar,
      AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.timeText = timeText;
  }
}
