/*
 * Fills a two-column grid with square category cards, each showing a cover image, the category
 * title and a course count. submitList grows the row list and clear replaces it, and each change
 * is announced to RecyclerView as an insert or a full refresh. Cell size is worked out from the
 * screen width on every bind.
 */
package app.torvobex.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CategoryItemBinding;
import app.notifications.Analytics2;
import app.notifications.TorvoBexKeys;
import app.notifications.AuthGuard;
import app.notifications.ImageLoader;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.sudarshanclasses.courses.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Grid of category cells. Tapping a cell logs it and opens TorvoBexCourseViewAllActivity with that
 * category.
 */
public final class CategoryViewAllAdapter extends RecyclerView.Adapter<CategoryViewAllAdapter.CategoryViewAllViewHolder> {

    private final BaseActivity activity;
    /**
     * Not final because clear swaps in a fresh list. Until then it is the same list object passed
     * to the constructor, so submitList appends into the caller's list.
     */
    private ArrayList<StoreCategoryEntity> items;
    private final String tag;

    public static final class CategoryViewAllViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBinding binding;

        public CategoryViewAllViewHolder(CategoryItemBinding categoryItemBinding) {
            super(categoryItemBinding.getRootView());
            Intrinsics.checkNotNullParameter(categoryItemBinding, "binding");
            this.binding = categoryItemBinding;
        }

        public final CategoryItemBinding getBinding() {
            return this.binding;
        }
    }

    public CategoryViewAllAdapter(BaseActivity baseActivity, ArrayList<StoreCategoryEntity> arrayList) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = baseActivity;
        this.items = arrayList;
        this.tag = "AllCategoryViewAllItemAdapter";
    }

    private static void onItemClick(Ref.ObjectRef objectRef, int position, CategoryViewAllAdapter categoryViewAllAdapter, View view) {
        Intrinsics.checkNotNullParameter(objectRef, "$item");
        Intrinsics.checkNotNullParameter(categoryViewAllAdapter, "this$0");
        // The log records the title, false, the adapter position, the category's course count and
        // the source name all_categories.
        Analytics2.INSTANCE.logCategoryClick(((StoreCategoryEntity) objectRef.element).getTitle(), Boolean.FALSE, position, ((StoreCategoryEntity) objectRef.element).getCount(), "all_categories", null);
        Intent intent = new Intent(categoryViewAllAdapter.activity, TorvoBexCourseViewAllActivity.class);
        // The entity is put as a Serializable extra under the key from TorvoBexKeys. The cast
        // needs StoreCategoryEntity to implement Serializable, or it throws ClassCastException.
        intent.putExtra(TorvoBexKeys.INSTANCE.getCategoryExtraKey(), (Serializable) objectRef.element);
        categoryViewAllAdapter.activity.startActivity(intent);
    }

    /**
     * A new empty list replaces the old one instead of emptying it. notifyDataSetChanged is used
     * because every row may have gone.
     */
    public final void clear() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Two columns share the screen width minus 52dp of spacing.
    public final float getItemWidth() {
        // For example, if getScreenWidth gives 1080 and dpToPx(52) gives 156, each cell is (1080 -
        // 156) / 2 = 462 pixels. The float result is truncated to int where it is used.
        return (AuthGuard.INSTANCE.getScreenWidth(this.activity) - AuthGuard.INSTANCE.dpToPx(this.activity, 52.0f)) / 2;
    }

    @Override
    public void onBindViewHolder(CategoryViewAllViewHolder categoryViewAllViewHolder, int position) {
        Intrinsics.checkNotNullParameter(categoryViewAllViewHolder, "holder");
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        StoreCategoryEntity storeCategoryEntity = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(storeCategoryEntity, "list[position]");
        objectRef.element = storeCategoryEntity;
        int itemWidth = (int) getItemWidth();
        // Width and height are both the item width, so each card is square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        // Only the 12dp top margin adds space; the right margin converts 0dp.
        layoutParams.setMargins(0, (int) AuthGuard.INSTANCE.dpToPx(this.activity, 12.0f), (int) AuthGuard.INSTANCE.dpToPx(this.activity, 0.0f), 0);
        // Even positions sit at the start and odd positions at the end, e.g. position 0 on the
        // left and position 1 on the right in a left-to-right layout.
        layoutParams.gravity = position % 2 == 0 ? Gravity.START : Gravity.END;
        // The cover URL combines the course id, the cover version after normalizeCoverVersion, and
        // the default cover.
        Integer normalizeCoverVersion = AuthGuard.INSTANCE.normalizeCoverVersion(((StoreCategoryEntity) objectRef.element).getCourseCoverVersion());
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        imageLoader.load(categoryViewAllViewHolder.getBinding().cover, imageLoader.buildCoverUrl(((StoreCategoryEntity) objectRef.element).getCourseId(), normalizeCoverVersion, ((StoreCategoryEntity) objectRef.element).getDefaultCover()), 0, false);
        categoryViewAllViewHolder.getBinding().categoryName.setText(((StoreCategoryEntity) objectRef.element).getTitle());
        // Counts above 1 use the plural string, and 1, 0 or negative counts use the single-course
        // string. For example, 5 gives course_count_feed formatted with 5, and 0 gives
        // course_count_feed_single formatted with 0.
        if (((StoreCategoryEntity) objectRef.element).getCount() > 1) {
            categoryViewAllViewHolder.getBinding().courseCount.setText(this.activity.getResourceHelper().getFormattedStringOrDefault(R.string.course_count_feed, "course_count_feed", Integer.valueOf(((StoreCategoryEntity) objectRef.element).getCount())));
        } else {
            categoryViewAllViewHolder.getBinding().courseCount.setText(this.activity.getResourceHelper().getFormattedStringOrDefault(R.string.course_count_feed_single, "course_count_feed_single", Integer.valueOf(((StoreCategoryEntity) objectRef.element).getCount())));
        }
        categoryViewAllViewHolder.getBinding().rootCard.setLayoutParams(layoutParams);
        categoryViewAllViewHolder.getBinding().rootCard.setOnClickListener(view -> onItemClick(objectRef, position, this, view));
    }

    @Override
    public CategoryViewAllViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CategoryItemBinding inflate = CategoryItemBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new CategoryViewAllViewHolder(inflate);
    }

    public final void submitList(List<? extends StoreCategoryEntity> list) {
        Intrinsics.checkNotNullParameter(list, "newGraphyList");
        this.items.addAll(list);
        // New rows are announced from the old end. With 6 items and 4 added, size becomes 10 and
        // the range starts at 10 - 4 = 6 with count 4. An empty list notifies a zero-length range.
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }
}
