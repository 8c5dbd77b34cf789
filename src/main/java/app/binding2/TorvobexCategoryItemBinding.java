/*
 * Typed view holder for the Torvobex category item layout, requiring the same four views as the
 * plain category item: name text, course count, cover image and card. inflate builds the layout
 * and passes it to bind. bind either returns a binding with every view non-null or throws. The
 * LinearLayout root is stored as both rootView and rootContainer.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class TorvobexCategoryItemBinding {

    private final LinearLayout rootView;

    public final AppCompatTextView categoryName;

    public final AppCompatTextView courseCount;

    public final AppCompatImageView cover;

    public final MaterialCardView rootCard;

    public final LinearLayout rootContainer;

    private TorvobexCategoryItemBinding(LinearLayout rootView,
            AppCompatTextView categoryName,
            AppCompatTextView courseCount,
            AppCompatImageView cover, MaterialCardView rootCard, LinearLayout rootContainer) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.courseCount = courseCount;
        this.cover = cover;
        this.rootCard = rootCard;
        this.rootContainer = rootContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Lookups run in the order category_name, course_count, cover, root_card, and missingId is
     * advanced before each one. If only root_card is absent, the message names root_card. Views
     * already found are discarded when a later lookup fails.
     */
    public static TorvobexCategoryItemBinding bind(View rootView) {

        // id of the view looked up last, reported if it is missing
        int missingId = R.id.category_name;
        AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView,
                R.id.category_name);
        if (categoryName != null) {
            missingId = R.id.course_count;
            AppCompatTextView courseCount = ViewBindings.findChildViewById(rootView,
                    R.id.course_count);
            if (courseCount != null) {
                missingId = R.id.cover;
                AppCompatImageView cover = ViewBindings.findChildViewById(rootView,
                        R.id.cover);
                if (cover != null) {
                    missingId = R.id.root_card;
                    MaterialCardView rootCard = ViewBindings.findChildViewById(rootView,
                            R.id.root_card);
                    if (rootCard != null) {
                        // The cast happens only after all four views are found. A wrong root type
                        // therefore surfaces as ClassCastException rather than as a missing-view
                        // error.
                        LinearLayout root = (LinearLayout) rootView;
                        return new TorvobexCategoryItemBinding(root, categoryName, courseCount, cover,
                                rootCard, root);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    public static TorvobexCategoryItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters but is not attached to here. The manual addView keeps
        // bind the same for both attach modes.
        View view = layoutInflater.inflate(R.layout.item_torvobex_category_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return TorvobexCategoryItemBinding.bind(view);
    }

}
