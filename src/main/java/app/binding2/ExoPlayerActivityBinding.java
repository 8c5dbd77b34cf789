/*
 * Binds the video-player screen's layout to typed fields. inflate turns the layout resource into
 * views, and bind looks up each required child by id, failing at the first one that is absent. The
 * root LinearLayout is stored twice: as the private root returned by getRoot and as the public
 * contentLayout.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sudarshanclasses.courses.R;

public final class ExoPlayerActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSection;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topSection;

  private ExoPlayerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSection, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout topSection) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.topSection = topSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the root still takes its
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.activity_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared exit. A missing view breaks out with id
    // still holding the id that failed, and the code after the block turns that id into its
    // resource name for the error.
    missingId: {
      id = R.id.bottom_section;
      FrameLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // contentLayout has no lookup: the root view itself is cast and used, so bind throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.top_section;
      FrameLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      return new ExoPlayerActivityBinding(contentLayout, bottomSection, rootLayout,
          contentLayout, topSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
