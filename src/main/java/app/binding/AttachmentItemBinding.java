/*
 * Inflates the item_attachment layout and holds typed references to its seventeen named child
 * views plus the RelativeLayout root. inflate always inflates the layout detached, optionally adds
 * the result to the parent, and hands the layout root to bind. bind looks each child up by id in a
 * fixed order and builds the holder only when every lookup succeeds; otherwise it throws, naming
 * the first id it could not find. Callers read the public fields directly and use getRoot for the
 * view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.sudarshanclasses.courses.R;
import androidx.viewbinding.ViewBindings;

public final class AttachmentItemBinding {
    /**
     * Kept private and reached through getRoot; it is the same view object bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * Every public field is final and set once in the private constructor. bind only calls that
     * constructor after all seventeen lookups returned non-null, so none of these references is
     * ever null.
     */
    public final LinearProgressIndicator audioLinearProgressBar;
    public final AppCompatSeekBar audioSeekBar;
    public final View blackView;
    public final MaterialCardView cardAdd;
    public final MaterialCardView cardAudio;
    public final MaterialCardView cardImage;
    public final MaterialCardView cardOtherAttachments;
    public final FrameLayout frameImage;
    public final AppCompatImageButton ibClose;
    public final AppCompatImageButton ibPlayPause;
    public final AppCompatImageView ivFileIcon;
    public final AppCompatImageView ivImage;
    public final LinearProgressIndicator linearProgressBar;
    public final AppCompatTextView txtAudioDuration;
    public final AppCompatTextView txtFileName;
    public final AppCompatTextView txtFileSize;
    public final AppCompatTextView txtVideoDuration;

    /**
     * Private, so bind is the only way to build a holder; it stores each argument as given and
     * does no checks of its own.
     */
    private AttachmentItemBinding(RelativeLayout rootView, LinearProgressIndicator audioLinearProgressBar, AppCompatSeekBar audioSeekBar, View blackView, MaterialCardView cardAdd, MaterialCardView cardAudio, MaterialCardView cardImage, MaterialCardView cardOtherAttachments, FrameLayout frameImage, AppCompatImageButton ibClose, AppCompatImageButton ibPlayPause, AppCompatImageView ivFileIcon, AppCompatImageView ivImage, LinearProgressIndicator linearProgressBar, AppCompatTextView txtAudioDuration, AppCompatTextView txtFileName, AppCompatTextView txtFileSize, AppCompatTextView txtVideoDuration) {
        this.rootView = rootView;
        this.audioLinearProgressBar = audioLinearProgressBar;
        this.audioSeekBar = audioSeekBar;
        this.blackView = blackView;
        this.cardAdd = cardAdd;
        this.cardAudio = cardAudio;
        this.cardImage = cardImage;
        this.cardOtherAttachments = cardOtherAttachments;
        this.frameImage = frameImage;
        this.ibClose = ibClose;
        this.ibPlayPause = ibPlayPause;
        this.ivFileIcon = ivFileIcon;
        this.ivImage = ivImage;
        this.linearProgressBar = linearProgressBar;
        this.txtAudioDuration = txtAudioDuration;
        this.txtFileName = txtFileName;
        this.txtFileSize = txtFileSize;
        this.txtVideoDuration = txtVideoDuration;
    }

    /**
     * Passing false to the inflater keeps the new root detached while still letting it derive
     * layout params from viewGroup. The view is then added by hand, so bind always gets the layout
     * root and never the parent, which an attached inflate would return instead.
     */
    public static AttachmentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_attachment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child; the first one missing is reported by its resource name.
    public static AttachmentItemBinding bind(View view) {
        // id is reassigned just before each lookup, so when a check fails and control falls out of
        // the nesting, id still holds the id that was not found. For example, if audio_seekbar is
        // absent, id equals R.id.audio_seekbar when the exception is built.
        int id = R.id.audio_linear_progress_bar;
        // findChildViewById searches below view for a matching id and returns null when there is
        // none; that null is what each nested check below tests.
        LinearProgressIndicator audioLinearProgressBar = ViewBindings.findChildViewById(view, id);
        if (audioLinearProgressBar != null) {
            id = R.id.audio_seekbar;
            AppCompatSeekBar audioSeekBar = ViewBindings.findChildViewById(view, id);
            if (audioSeekBar != null) {
                id = R.id.black_view;
                View blackView = ViewBindings.findChildViewById(view, id);
                if (blackView != null) {
                    id = R.id.card_add;
                    MaterialCardView cardAdd = ViewBindings.findChildViewById(view, id);
                    if (cardAdd != null) {
                        id = R.id.card_audio;
                        MaterialCardView cardAudio = ViewBindings.findChildViewById(view, id);
                        if (cardAudio != null) {
                            id = R.id.card_image;
                            MaterialCardView cardImage = ViewBindings.findChildViewById(view, id);
                            if (cardImage != null) {
                                id = R.id.card_other_attachments;
                                MaterialCardView cardOtherAttachments = ViewBindings.findChildViewById(view, id);
                                if (cardOtherAttachments != null) {
                                    id = R.id.frame_image;
                                    FrameLayout frameImage = ViewBindings.findChildViewById(view, id);
                                    if (frameImage != null) {
                                        id = R.id.ib_close;
                                        AppCompatImageButton ibClose = ViewBindings.findChildViewById(view, id);
                                        if (ibClose != null) {
                                            id = R.id.ib_play_pause;
                                            AppCompatImageButton ibPlayPause = ViewBindings.findChildViewById(view, id);
                                            if (ibPlayPause != null) {
                                                id = R.id.iv_file_icon;
                                                AppCompatImageView ivFileIcon = ViewBindings.findChildViewById(view, id);
                                                if (ivFileIcon != null) {
                                                    id = R.id.iv_image;
                                                    AppCompatImageView ivImage = ViewBindings.findChildViewById(view, id);
                                                    if (ivImage != null) {
                                                        id = R.id.linear_progress_bar;
                                                        LinearProgressIndicator linearProgressBar = ViewBindings.findChildViewById(view, id);
                                                        if (linearProgressBar != null) {
                                                            id = R.id.txt_audio_duration;
                                                            AppCompatTextView txtAudioDuration = ViewBindings.findChildViewById(view, id);
                                                            if (txtAudioDuration != null) {
                                                                id = R.id.txt_file_name;
                                                                AppCompatTextView txtFileName = ViewBindings.findChildViewById(view, id);
                                                                if (txtFileName != null) {
                                                                    id = R.id.txt_file_size;
                                                                    AppCompatTextView txtFileSize = ViewBindings.findChildViewById(view, id);
                                                                    if (txtFileSize != null) {
                                                                        id = R.id.txt_video_duration;
                                                                        AppCompatTextView txtVideoDuration = ViewBindings.findChildViewById(view, id);
                                                                        if (txtVideoDuration != null) {
                                                                            // The cast assumes the passed view is the layout
                                                                            // root, a RelativeLayout; any other view type fails
                                                                            // here with ClassCastException even when all
                                                                            // children were found.
                                                                            return new AttachmentItemBinding((RelativeLayout) view, audioLinearProgressBar, audioSeekBar, blackView, cardAdd, cardAudio, cardImage, cardOtherAttachments, frameImage, ibClose, ibPlayPause, ivFileIcon, ivImage, linearProgressBar, txtAudioDuration, txtFileName, txtFileSize, txtVideoDuration);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full package:type/entry name, so the message reads like "Missing required view with ID:
        // <package>:id/audio_seekbar".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root that was passed to bind; after inflate with attachToParent true, it is
     * already a child of viewGroup.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
