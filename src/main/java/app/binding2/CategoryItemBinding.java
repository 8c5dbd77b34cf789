/*
 * Typed view holder for a category list item. bind looks up the name text, course-count text,
 * cover image and card under an already inflated LinearLayout. inflate creates that layout first
 * and then delegates to bind. The returned object only ever holds views that were found, because
 * bind throws if any required one is absent. The root is stored twice, as rootView and as
 * rootContainer.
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

public final class CategoryItemBinding {

    private final LinearLayout rootView;

    public final AppCompatTextView categoryName;

    public final AppCompatTextView courseCount;

    public final AppCompatImageView cover;

    public final MaterialCardView rootCard;

    /**
     * This is the same object as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout rootContainer;

    private CategoryItemBinding(LinearLayout rootView,
            AppCompatTextView categoryName,
            AppCompatTextView courseCount, AppCompatImageView cover,
            MaterialCardView rootCard, LinearLayout rootContainer) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.courseCount = courseCount;
        this.cover = cover;
        this.rootCard = rootCard;
        this.rootContainer = rootContainer;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Looks views up in a fixed order and stops at the first missing one. For example, if cover is
     * absent, missingId already holds R.id.cover and the NullPointerException names that resource.
     * rootView must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static CategoryItemBinding bind(View rootView) {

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
                        LinearLayout root = (LinearLayout) rootView;
                        return new CategoryItemBinding(root,categoryName, courseCount,
                                cover,rootCard, root);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    public static CategoryItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflating with the parent but with attachToRoot false lets the parent supply layout
        // parameters, while the adding is done by hand below. root must be non-null when
        // attachToRoot is true.
        View view = layoutInflater.inflate(R.layout.item_all_category_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return CategoryItemBinding.bind(view);
    }
}
