/*
 * Binds a small image attachment layout, whose root is cast to FrameLayout, to an image view, a
 * count text and an overlay view held in public fields. inflate always inflates detached, adds the
 * root to the parent only when asked, and then calls bind. bind looks up each child by ID and
 * throws if any of them is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.sudarshanclasses.courses.R;

public final class ImageAttachmentSmallBinding {
    private final FrameLayout rootView;

    public final View blackView;

    public final AppCompatTextView countView;

    public final AppCompatImageView imageView;

    private ImageAttachmentSmallBinding(FrameLayout rootView, AppCompatImageView imageView,
                                        AppCompatTextView countView, View blackView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.countView = countView;
        this.blackView = blackView;
    }

    public static ImageAttachmentSmallBinding bind(View rootView) {
        int id;
        // The labeled block is left normally only when a lookup returns null, and id still holds
        // the ID that failed. For example, if the image is found but the count view is not, the
        // message names R.id.txt_count.
        missingId: {
            id = R.id.iv_image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.txt_count;
                AppCompatTextView countView = ViewBindings.findChildViewById(rootView, id);
                if (countView != null) {
                    id = R.id.view_black;
                    View blackView = ViewBindings.findChildViewById(rootView, id);
                    if (blackView != null) {
                        return new ImageAttachmentSmallBinding((FrameLayout) rootView, imageView, countView, blackView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageAttachmentSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated layout's own root rather
        // than the parent, so bind receives the FrameLayout. The root is then added to the parent
        // by hand.
        View root = inflater.inflate(R.layout.item_image_attachment_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
