/*
 * Keeps typed references to every view of the feed course view-all layout. inflate builds
 * R.layout.activity_any_feed_course_view_all and passes the root to bind. bind resolves the
 * required children in a fixed order, wraps the shimmer child in its own binding, and stops at the
 * first absent view with an exception naming it. The root LinearLayoutCompat is stored twice: as
 * rootView for getRoot and as container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class FeedViewAllBinding {
    public final AppCompatImageView back;
    public final RecyclerView categoryList;
    public final LinearLayoutCompat container;
    public final RecyclerView list;
    public final NestedScrollView scrollView;
    public final ShimmerCardsBinding shimmerLayout;
    public final RecyclerView subCategoryList;
    public final View subDivider;
    public final AppCompatTextView txtTitle;
    private final LinearLayoutCompat rootView;

    private FeedViewAllBinding(LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayoutCompat linearLayoutCompat2, NestedScrollView nestedScrollView, ShimmerCardsBinding shimmerCardsBinding, RecyclerView recyclerView3, View view, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayoutCompat;
        this.back = appCompatImageView;
        this.categoryList = recyclerView;
        this.list = recyclerView2;
        this.container = linearLayoutCompat2;
        this.scrollView = nestedScrollView;
        this.shimmerLayout = shimmerCardsBinding;
        this.subCategoryList = recyclerView3;
        this.subDivider = view;
        this.txtTitle = appCompatTextView;
    }

    /**
     * For the first few lookups, each id is kept in its own local and copied into id only on the
     * failing branch. The else arms below are therefore what make the error message name the right
     * view.
     */
    public static FeedViewAllBinding bind(View view) {
        View shimmerView;
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.back;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            int categoryListId = R.id.category_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, categoryListId);
            if (recyclerView != null) {
                int listId = R.id.list;
                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, listId);
                if (recyclerView2 != null) {
                    // The cast happens before the remaining lookups, so a root that is not a
                    // LinearLayoutCompat throws ClassCastException here.
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                    int nextId = R.id.scroll_view;
                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, nextId);
                    // Short-circuit order matters here. The shimmer lookup runs only when the
                    // scroll view exists, and it overwrites nextId first. A missing scroll view
                    // therefore leaves nextId at scroll_view, while a missing shimmer leaves it at
                    // shimmer_layout_vertical, and id copies whichever one failed.
                    if (nestedScrollView == null || (shimmerView = ViewBindings.findChildViewById(view, (nextId = R.id.shimmer_layout_vertical))) == null) {
                        id = nextId;
                    } else {
                        ShimmerCardsBinding shimmerCardsBindingBind = ShimmerCardsBinding.bind(shimmerView);
                        // From here on, id is assigned directly before each lookup, as in the
                        // simpler bindings.
                        id = R.id.sub_category_list;
                        RecyclerView recyclerView3 = ViewBindings.findChildViewById(view, id);
                        if (recyclerView3 != null) {
                            id = R.id.sub_divider;
                            View dividerView = ViewBindings.findChildViewById(view, id);
                            if (dividerView != null) {
                                id = R.id.txt_title;
                                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView != null) {
                                    return new FeedViewAllBinding(linearLayoutCompat, appCompatImageView, recyclerView, recyclerView2, linearLayoutCompat, nestedScrollView, shimmerCardsBindingBind, recyclerView3, dividerView, appCompatTextView);
                                }
                            }
                        }
                    }
                } else {
                    // Example: if back and category_list are present but list is missing, id
                    // becomes R.id.list and the exception names it.
                    id = listId;
                }
            } else {
                id = categoryListId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FeedViewAllBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. The inflater never attaches; the
     * view is added here afterwards, and bind runs on it either way.
     */
    public static FeedViewAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.activity_any_feed_course_view_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
