/*
 * Holds typed references to the views of the category view-all layout, so callers avoid repeated
 * lookups. inflate builds R.layout.activity_all_category_view_all and passes the root to bind.
 * bind finds each required child by id in a fixed order, wraps the shimmer and title children in
 * their own bindings, and stops at the first missing one with an exception that names it. getRoot
 * returns the same LinearLayoutCompat that is also exposed as container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class CategoryViewAllBinding {
    public final AppCompatImageView back;
    public final RecyclerView categoryList;
    /**
     * Same object as rootView, because bind passes the cast root view for both constructor
     * arguments.
     */
    public final LinearLayoutCompat container;
    public final RecyclerView list;
    public final NestedScrollView scrollView;
    public final ShimmerCardsBinding shimmerLayoutVertical;
    public final TitleLayoutBinding titleLayout;
    private final LinearLayoutCompat rootView;

    private CategoryViewAllBinding(LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayoutCompat linearLayoutCompat2, NestedScrollView nestedScrollView, ShimmerCardsBinding shimmerCardsBinding, TitleLayoutBinding titleLayoutBinding) {
        this.rootView = linearLayoutCompat;
        this.back = appCompatImageView;
        this.categoryList = recyclerView;
        this.list = recyclerView2;
        this.container = linearLayoutCompat2;
        this.scrollView = nestedScrollView;
        this.shimmerLayoutVertical = shimmerCardsBinding;
        this.titleLayout = titleLayoutBinding;
    }

    /**
     * Each lookup runs only when every earlier one succeeded, so id always holds the last id
     * tried, and a null result reaches the throw with that id. Example: if back and category_list
     * are present but list is absent, id is R.id.list when the exception is built.
     */
    public static CategoryViewAllBinding bind(View view) {
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.back;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.category_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.list;
                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, id);
                if (recyclerView2 != null) {
                    // The root itself must be a LinearLayoutCompat; a root of any other type fails
                    // here with a ClassCastException rather than with the missing-view error.
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                    id = R.id.scroll_view;
                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        id = R.id.shimmer_layout_vertical;
                        View shimmerView = ViewBindings.findChildViewById(view, id);
                        if (shimmerView != null) {
                            // The shimmer child is bound before the title lookup, so this
                            // sub-binding is created even when the title view then turns out to be
                            // missing.
                            ShimmerCardsBinding shimmerCardsBindingBind = ShimmerCardsBinding.bind(shimmerView);
                            id = R.id.title_layout;
                            View titleView = ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                return new CategoryViewAllBinding(linearLayoutCompat, appCompatImageView, recyclerView, recyclerView2, linearLayoutCompat, nestedScrollView, shimmerCardsBindingBind, TitleLayoutBinding.bind(titleView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CategoryViewAllBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root is inflated without parent layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is never allowed to attach; the view is added here only when asked. viewGroup
     * must be non-null whenever attachToParent is true, or addView fails. bind runs after any
     * attach.
     */
    public static CategoryViewAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.activity_all_category_view_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
