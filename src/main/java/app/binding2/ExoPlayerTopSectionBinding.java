/*
 * Binds the player's top-section layout, which holds the styled player view, its frame container,
 * an artwork image, a debug text view and a subtitle view. inflate creates the tree unattached,
 * optionally adds it to parent, and passes it to bind. bind looks up each child by id in a fixed
 * order and stops at the first one missing, reporting it by resource name. subtitleContainer is
 * not looked up: it is the root LinearLayout itself, so it and rootView refer to the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.galridex.reader.customviews.GraphyStyledPlayerView;
import com.sudarshanclasses.courses.R;

public final class ExoPlayerTopSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final AppCompatImageView pipArtwork;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final GraphyStyledPlayerView playerView;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final SubtitleView subtitleView;

  private ExoPlayerTopSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView debugText,
      @NonNull AppCompatImageView pipArtwork, @NonNull FrameLayout playerContainer,
      @NonNull GraphyStyledPlayerView playerView, @NonNull LinearLayout subtitleContainer,
      @NonNull SubtitleView subtitleView) {
    this.rootView = rootView;
    this.debugText = debugText;
    this.pipArtwork = pipArtwork;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.subtitleContainer = subtitleContainer;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static ExoPlayerTopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params only; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_exo_player_top_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerTopSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // The checks run debug text, artwork, player container, player view and then subtitle, and no
    // later view is checked once an earlier one is missing.
    missingId: {
      id = R.id.debug_text_view;
      // findChildViewById searches only the root's descendants, never the root itself.
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.pip_artwork;
      AppCompatImageView pipArtwork = ViewBindings.findChildViewById(rootView, id);
      if (pipArtwork == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      GraphyStyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root doubles as the subtitle container; taking it between lookups does not change
      // which id a later failure reports.
      LinearLayout subtitleContainer = (LinearLayout) rootView;

      id = R.id.subtitle;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // All five looked-up views are non-null here, and the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ExoPlayerTopSectionBinding((LinearLayout) rootView, debugText, pipArtwork,
          playerContainer, playerView, subtitleContainer, subtitleView);
    }
    // For example, with no view carrying R.id.pip_artwork, the block breaks at the second check,
    // and the message names that resource rather than player_view or any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
