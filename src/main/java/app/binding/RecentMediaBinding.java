/*
 * Plain view binding for the item_recent_media layout, whose root must be a MaterialCardView
 * holding two image views. bind looks up iv_image and iv_select_unselect under the root and throws
 * if either is absent. inflate builds the view from the layout and then calls bind. There are no
 * data-binding variables or rebind state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;
import androidx.viewbinding.ViewBindings;

public final class RecentMediaBinding {

    @NonNull
    private final MaterialCardView card;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView selectView;

    private RecentMediaBinding(@NonNull final MaterialCardView card, @NonNull final AppCompatImageView imageView, @NonNull final AppCompatImageView selectView
    ) {
        this.card = card;
        this.imageView = imageView;
        this.selectView = selectView;
    }

    @NonNull
    public static RecentMediaBinding bind(@NonNull final View root) {
        // id is reused so that each error message names the view whose lookup just failed.
        int id = R.id.iv_image;
        final AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.iv_select_unselect;
        final AppCompatImageView selectView = ViewBindings.findChildViewById(root, id);
        if (selectView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root itself is cast, so a root of another type throws ClassCastException.
        return new RecentMediaBinding((MaterialCardView) root, imageView, selectView);
    }

    @NonNull
    public static RecentMediaBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Inflating with attachToRoot false still lets root supply layout params; the view is
        // added to root afterwards only when requested.
        final View view = inflater.inflate(R.layout.item_recent_media, root, false);
        if (attachToRoot)
            root.addView(view);
        return bind(view);
    }

    @NonNull
    public MaterialCardView getCard() {
        return this.card;
    }

    /**
     * Returns the same card as getCard.
     */
    @NonNull
    public MaterialCardView getRoot() {
        return card;
    }
}
