/*
 * Wraps an image card layout. bind finds the cover image, its enclosing RelativeLayout and the
 * card inside the root LinearLayout, and stops at the first one that is missing. The class only
 * binds, so the view passed in must already be inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {
    public final AppCompatImageView cover;
    public final LinearLayout container;
    public final RelativeLayout imageRoot;
    public final MaterialCardView rootCard;
    private final LinearLayout rootView;

    private ImageCardBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, MaterialCardView materialCardView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.cover = appCompatImageView;
        this.imageRoot = relativeLayout;
        this.rootCard = materialCardView;
        this.container = linearLayout2;
    }

    public static ImageCardBinding bind(View view) {
        // id is updated before each lookup so the exception names the absent view; for example, it
        // names R.id.root_card when only the card is missing.
        int id = R.id.cover;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.image_root;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.root_card;
                MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id);
                if (materialCardView != null) {
                    // The root is cast only after all three children are found, and the same
                    // LinearLayout fills both rootView and container.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new ImageCardBinding(linearLayout, appCompatImageView, relativeLayout, materialCardView, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
