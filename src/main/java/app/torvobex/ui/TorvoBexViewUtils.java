/*
 * Shared helpers for feed cards: one builds full-width LinearLayout parameters with dp margins,
 * and the other fills a title row's text and optional icon. The helpers are reached through the
 * INSTANCE singleton, and the private constructor stops other instances being made outside the
 * class.
 */
package app.torvobex.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.binding2.TitleLayoutBinding;
import app.notifications.AuthGuard;

import kotlin.jvm.internal.Intrinsics;

public final class TorvoBexViewUtils {
    public static final TorvoBexViewUtils INSTANCE = new TorvoBexViewUtils();

    private TorvoBexViewUtils() {
    }

    // Null margins fall back to 24dp on top and none at the bottom.
    public final LinearLayout.LayoutParams createLayoutParams(Context context, Integer topMargin, Integer bottomMargin) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Full width and wrap-content height. Margins are given in dp and
        // converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // createLayoutParams(context, 0, 0) gives zero margins, because 0 is not null.
        // createLayoutParams(context, null, null) gives the 24dp top margin.
        layoutParams.setMargins(0, (int) AuthGuard.INSTANCE.dpToPx(context, topMargin != null ? topMargin.intValue() : 24.0f), 0, (int) AuthGuard.INSTANCE.dpToPx(context, bottomMargin != null ? bottomMargin.intValue() : 0.0f));
        return layoutParams;
    }

    public final void bindTitle(Context context, String title, Integer iconRes, TitleLayoutBinding titleLayoutBinding) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleLayoutBinding, "titleLayout");
        // A null title hides the text and returns early, leaving the icon's visibility as it was.
        // Otherwise a null icon is hidden, and a non-null one is loaded and shown.
        if (title == null) {
            titleLayoutBinding.titleText.setVisibility(View.GONE);
            return;
        }
        titleLayoutBinding.titleText.setText(title);
        if (iconRes == null) {
            titleLayoutBinding.icon.setVisibility(View.GONE);
        } else {
            titleLayoutBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes.intValue()));
            titleLayoutBinding.icon.setVisibility(View.VISIBLE);
        }
        titleLayoutBinding.titleText.setVisibility(View.VISIBLE);
    }
}
