/*
 * Wraps a view that is itself the shimmer container. bind checks for null and casts, so shimmer
 * and the root are the same object.
 */
package app.binding2;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class ShimmerBinding {
  private final ShimmerFrameLayout rootView;

  public final ShimmerFrameLayout shimmer;

  private ShimmerBinding(ShimmerFrameLayout rootView,
      ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  public ShimmerFrameLayout getRoot() {
    return rootView;
  }


  public static ShimmerBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // There is no child lookup here. A root that is not a ShimmerFrameLayout fails at this cast
    // with ClassCastException.
    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

    return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmer);
  }
}
