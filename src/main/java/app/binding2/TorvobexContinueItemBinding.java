/*
 * Typed holder for an item layout inside a card. The layout shows a cover, a heading, a
 * sub-heading, a live-status text, and a rounded progress bar with its text. bind resolves nine
 * child views in a fixed chain, and inflate creates the layout before calling bind. The
 * LinearLayout root is exposed as both rootView and contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class TorvobexContinueItemBinding {

    private final LinearLayout rootView;

    public final AppCompatImageView cover;

    public final AppCompatTextView heading;

    public final AppCompatTextView liveStatus;

    /**
     * Looked up by the id progress.
     */
    public final RoundCornerProgressBar progressBar;

    public final AppCompatTextView progressText;

    public final MaterialCardView rootCard;

    /**
     * Same object as rootView.
     */
    public final LinearLayout contentLayout;

    public final AppCompatTextView subHeading;

    public final LinearLayoutCompat textLayout;

    public final LinearLayout watchingLayout;

    private TorvobexContinueItemBinding(LinearLayout rootView,
            AppCompatImageView cover,
            AppCompatTextView heading,
            AppCompatTextView liveStatus,
            RoundCornerProgressBar progressBar,
            AppCompatTextView progressText,
            MaterialCardView rootCard,
            LinearLayout contentLayout,
            AppCompatTextView subHeading, LinearLayoutCompat textLayout,
            LinearLayout watchingLayout) {
        this.rootView = rootView;
        this.cover = cover;
        this.heading = heading;
        this.liveStatus = liveStatus;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.rootCard = rootCard;
        this.contentLayout = contentLayout;
        this.subHeading = subHeading;
        this.textLayout = textLayout;
        this.watchingLayout = watchingLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Nine lookups run in the order cover, heading, live_status, progress, progress_text,
     * root_card, sub_heading, text_layout, watching_layout. Each lookup is nested inside the
     * success of the previous one. missingId is set to an id just before its lookup, so the first
     * absent view is the one reported. For example, with cover through root_card present but
     * sub_heading missing, the message names sub_heading.
     */
    public static TorvobexContinueItemBinding bind(View rootView) {

        // id of the view looked up last, reported if it is missing
        int missingId = R.id.cover;
        // findChildViewById returns null rather than throwing when the id is not found, and each
        // if below relies on that.
        AppCompatImageView cover = ViewBindings.findChildViewById(rootView,
                R.id.cover);
        if (cover != null) {
            missingId = R.id.heading;
            AppCompatTextView heading = ViewBindings.findChildViewById(rootView,
                    R.id.heading);
            if (heading != null) {
                missingId = R.id.live_status;
                AppCompatTextView liveStatus = ViewBindings.findChildViewById(rootView,
                        R.id.live_status);
                if (liveStatus != null) {
                    missingId = R.id.progress;
                    RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(
                            rootView, R.id.progress);
                    if (progressBar != null) {
                        missingId = R.id.progress_text;
                        AppCompatTextView progressText = ViewBindings.findChildViewById(
                                rootView, R.id.progress_text);
                        if (progressText != null) {
                            missingId = R.id.root_card;
                            MaterialCardView rootCard = ViewBindings.findChildViewById(rootView,
                                    R.id.root_card);
                            if (rootCard != null) {
                                // Unlike in the other item bindings, the root is cast in the
                                // middle of the chain, after root_card is found. A root that is
                                // not a LinearLayout therefore throws ClassCastException only once
                                // the first six lookups have succeeded, and the later lookups
                                // never run.
                                LinearLayout root = (LinearLayout) rootView;
                                missingId = R.id.sub_heading;
                                AppCompatTextView subHeading = ViewBindings.findChildViewById(
                                        rootView, R.id.sub_heading);
                                if (subHeading != null) {
                                    missingId = R.id.text_layout;
                                    LinearLayoutCompat textLayout = ViewBindings
                                            .findChildViewById(rootView, R.id.text_layout);
                                    if (textLayout != null) {
                                        missingId = R.id.watching_layout;
                                        LinearLayout watchingLayout = ViewBindings.findChildViewById(
                                                rootView, R.id.watching_layout);
                                        if (watchingLayout != null) {
                                            // Both root arguments receive the same cast root,
                                            // filling rootView and contentLayout.
                                            return new TorvobexContinueItemBinding(root, cover,
                                                    heading, liveStatus, progressBar, progressText,
                                                    rootCard, root, subHeading, textLayout,
                                                    watchingLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    public static TorvobexContinueItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // The parent is given to inflate for layout params only. The view is added to the parent
        // below when attachToRoot is true, so root must then be non-null.
        View view = layoutInflater.inflate(R.layout.item_torvobex_continue_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return TorvobexContinueItemBinding.bind(view);
    }

}
