/*
 * Plays one audio attachment in a centered, full-width dialog. The message and asset arrive as
 * arguments; the dialog closes if either is missing, and otherwise it shows the track length and
 * starts playback at once by clicking its own play button. togglePlayback owns a single
 * MediaPlayer: it builds and prepares one when none exists, resumes a paused one, or pauses a
 * playing one. While playing, a one-second CountDownTimer copies the position into the time text
 * and seek bar, and dragging the bar seeks the player. Completion, failure and destruction release
 * the player, so the next tap starts from a fresh one.
 */
package app.cylara;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.binding.DialogPlayAudioBinding;
import com.sudarshanclasses.courses.R;
import app.utils.AppUtils;
import utils.EventTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import models.AssetModel;
import models.MessageModel;

public final class PlayAudioDialogFragment extends DialogFragment {

    private final String TAG = "PlayAudioDialogFragment";
    public static final Companion Companion = new Companion(null);
    /**
     * Null when nothing is loaded. togglePlayback creates it, and releasePlayer stops, releases
     * and clears it, so any non-null value is a player that has not been released.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read from the arguments in onViewCreated; its URL is both the playback source and the input
     * to the length lookup.
     */
    private AssetModel assets;
    private MessageModel message;
    /**
     * At most one timer runs at a time, because startCountdown cancels any previous one before
     * starting its own.
     */
    private CountDownTimer countdownTimer;
    public DialogPlayAudioBinding binding;

    private static final void onPlayClick(PlayAudioDialogFragment this$0, View it) {
        this$0.togglePlayback();
    }

    /**
     * Runs when the track ends, or when its source fails to play. The player is released so the
     * next tap builds a fresh one, and the UI returns to the full-length, not-playing state.
     */
    private static final void onPlaybackCompleted(PlayAudioDialogFragment this$0, MediaPlayer mediaPlayer) {
        Log.d(this$0.TAG, "completed: ");
        this$0.releasePlayer();
        this$0.getBinding().seekBar.setProgress(0);
        TextView timeText = this$0.getBinding().timeText;
        AppCompatActivity activity = (AppCompatActivity) this$0.requireActivity();
        AssetModel assets = this$0.assets;

        showAudioLength(timeText, activity, assets != null ? assets.getUrl() : null);
        this$0.getBinding().playButton.setImageResource(R.drawable.ic_n_play_big);
    }

    /**
     * Shows the audio's length once it is known. It is read off the UI thread: a remote file's
     * length is fetched over the network.
     */
    private static void showAudioLength(TextView timeText, AppCompatActivity activity, String url) {
        // Each call starts a new plain thread for the lookup; the text is set through
        // timeText.post so that the view is changed on the UI thread.
        new Thread(() -> {
            long duration = AppUtils.getAudioDuration(activity, url);
            timeText.post(() -> timeText.setText(AppUtils.formatDuration((int) duration)));
        }).start();
    }

    /**
     * Needs an existing player. Each call replaces any running timer with one that lasts the
     * track's full duration and ticks every 1000 ms.
     */
    private final void startCountdown() {
        this.stopCountdown();
        Log.d(this.TAG, "Countdown timer started: ");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer);
        // Example: a 95,000 ms track gives a 95-second timer ticking about once a second,
        // including when it is started again on resume from a later position.
        long durationInMillis = (long) mediaPlayer.getDuration();
        this.countdownTimer = new CountDownTimer(durationInMillis, 1000L) {
            public void onTick(long millisUntilFinished) {
                // The player was released by completion, failure or destroy, so the tick ends the
                // timer instead of reading a player that is gone.
                if (PlayAudioDialogFragment.this.mediaPlayer == null) {
                    onFinish();
                    return;
                }

                MediaPlayer player = PlayAudioDialogFragment.this.mediaPlayer;
                Intrinsics.checkNotNull(player);

                int currentPosition = player.getCurrentPosition();
                // getCurrentPosition is in milliseconds and formatDuration receives seconds, so a
                // position of 61,500 ms is passed as 61.
                PlayAudioDialogFragment.this.getBinding().timeText.setText(String.valueOf(AppUtils.formatDuration(currentPosition / 1000)));
                // The bar works in milliseconds too, since onPrepared sets its max to the duration
                // in ms.
                PlayAudioDialogFragment.this.getBinding().seekBar.setProgress(currentPosition);

            }

            // Only clears the timer; the player and the labels are left as they are.
            public void onFinish() {
                onCountdownFinished(PlayAudioDialogFragment.this);
            }
        }.start();
    }

    private final void stopCountdown() {
        Log.d(this.TAG, "Countdown timer stopped: ");
        CountDownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countdownTimer = null;
    }

    public static final void onCountdownFinished(PlayAudioDialogFragment this$0) {
        this$0.stopCountdown();
    }

    /**
     * Stops, then releases, then clears the field; with no player it only clears the field, so it
     * can be called any number of times.
     */
    public final void releasePlayer() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.stop();
        }

        player = this.mediaPlayer;
        if (player != null) {
            player.release();
        }

        this.mediaPlayer = null;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView sets the binding; the null
     * return is never reached.
     */
    public final DialogPlayAudioBinding getBinding() {
        DialogPlayAudioBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * There are three outcomes, depending on the current player. With none, a new one is built,
     * prepared and started; if it exists but is not playing, it resumes; if it is playing, it
     * pauses. Example: the automatic first click builds the player, a second tap pauses it, and a
     * third resumes it and restarts the countdown.
     */
    public final void togglePlayback() {

        try {
            MediaPlayer current = this.mediaPlayer;
            // True when there is no player or it is not playing, which is the branch that starts
            // sound.
            if (current != null ? !current.isPlaying() : true) {

                if (this.mediaPlayer == null) {
                    this.releasePlayer();
                    this.mediaPlayer = new MediaPlayer();
                    MediaPlayer player = this.mediaPlayer;
                    Intrinsics.checkNotNull(player);

                    AssetModel assets = this.assets;

                    player.setDataSource(assets != null ? assets.getUrl() : null);
                    // The pause icon is shown right away, before preparation finishes and sound
                    // starts.
                    this.getBinding().playButton.setImageResource(R.drawable.ic_n_pause_big);
                    player = this.mediaPlayer;
                    Intrinsics.checkNotNull(player);
                    final PlayAudioDialogFragment fragment = this;

                    // Attached before preparing: a source that fails to prepare reports an error,
                    // which (with no error listener) ends in onCompletion too, so the failed player
                    // is released and the next tap builds a fresh one. onPlaybackCompleted
                    // releases this player.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public final void onCompletion(MediaPlayer completedPlayer) {
                            onPlaybackCompleted(fragment, completedPlayer);
                        }
                    });
                    // prepareAsync() loads the source off the UI thread; playback starts once it
                    // is ready.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public final void onPrepared(MediaPlayer preparedPlayer) {
                            // The order matters: the seek bar's range is set from the prepared
                            // duration before start, and the countdown starts last because
                            // startCountdown reads the duration from this player.
                            preparedPlayer.setLooping(false);
                            fragment.getBinding().seekBar.setMax(preparedPlayer.getDuration());
                            preparedPlayer.start();
                            fragment.startCountdown();
                        }
                    });
                    player.prepareAsync();
                } else {
                    // Resuming restarts the countdown, which also replaces any timer still running
                    // from before the pause.
                    this.getBinding().playButton.setImageResource(R.drawable.ic_n_pause_big);
                    if (this.mediaPlayer != null) {
                        MediaPlayer player = this.mediaPlayer;
                        Intrinsics.checkNotNull(player);
                        player.start();
                    }
                    this.startCountdown();
                }
            } else {
                // Only the player pauses. The countdown keeps ticking and redraws the paused
                // position until it runs out or a resume replaces it.
                this.getBinding().playButton.setImageResource(R.drawable.ic_n_play_big);
                if (this.mediaPlayer != null) {
                    MediaPlayer player = this.mediaPlayer;
                    Intrinsics.checkNotNull(player);
                    player.pause();
                }
            }
        } catch (Exception e) {
            // A failure in setup or playback control is logged and the dialog stays open; the
            // player is dropped, so the next tap builds a fresh one.
            e.printStackTrace();
            // Catches exceptions thrown directly by the calls above, such as an IOException from
            // setDataSource; errors reported later during preparation reach the completion
            // listener instead.
            this.releasePlayer();
            this.getBinding().playButton.setImageResource(R.drawable.ic_n_play_big);
        }

    }

    public void setBinding(DialogPlayAudioBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only assets is checked for null here; a null message is still accepted, and
         * onViewCreated then dismisses the dialog.
         */
        public final PlayAudioDialogFragment newInstance(MessageModel message, AssetModel assets) {
            Intrinsics.checkNotNullParameter(assets, "assets");
            PlayAudioDialogFragment fragment = new PlayAudioDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("MESSAGE", message);
            args.putParcelable("ASSETS", assets);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");

        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // FEATURE_NO_TITLE must be requested before content is added to the window.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Width fills the screen and height fits the content; the next step replaces the window's
        // default background with a transparent one.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Tapping outside the dialog or pressing back closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // Centers the window horizontally and vertically.
            attributes.gravity = Gravity.CENTER;
        }

        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates dialog_play_audio; the binding is kept for the rest of the dialog's life and
        // read through getBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_play_audio, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf…          false\n        )");
        this.setBinding((DialogPlayAudioBinding) inflated);

        return getBinding().getRoot();
    }

    /**
     * Releasing the player also ends any countdown, because its next tick finds no player and
     * stops itself; the tracker then records an "audio" event.
     */
    public void onDestroy() {
        super.onDestroy();
        this.releasePlayer();
        EventTracker.INSTANCE.track("audio");
    }


    /**
     * Re-applies full width and the transparent background each time the dialog starts, after its
     * content has been set.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window = dialog.getWindow();
            Intrinsics.checkNotNull(window);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        this.message = arguments != null ? arguments.getParcelable("MESSAGE") : null;
        arguments = this.getArguments();
        this.assets = arguments != null ? arguments.getParcelable("ASSETS") : null;
        // Both arguments are required; without either, the dialog closes before any view is wired
        // or any playback starts.
        if (this.assets == null || this.message == null) {
            this.dismiss();
            return;
        }

        TextView timeText = this.getBinding().timeText;
        AppCompatActivity activity = (AppCompatActivity) this.requireActivity();
        AssetModel assets = this.assets;
        Intrinsics.checkNotNull(assets);

        // The length is shown before playback, so the label has a value while the player prepares.
        showAudioLength(timeText, activity, assets.getUrl());
        final PlayAudioDialogFragment fragment = this;

        this.getBinding().playButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clicked) {
                onPlayClick(fragment, clicked);
            }
        });
        // The listener is attached first, so this programmatic click starts playback as soon as
        // the dialog opens.
        this.getBinding().playButton.performClick();
        this.getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The countdown's setProgress calls arrive with fromUser
                // false, so updating the bar never moves the player.
                if (fromUser) {
                    MediaPlayer player = PlayAudioDialogFragment.this.mediaPlayer;
                    if (player != null) {
                        // Progress is in milliseconds, the unit seekTo takes; with no player yet,
                        // dragging does not affect playback.
                        player.seekTo(PlayAudioDialogFragment.this.getBinding().seekBar.getProgress());
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Lets code outside the instance read the current player, which may be null.
     */
    public static final MediaPlayer getMediaPlayer(PlayAudioDialogFragment fragment) {
        return fragment.mediaPlayer;
    }
}
