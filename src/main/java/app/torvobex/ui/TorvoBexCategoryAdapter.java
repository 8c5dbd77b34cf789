/*
 * Binds a list of HomeFeedCategories to cards and opens a course listing when one is tapped.
 * onBindViewHolder loads the cover URL built from the first course's id, cover version and default
 * cover. It sets the label and picks the plural or single course-count string. It then sets a
 * click listener that captures the item and position. onCategoryClick logs the tap and sends a
 * level-1 StoreCategoryEntity to TorvoBexCourseViewAllActivity through an Intent extra.
 */
package app.torvobex.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.galridex.reader.models.HomeCategoryItem;
import com.galridex.reader.models.HomeFeedCategories;
import com.sudarshanclasses.courses.R;

import app.binding2.TorvobexCategoryItemBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.notifications.Analytics2;
import app.notifications.TorvoBexKeys;
import app.notifications.AuthGuard;
import app.notifications.ImageLoader;

/**
 * Grid of feed categories. Each card shows the cover of the category's first course, the label and
 * a course count. A tap opens TorvoBexCourseViewAllActivity for that category.
 */
public final class TorvoBexCategoryAdapter extends RecyclerView.Adapter<TorvoBexCategoryAdapter.CategoryViewHolder> {

    private final BaseActivity activity;
    private final ArrayList<HomeFeedCategories> categories;
    private final String TAG = "TorvoBexCategoryItemAdapter";
    private String cloudFrontDomain;

    public TorvoBexCategoryAdapter(BaseActivity baseActivity, ArrayList<HomeFeedCategories> arrayList, String cloudFrontDomain) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.activity = baseActivity;
        this.categories = arrayList;
        this.cloudFrontDomain = cloudFrontDomain;
    }

    /**
     * Null labels become "" in the log call, the breadcrumb and the title. Analytics gets the
     * 0-based adapter position and the source "all_categories". The entity has a one-entry
     * breadcrumb holding the label, an empty query and level 1.
     */
    private static final void onCategoryClick(Ref.ObjectRef item, int position, TorvoBexCategoryAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String label = ((HomeFeedCategories) item.element).getLabel();
        Analytics2.INSTANCE.logCategoryClick(label == null ? "" : label, Boolean.TRUE, position, null, "all_categories", null);
        ArrayList<String> arrayList = new ArrayList<>();
        String breadcrumbLabel = ((HomeFeedCategories) item.element).getLabel();
        arrayList.add(breadcrumbLabel == null ? "" : breadcrumbLabel);
        StoreCategoryEntity storeCategoryEntity = new StoreCategoryEntity();
        String title = ((HomeFeedCategories) item.element).getLabel();
        storeCategoryEntity.setTitle(title == null ? "" : title);
        storeCategoryEntity.setBreadCrum(arrayList);
        storeCategoryEntity.setQueryData("");
        storeCategoryEntity.setLevel(1);
        HomeFeedCategories category = (HomeFeedCategories) item.element;
        Integer count;
        int courseCount;
        // A null count is stored as 0, so the entity always gets an int.
        if (category != null && (count = category.getCount()) != null) {
            courseCount = count;
        } else {
            courseCount = 0;
        }
        storeCategoryEntity.setCount(courseCount);
        Intent intent = new Intent(adapter.activity, TorvoBexCourseViewAllActivity.class);
        intent.putExtra(TorvoBexKeys.INSTANCE.getCategoryEntityKey(), storeCategoryEntity);
        adapter.activity.startActivity(intent);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TorvobexCategoryItemBinding inflate = TorvobexCategoryItemBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new CategoryViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public final float getItemWidth() {
        // 40% of the screen width; for example, a width of 1080 gives 432.
        return AuthGuard.INSTANCE.getScreenWidth(this.activity) * 0.4f;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        String countText;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A fresh holder on each bind, so each card's listener sees only the item bound with it.
        Ref.ObjectRef item = new Ref.ObjectRef();
        Object obj = this.categories.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        item.element = obj;

        float itemWidth = getItemWidth();
        AuthGuard.INSTANCE.getCoverHeight(itemWidth);

        TorvobexCategoryItemBinding binding = holder.getBinding();
        ArrayList<HomeCategoryItem> courses = ((HomeFeedCategories) item.element).getCourses();
        // Null or empty courses give null id, version and default cover to getCoverUrl.
        HomeCategoryItem firstCourse = courses != null && !courses.isEmpty() ? courses.get(0) : null;

        ImageLoader.INSTANCE.loadImage(
                binding.cover,
                ImageLoader.INSTANCE.getCoverUrl(
                        firstCourse != null ? firstCourse.getId() : null,
                        firstCourse != null ? firstCourse.getCoverVersion() : null,
                        firstCourse != null ? firstCourse.getDefaultCover() : null
                ),
                0,
                false
        );

        binding.categoryName.setText(((HomeFeedCategories) item.element).getLabel());

        Integer count = ((HomeFeedCategories) item.element).getCount();
        // Only counts above 1 use the plural string. A count of 5 gives course_count_feed, while
        // 0, 1 or null give course_count_feed_single, with the raw count (possibly null) as the
        // format argument.
        if ((count != null ? count.intValue() : 0) > 1) {
            TextView countView = binding.courseCount;
            countText = this.activity.getLocalizer().getLocalizedString(R.string.course_count_feed, "course_count_feed", ((HomeFeedCategories) item.element).getCount());
            countView.setText(countText);
        } else {
            binding.courseCount.setText(this.activity.getLocalizer().getLocalizedString(R.string.course_count_feed_single, "course_count_feed_single", ((HomeFeedCategories) item.element).getCount()));
        }

        // Replaced on every bind, so a recycled card opens the category for the position it was
        // last bound to.
        binding.rootCard.setOnClickListener(view -> TorvoBexCategoryAdapter.onCategoryClick(item, position, this, view));
    }

    /**
     * Holds the inflated binding so binds reach the cover, name, count and root card views without
     * lookups.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TorvobexCategoryItemBinding binding;

        public CategoryViewHolder(TorvobexCategoryItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final TorvobexCategoryItemBinding getBinding() {
            return binding;
        }
    }
}
