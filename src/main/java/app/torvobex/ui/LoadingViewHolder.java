/*
 * Holds a loading row and, on request, resizes its content area to a given height with side
 * margins, using the host activity as the context for dp conversion.
 */
package app.torvobex.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LoadingItemBinding;
import app.notifications.AuthGuard;

import com.galridex.reader.home.activities.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    private final BaseActivity activity;
    private final LoadingItemBinding binding;

    public LoadingViewHolder(BaseActivity baseActivity, LoadingItemBinding loadingItemBinding) {
        super(loadingItemBinding.getRootView());
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(loadingItemBinding, "binding");
        this.activity = baseActivity;
        this.binding = loadingItemBinding;
    }

    /**
     * Applies defaults chosen by the bits of mask: bit 1 replaces keepLayout with true and bit 2
     * replaces height with 0. The last argument is not read. With mask 3 the call becomes
     * applyHeight(true, 0), which returns without touching the layout.
     */
    public static void applyHeight$default(LoadingViewHolder loadingViewHolder, boolean keepLayout, int height, int mask, Object handler) {
        if ((mask & 1) != 0) {
            keepLayout = true;
        }
        if ((mask & 2) != 0) {
            height = 0;
        }
        loadingViewHolder.applyHeight(keepLayout, height);
    }

    // Leaves the layout untouched unless a custom height is requested.
    public final void applyHeight(boolean keepLayout, int height) {
        if (keepLayout) {
            return;
        }
        // The width wraps its content. The height goes through toPixels, and 16dp margins are applied
        // on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) AuthGuard.INSTANCE.toPixels(height));
        layoutParams.setMargins((int) AuthGuard.INSTANCE.dpToPx(this.activity, 16.0f), 0, (int) AuthGuard.INSTANCE.dpToPx(this.activity, 16.0f), 0);
        this.binding.contentLayout.setLayoutParams(layoutParams);
    }
}
