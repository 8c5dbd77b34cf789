/*
 * Shows subcategory chips for TorvoBexCourseViewAllActivity, working like the top-level chip row
 * but with its own selection. The activity owns the selected index and the binding of the chip
 * drawn as selected, and binding paints each row from getSelectedIndex. A tap on another chip
 * moves that selection and passes the chosen subcategory straight to selectCategory, with no
 * loading step in between.
 */
package app.torvobex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CategoryItemBinding2;
import app.notifications.AnalyticsHelper;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TorvoBexSubCategoryItemAdapter extends RecyclerView.Adapter<TorvoBexSubCategoryItemAdapter.SubCategoryViewHolder> {

    private final TorvoBexCourseViewAllActivity activity;
    /**
     * Backing list from the constructor; its size is the item count.
     */
    private final ArrayList<StoreCategoryEntity> list;
    private final String tag;

    public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBinding2 binding;

        public SubCategoryViewHolder(CategoryItemBinding2 itemSubCategoryBinding) {
            super(itemSubCategoryBinding.getRootView());
            Intrinsics.checkNotNullParameter(itemSubCategoryBinding, "binding");
            this.binding = itemSubCategoryBinding;
        }

        public final CategoryItemBinding2 getBinding() {
            return this.binding;
        }
    }

    public TorvoBexSubCategoryItemAdapter(TorvoBexCourseViewAllActivity torvoBexCourseViewAllActivity, ArrayList<StoreCategoryEntity> arrayList) {
        Intrinsics.checkNotNullParameter(torvoBexCourseViewAllActivity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = torvoBexCourseViewAllActivity;
        this.list = arrayList;
        this.tag = "TorvoBexSubCategoryItemAdapter";
    }

    /**
     * Tap handler using the position and item captured at bind time. Tapping the chip already at
     * getSelectedIndex returns with no change and no event.
     */
    private static void onChipClick(int position, TorvoBexSubCategoryItemAdapter torvoBexSubCategoryItemAdapter, SubCategoryViewHolder subCategoryViewHolder, Ref.ObjectRef objectRef, View view) {
        Intrinsics.checkNotNullParameter(torvoBexSubCategoryItemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(subCategoryViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(objectRef, "$item");
        if (position == torvoBexSubCategoryItemAdapter.activity.getSelectedIndex()) {
            return;
        }
        // unselectSubChip is called before setSubChipBinding replaces the stored binding, so the
        // activity can still reach the previously selected chip.
        torvoBexSubCategoryItemAdapter.activity.unselectSubChip();
        torvoBexSubCategoryItemAdapter.activity.setSubChipBinding(subCategoryViewHolder.getBinding());
        subCategoryViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_selected);
        subCategoryViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(torvoBexSubCategoryItemAdapter.activity, com.sudarshanclasses.courses.R.color.white));
        // The event is logged before the activity is told of the new selection.
        AnalyticsHelper.INSTANCE.logEvent(torvoBexSubCategoryItemAdapter.activity, null);
        // Unlike the top-level chips, every position, including 0, goes straight to
        // selectCategory; a tap at position 2 calls selectCategory(item, 2).
        torvoBexSubCategoryItemAdapter.activity.selectCategory((StoreCategoryEntity) objectRef.element, position);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder subCategoryViewHolder, int position) {
        Intrinsics.checkNotNullParameter(subCategoryViewHolder, "holder");
        // Kotlin's Ref.ObjectRef carries the bound item into the click lambda.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        StoreCategoryEntity storeCategoryEntity = this.list.get(position);
        Intrinsics.checkNotNullExpressionValue(storeCategoryEntity, "list[position]");
        objectRef.element = storeCategoryEntity;
        // The row at getSelectedIndex is drawn selected and every other row unselected. The
        // selected row claims the stored binding, so that the next tap unselects the chip now
        // showing it.
        if (position == this.activity.getSelectedIndex()) {
            this.activity.setSubChipBinding(subCategoryViewHolder.getBinding());
            subCategoryViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_selected);
            subCategoryViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.activity, com.sudarshanclasses.courses.R.color.white));
        } else {
            subCategoryViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.activity, R.color.colorNeutral30));
            subCategoryViewHolder.getBinding().chipLayout.setBackgroundResource(R.drawable.bg_category_chip_unselected);
        }
        subCategoryViewHolder.getBinding().title.setText(((StoreCategoryEntity) objectRef.element).getTitle());
        // The listener captures this bind's position, holder and item, and a rebind of the row
        // installs a new one.
        subCategoryViewHolder.getBinding().chipLayout.setOnClickListener(view -> onChipClick(position, this, subCategoryViewHolder, objectRef, view));
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row itself.
        CategoryItemBinding2 inflate = CategoryItemBinding2.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new SubCategoryViewHolder(inflate);
    }
}
