/*
 * Shows a row of category chips for TorvoBexCourseViewAllActivity and keeps one of them drawn as
 * selected. The activity owns the selection: binding compares each row with getCategoryIndex, and
 * the selected row hands its binding to the activity through setChipBinding. A tap on another chip
 * asks the activity to unselect the old chip, marks the tapped one and logs an event. It then
 * either resets the selection or fetches subcategories through CategoryDataLoader, and the
 * activity acts on the result.
 */
package app.torvobex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CategoryItemBinding2;
import load.LoadError;
import app.notifications.AnalyticsHelper;
import app.notifications.CategoryDataLoader;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CategoryListingAdapter extends RecyclerView.Adapter<CategoryListingAdapter.CategoryListingViewHolder> {

    private final TorvoBexCourseViewAllActivity activity;
    /**
     * Backing list taken from the constructor as given; rows are read from it by position, and its
     * size is the item count.
     */
    private final ArrayList<StoreCategoryEntity> list;
    private final String tag;

    public static final class CategoryListingViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBinding2 binding;

        public CategoryListingViewHolder(CategoryItemBinding2 categoryItemBinding2) {
            super(categoryItemBinding2.getRootView());
            Intrinsics.checkNotNullParameter(categoryItemBinding2, "binding");
            this.binding = categoryItemBinding2;
        }

        public final CategoryItemBinding2 getBinding() {
            return this.binding;
        }
    }

    public CategoryListingAdapter(TorvoBexCourseViewAllActivity torvoBexCourseViewAllActivity, ArrayList<StoreCategoryEntity> arrayList) {
        Intrinsics.checkNotNullParameter(torvoBexCourseViewAllActivity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = torvoBexCourseViewAllActivity;
        this.list = arrayList;
        this.tag = "CategoryListingAdapter";
    }

    /**
     * Click handler for one chip, given the position and item captured when the row was bound. A
     * tap on the chip that matches getCategoryIndex returns at once, so the selected chip cannot
     * be reselected or start a second load.
     */
    private static void onChipClick(int position, CategoryListingAdapter categoryListingAdapter, CategoryListingViewHolder categoryListingViewHolder, Ref.ObjectRef objectRef, View view) {
        Intrinsics.checkNotNullParameter(categoryListingAdapter, "this$0");
        Intrinsics.checkNotNullParameter(categoryListingViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(objectRef, "$item");
        if (position == categoryListingAdapter.activity.getCategoryIndex()) {
            return;
        }
        // unselectChip runs before setChipBinding replaces the stored binding, so the activity's
        // unselect call can still reach the chip that was selected before this tap.
        categoryListingAdapter.activity.unselectChip();
        categoryListingAdapter.activity.setChipBinding(categoryListingViewHolder.getBinding());
        // The tapped chip gets the same selected background and white text that onBindViewHolder
        // gives the row at getCategoryIndex.
        categoryListingViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_selected);
        categoryListingViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(categoryListingAdapter.activity, com.sudarshanclasses.courses.R.color.white));
        AnalyticsHelper.INSTANCE.logEvent(categoryListingAdapter.activity, null);
        // Position 0 skips the subcategory fetch and resets the selection with a null category.
        // Any other position asks the loader for that item's subcategories.
        if (position == 0) {
            categoryListingAdapter.activity.resetSelection(null, position);
        } else {
            CategoryDataLoader.INSTANCE.loadSubCategories(new CategoryDataLoader.Callback() {
                @Override
                public void onError(LoadError error) {
                }

                @Override
                public void onSuccess(List<? extends StoreCategoryEntity> list) {
                    Intrinsics.checkNotNullParameter(list, "categoryDataResponse");
                    // An empty result resets the selection but keeps the tapped item, e.g.
                    // resetSelection(item, 3). A non-empty result passes the item, the position
                    // and the subcategory list to selectSubCategory.
                    if (list.isEmpty()) {
                        categoryListingAdapter.getActivity().resetSelection((StoreCategoryEntity) objectRef.element, position);
                    } else {
                        categoryListingAdapter.getActivity().selectSubCategory((StoreCategoryEntity) objectRef.element, position, list);
                    }
                }
            }, (StoreCategoryEntity) objectRef.element);
        }
    }

    public final TorvoBexCourseViewAllActivity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(CategoryListingViewHolder categoryListingViewHolder, int position) {
        Intrinsics.checkNotNullParameter(categoryListingViewHolder, "holder");
        // Kotlin's Ref.ObjectRef holds the bound item, so the click lambda below reads the same
        // entity the row was drawn with.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        StoreCategoryEntity storeCategoryEntity = this.list.get(position);
        Intrinsics.checkNotNullExpressionValue(storeCategoryEntity, "list[position]");
        objectRef.element = storeCategoryEntity;
        // The row at getCategoryIndex is drawn selected on every bind, and claims the stored
        // binding, so that the next tap unselects the chip now showing it.
        if (position == this.activity.getCategoryIndex()) {
            this.activity.setChipBinding(categoryListingViewHolder.getBinding());
            categoryListingViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_selected);
            categoryListingViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.activity, com.sudarshanclasses.courses.R.color.white));
        } else {
            categoryListingViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.activity, R.color.colorNeutral30));
            categoryListingViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_unselected);
        }
        categoryListingViewHolder.getBinding().title.setText(((StoreCategoryEntity) objectRef.element).getTitle());
        // The listener captures this bind's position and holder; rebinding the row replaces it
        // with one for the new position.
        categoryListingViewHolder.getBinding().chipLayout.setOnClickListener(view -> onChipClick(position, this, categoryListingViewHolder, objectRef, view));
    }

    @Override
    public CategoryListingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        CategoryItemBinding2 inflate = CategoryItemBinding2.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new CategoryListingViewHolder(inflate);
    }
}
