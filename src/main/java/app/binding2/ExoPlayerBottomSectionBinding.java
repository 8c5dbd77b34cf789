/*
 * Binds the player's bottom-section layout. inflate creates the view tree unattached, optionally
 * adds it to parent, and calls bind. bind reuses the root as the container field, then finds the
 * tab strip, title, view pager and divider by id in turn. It leaves the labelled block at the
 * first miss, so the exception names that view's resource id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.sudarshanclasses.courses.R;

public final class ExoPlayerBottomSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View divider;

  private ExoPlayerBottomSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull ViewPager viewPager, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
    this.divider = divider;
  }

  @NonNull
  public static ExoPlayerBottomSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation; it must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_exo_player_bottom_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerBottomSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // container is the root itself rather than a child, so it needs no lookup and can never be
      // the cause of a missing-id failure.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tabs;
      // Only descendants of rootView are searched, so the root cannot match any of these ids.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported one.
      id = com.sudarshanclasses.courses.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_item_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpager_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast twice, once for container and once for the private root, so both fields
      // refer to the same LinearLayout.
      return new ExoPlayerBottomSectionBinding((LinearLayout) rootView, container, tabLayout, title,
          viewPager, divider);
    }
    // For example, if no view carries R.id.tabs, the first check breaks with id still set to it,
    // and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
