/*
 * Typed holder for a course section layout under a LinearLayoutCompat root, containing a list, a
 * shimmer placeholder, a title block, a view-all text and a view-more button. bind finds each view
 * by id and wraps the shimmer and title views in their own bindings. inflate creates the layout
 * and then calls bind. The root doubles as contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class TorvobexCourseBinding {

    private final LinearLayoutCompat rootView;

    public final RecyclerView list;

    public final LinearLayoutCompat contentLayout;

    /**
     * Nested binding whose root is the view with id shimmer_layout. ShimmerBinding.bind requires
     * that view to be a ShimmerFrameLayout.
     */
    public final ShimmerBinding shimmerLayout;

    /**
     * Nested binding created by TitleLayoutBinding.bind from the view with id title_layout.
     */
    public final TitleLayoutBinding titleLayout;

    public final AppCompatTextView viewAll;

    public final MaterialButton viewMoreButton;

    private TorvobexCourseBinding(LinearLayoutCompat rootView,
            RecyclerView list,
            LinearLayoutCompat contentLayout,
            ShimmerBinding shimmerLayout,
            TitleLayoutBinding titleLayout, AppCompatTextView viewAll,
            MaterialButton viewMoreButton) {
        this.rootView = rootView;
        this.list = list;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.titleLayout = titleLayout;
        this.viewAll = viewAll;
        this.viewMoreButton = viewMoreButton;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Lookup order is list, shimmer_layout, title_layout, view_all, view_more_btn, with missingId
     * advanced before each lookup. If view_all is absent, the message names view_all. The nested
     * binds run as soon as their views are found, so a shimmer view of the wrong type throws
     * ClassCastException before the later ids are checked.
     */
    public static TorvobexCourseBinding bind(View rootView) {

        // id of the view looked up last, reported if it is missing
        int missingId = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list != null) {
            // The root is cast right after the list is found. A root that is not a
            // LinearLayoutCompat therefore fails before any nested binding is made.
            LinearLayoutCompat contentRoot = (LinearLayoutCompat) rootView;
            missingId = R.id.shimmer_layout;
            View shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
            if (shimmer != null) {
                ShimmerBinding shimmerLayout = ShimmerBinding.bind(shimmer);
                missingId = R.id.title_layout;
                View title = ViewBindings.findChildViewById(rootView, R.id.title_layout);
                if (title != null) {
                    TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(title);
                    missingId = R.id.view_all;
                    AppCompatTextView viewAll = ViewBindings.findChildViewById(rootView,
                            R.id.view_all);
                    if (viewAll != null) {
                        missingId = R.id.view_more_btn;
                        MaterialButton viewMoreButton = ViewBindings.findChildViewById(rootView,
                                R.id.view_more_btn);
                        if (viewMoreButton != null) {
                            return new TorvobexCourseBinding(contentRoot, list, contentRoot, shimmerLayout,
                                    titleLayout, viewAll, viewMoreButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    public static TorvobexCourseBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params to inflate. Attaching is done below when requested.
        View view = layoutInflater.inflate(R.layout.item_torvobex_course, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return TorvobexCourseBinding.bind(view);
    }
}
