/*
 * A plain view holder, not a data binding, for a layout whose root is itself the shimmer frame:
 * bind casts the view and stores it as both the private root and the public shimmerLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding {

    @NonNull
    private final ShimmerFrameLayout rootLayout;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerBinding(@NonNull ShimmerFrameLayout rootLayout, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        // Throws with the message "rootView" on null, and a view of any other type fails the cast
        // below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;
        return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmerFrameLayout);
    }

}
