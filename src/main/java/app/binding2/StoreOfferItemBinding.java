/*
 * Typed holder for a store offer item. inflate builds the layout, and bind requires an offer_image
 * view under a LinearLayoutCompat root. The returned binding's offerImage is never null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class StoreOfferItemBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView offerImage;

    private StoreOfferItemBinding(LinearLayoutCompat rootView, AppCompatImageView offerImage) {
        this.rootView = rootView;
        this.offerImage = offerImage;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Fails with NullPointerException naming offer_image when the image is missing. Fails with
     * ClassCastException when the root is not a LinearLayoutCompat.
     */
    public static StoreOfferItemBinding bind(View rootView) {

        AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView,
                R.id.offer_image);
        if (offerImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.offer_image)));
        }

        return new StoreOfferItemBinding((LinearLayoutCompat) rootView, offerImage);
    }

    public static StoreOfferItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // The parent is passed only for layout params. Adding to the parent happens below, and
        // only when attachToRoot is true.
        View view = layoutInflater.inflate(R.layout.fragment_store_offers_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return StoreOfferItemBinding.bind(view);
    }
}
