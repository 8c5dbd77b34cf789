/*
 * Binds a small reply layout rooted at a MaterialCardView to an image view and an initials text.
 * inflate inflates without attaching, adds the root to the parent only when asked, and hands it to
 * bind. bind requires both children and throws NullPointerException naming the first ID it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public final class ReplySmallBinding {
    private final MaterialCardView rootView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView initialsView;

    private ReplySmallBinding(MaterialCardView rootView, AppCompatImageView imageView,
                              AppCompatTextView initialsView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.initialsView = initialsView;
    }

    public static ReplySmallBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when control falls out of the block it names the view
        // that was not found. For example, a missing txt_initials puts that resource name in the
        // message.
        missingId: {
            id = R.id.iv_image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.txt_initials;
                AppCompatTextView initialsView = ViewBindings.findChildViewById(rootView, id);
                if (initialsView != null) {
                    // The cast assumes the given root is a MaterialCardView. Any other root throws
                    // ClassCastException, and only after both children have been found.
                    return new ReplySmallBinding((MaterialCardView) rootView, imageView, initialsView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ReplySmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reply_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }
}
