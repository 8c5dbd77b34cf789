/*
 * Gives typed access to the player settings layout, which has three rows for captions, quality and
 * speed; each row is a LinearLayoutCompat paired with an AppCompatTextView. inflate creates the
 * tree unattached, optionally adds it to parent, then calls bind. bind looks up the six children
 * by id in row order, layout before text, and throws at the first missing one with that id's
 * resource name in the message. getRoot returns the root that bind cast to LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.sudarshanclasses.courses.R;

public final class PlayerSettingsBinding {
  /**
   * This is the same object as the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat captionsLayout;

  @NonNull
  public final AppCompatTextView captionsText;

  @NonNull
  public final LinearLayoutCompat qualityLayout;

  @NonNull
  public final AppCompatTextView qualityText;

  @NonNull
  public final LinearLayoutCompat speedLayout;

  @NonNull
  public final AppCompatTextView speedText;

  private PlayerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat captionsLayout, @NonNull AppCompatTextView captionsText,
      @NonNull LinearLayoutCompat qualityLayout, @NonNull AppCompatTextView qualityText,
      @NonNull LinearLayoutCompat speedLayout, @NonNull AppCompatTextView speedText) {
    this.rootView = rootView;
    this.captionsLayout = captionsLayout;
    this.captionsText = captionsText;
    this.qualityLayout = qualityLayout;
    this.qualityText = qualityText;
    this.speedLayout = speedLayout;
    this.speedText = speedText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params during inflation; it must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup runs inside this block; a break skips the constructor and falls through to the
    // throw, with id naming the view that failed.
    missingId: {
      id = R.id.captions_label;
      // findChildViewById searches only the descendants of rootView, and the result takes the type
      // of the variable it is assigned to.
      LinearLayoutCompat captionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionsLayout == null) {
        break missingId;
      }

      id = R.id.captions_label_text;
      AppCompatTextView captionsText = ViewBindings.findChildViewById(rootView, id);
      if (captionsText == null) {
        break missingId;
      }

      id = R.id.quality;
      LinearLayoutCompat qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = R.id.quality_text;
      AppCompatTextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.speed;
      LinearLayoutCompat speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_text;
      AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new PlayerSettingsBinding((LinearLayout) rootView, captionsLayout, captionsText,
          qualityLayout, qualityText, speedLayout, speedText);
    }
    // For example, a layout lacking speed_text passes the first five checks and breaks at the
    // sixth with id set to R.id.speed_text, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
