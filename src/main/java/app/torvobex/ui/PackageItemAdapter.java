/*
 * Fills a RecyclerView with package cards drawn from a BookEntity list that the adapter holds and
 * that addItems extends in place. onCreateViewHolder inflates a loading row or a package row by
 * view type, and onBindViewHolder casts the holder back to match, sending package rows to bind,
 * which reads its entity by position through getItems. When the horizontal flag is set, cards take
 * nearly the full screen width and are spaced below each other; otherwise they sit beside each
 * other at 300 dp, or at full width when there is only one. Tapping a card logs an analytics event
 * and opens the course detail screen.
 */
package app.torvobex.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.galridex.reader.activity.StoreCourseDetailActivity;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.models.CoursePackageItem;
import com.sudarshanclasses.courses.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.notifications.AppConfig;
import app.notifications.Analytics2;
import app.notifications.AuthGuard;
import app.notifications.ImageLoader;

import app.binding2.LoadingItemBinding;
import app.binding2.PackageItemBinding;

public final class PackageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BaseActivity activity;
    /**
     * View type for package rows; loadingViewType holds the int default 0, so the two types stay
     * distinct.
     */
    private final int courseViewType = 1;
    private final String logTag = "TorvoBexPackageItemAdapter";
    /**
     * The list passed to the constructor, held without copying, so the caller and the adapter see
     * the same additions.
     */
    private final ArrayList<BookEntity> items;
    private final boolean horizontal;
    private int loadingViewType;
    /**
     * Starts false, and while it is false getItemViewType returns courseViewType for every
     * position.
     */
    private boolean showLoading;


    public PackageItemAdapter(BaseActivity activity, ArrayList<BookEntity> list, boolean horizontal) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.items = list;
        this.horizontal = horizontal;
    }

    /**
     * Appends in place and announces only the new range: with 4 items and 3 added, it notifies 3
     * insertions starting at position 4. An empty list gives an empty range.
     */
    public final void addItems(ArrayList<BookEntity> newGraphyList) {
        Intrinsics.checkNotNullParameter(newGraphyList, "newGraphyList");
        int positionStart = items.size();
        items.addAll(newGraphyList);
        notifyItemRangeInserted(positionStart, newGraphyList.size());
    }

    @Override
    public int getItemCount() {
        // The loading row, when shown, takes the last entity's slot rather than adding one.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes a loading row, and only while showLoading is set; with 5
        // items that is position 4.
        return (position == items.size() - 1 && showLoading) ? loadingViewType : courseViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's view type was fixed in onCreateViewHolder, so each cast matches the class
        // created there.
        if (holder.getItemViewType() == loadingViewType) {
            ((LoadingViewHolder) holder).applyHeight(horizontal, 300);
        } else {
            ((PackageItemViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
       // Both rows inflate with attachToParent false, leaving the RecyclerView to add the view
       // itself.
       if (viewType == loadingViewType) {
            LoadingItemBinding inflate = LoadingItemBinding.inflate(LayoutInflater.from(activity), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
            return new LoadingViewHolder(activity, inflate);
        } else {
            PackageItemBinding inflate = PackageItemBinding.inflate(LayoutInflater.from(activity), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
            return new PackageItemViewHolder(activity, this, inflate);
        }
    }

    /**
     * Screen width less 40 dp, both obtained through AuthGuard; bind uses it as the width of
     * full-width cards.
     */
    public final float getItemWidth() {
        AuthGuard authGuard = AuthGuard.INSTANCE;
        return authGuard.getScreenWidth(activity) - authGuard.dpToPx(activity, 40.0f);
    }

    public final ArrayList<BookEntity> getItems() {
        return items;
    }


    public final boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Binds one package card: title, prices, counts, rating and previews of the first two courses
     * in the package.
     */
    public static final class PackageItemViewHolder extends RecyclerView.ViewHolder {
        private final BaseActivity activity;
        private final PackageItemAdapter adapter;
        private final PackageItemBinding binding;


        public PackageItemViewHolder(BaseActivity activity, PackageItemAdapter adapter, PackageItemBinding packageItemBinding) {
            super(packageItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(packageItemBinding, "binding");
            this.activity = activity;
            this.adapter = adapter;
            this.binding = packageItemBinding;
        }

        // Logs the card tap and opens the course detail screen.
        private static final void openCourse(Ref.ObjectRef courseItem, PackageItemViewHolder viewHolder, int position, View view) {
            // The ObjectRef holds the entity captured at bind time; any Throwable, including a
            // JSONException from put, is rethrown unchecked through sneakyThrow so it can leave
            // the click listener.
            try {
                Intrinsics.checkNotNullParameter(courseItem, "$courseItem");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                JSONObject properties = new JSONObject();
                Analytics2.EventProperties keys = Analytics2.EventProperties.INSTANCE;
                properties.put(keys.courseId(), ((BookEntity) courseItem.element).getBookId());
                // hasVariants is true only with two or more variants.
                properties.put(keys.hasVariants(), ((BookEntity) courseItem.element).getProductVariants().size() > 1);
                properties.put(keys.isPackage(), ((BookEntity) courseItem.element).getCourseType().equals("package"));
                // For a non-package the value is null, and JSONObject.put with a null value
                // removes the key, so packageId is absent rather than null.
                properties.put(keys.packageId(),
                        ((BookEntity) courseItem.element).getCourseType().equals("package")
                        ? ((BookEntity) courseItem.element).bookId : null);
                properties.put(keys.userInfo(), AppConfig.getInstance(viewHolder.activity).getUserInfo());
                properties.put(keys.price(), ((BookEntity) courseItem.element).getPrice());
                // Adapter positions start at 0, so the first card logs 1.
                properties.put(keys.position(), position + 1);
                Analytics2 analytics;
                String eventName;
                // The checkoutV2 flag, false when unset, picks the event name; the properties are
                // the same either way.
                if (AppConfig.getInstance(viewHolder.activity).getBoolean("checkoutV2", false)) {
                    analytics = Analytics2.INSTANCE;
                    eventName = "course_card_tapped_checkout";
                } else {
                    analytics = Analytics2.INSTANCE;
                    eventName = Analytics2.Events.INSTANCE.courseCardTapped();
                }
                analytics.logEvent(eventName, properties);
                // Only the web URL id travels to the detail screen, under COURSE_WEB_URL.
                Intent intent = new Intent(viewHolder.activity, StoreCourseDetailActivity.class);
                intent.putExtra("COURSE_WEB_URL", ((BookEntity) courseItem.element).getWebUrlId());
                viewHolder.activity.startActivity(intent);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Reads the entity at the position from the adapter's list and wraps it in an ObjectRef so
         * the click lambda below can reach it; each step overwrites the values an earlier item
         * left, since holders are recycled.
         */
        public final void bind(int position) {
            float itemWidth;
            ImageLoader imageLoader;
            // Locale-dependent parser; parse reads a leading number and ignores trailing text, so
            // a discount of 12.5 yields 12.5, while a string that starts with no number throws
            // ParseException, caught below.
            NumberFormat numberFormat = NumberFormat.getInstance();
            Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
            Object obj = this.adapter.getItems().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "adapter.list[position]");
            objectRef.element = (Object) (BookEntity) obj;
            String currencySymbol = AppConfig.getInstance(this.activity).getCurrencySymbol();

            // Stacked full-width cards are spaced below each other, the others beside each other.
            float endMargin = 24.0f;
            float bottomMargin = 0.0f;
            // Full-width case: every card but the last gets 24 dp, which is then moved to the
            // bottom margin while the end margin is zeroed, so with 3 items positions 0 and 1 get
            // 24 dp below and position 2 none.
            if (adapter.isHorizontal()) {
                itemWidth = adapter.getItemWidth();
                binding.rootCard.getLayoutParams().width = (int) itemWidth;
                if (position == adapter.getItems().size() - 1) {
                    endMargin = 0.0f;
                }
                bottomMargin = endMargin;
                endMargin = 0.0f;
            } else {
                // Side-by-side case: 300 dp cards with two or more items, a full-width card with
                // one; the end margin stays 24 dp for every card, the last included.
                if (adapter.getItems().size() > 1) {
                    itemWidth = AuthGuard.INSTANCE.convertDpToPx(300.0f);
                } else {
                    itemWidth = adapter.getItemWidth();
                }
                binding.rootCard.getLayoutParams().width = (int) itemWidth;
            }

            // New LinearLayout params replace the ones whose width was just set, carrying the same
            // width plus the margins converted from dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            AuthGuard authGuard = AuthGuard.INSTANCE;
            layoutParams.setMargins(0, 0, (int) authGuard.dpToPx(activity, endMargin), (int) authGuard.dpToPx(activity, bottomMargin));
            this.binding.rootCard.setLayoutParams(layoutParams);
            this.binding.heading.setText(((BookEntity) objectRef.element).getTitle());
            double parseDouble;
            // A null or unparsable discount counts as 0, which below selects the branches without
            // a struck price.
            try {
                if (((BookEntity) objectRef.element).getDiscount() != null) {
                    Object parse = numberFormat.parse(((BookEntity) objectRef.element).getDiscount());
                    Objects.requireNonNull(parse);
                    parseDouble = ((Number) parse).doubleValue();
                } else {
                    parseDouble = 0.0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                parseDouble = 0.0;
            }
            // Blanks the discount views first, since only the discounted branch refills them.
            this.binding.discount.setText("");
            this.binding.discountPercent.setText("");
            // The strike-through flag is cleared here and set below where a price is struck. It is
            // cleared first on both prices so a recycled view does not keep a strike from an
            // earlier item.
            this.binding.discount.setPaintFlags(this.binding.discount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            this.binding.price.setPaintFlags(this.binding.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // With a tax-exclusive price present: free items show no price, discounted items show
            // the MRP struck through in the price view, and the percentage stays empty.
            if (((BookEntity) objectRef.element).getPriceWithoutTax() != null) {

                // Free means the price or the MRP string equals "0" exactly, so "0.00" is not
                // treated as free.
                if (Intrinsics.areEqual(((BookEntity) objectRef.element).getPrice(), "0") || Intrinsics.areEqual(((BookEntity) objectRef.element).getMrp(), "0")) {
                    this.binding.price.setText("");
                    this.binding.price.setPaintFlags(this.binding.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (parseDouble > 0.0d) {
                    this.binding.price.setText(currencySymbol + ((BookEntity) objectRef.element).getMrp()
                            + ((BookEntity) objectRef.element).getPriceEndingLabel());
                    this.binding.price.setPaintFlags(this.binding.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    this.binding.price.setText("");
                }
                this.binding.discountPercent.setText("");
            } else if (Intrinsics.areEqual(((BookEntity) objectRef.element).getPrice(), "0") || Intrinsics.areEqual(((BookEntity) objectRef.element).getMrp(), "0")) {
                this.binding.price.setText(this.activity.getLabels().getLabel(R.string.free, "free"));
            } else if (parseDouble > 0.0d) {
                this.binding.price.setText(currencySymbol + ((BookEntity) objectRef.element).getPrice()
                        + ((BookEntity) objectRef.element).getPriceEndingLabel());
                this.binding.discount.setText(currencySymbol + ((BookEntity) objectRef.element).getMrp());
                this.binding.discount.setPaintFlags(this.binding.discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                this.binding.discountPercent.setText("(" + Math.round(parseDouble) + "% off)");
            } else {
                this.binding.price.setText(currencySymbol + ((BookEntity) objectRef.element).getMrp()
                        + ((BookEntity) objectRef.element).getPriceEndingLabel());
            }
            // The count shows only when positive; zero or less hides the view.
            if (((BookEntity) objectRef.element).getUserCount() > 0) {
                this.binding.courseUserCount.setVisibility(View.VISIBLE);
                this.binding.courseUserCount.setText(String.valueOf(((BookEntity) objectRef.element).getUserCount()));
            } else {
                this.binding.courseUserCount.setVisibility(View.GONE);
            }
            // The rating shows only when the courseRatings feature is on, the item allows reviews
            // and it has at least one rating; the string is parsed to a float, so 4.50 displays as
            // 4.5.
            if (!AppConfig.getInstance(this.activity).isFeatureEnabled("courseRatings") || !((BookEntity) objectRef.element).isAllowReview() || ((BookEntity) objectRef.element).getTotalRatings() <= 0) {
                this.binding.courseRating.setVisibility(View.GONE);
            } else {
                this.binding.courseRating.setVisibility(View.VISIBLE);
                String rating = ((BookEntity) objectRef.element).getRating();
                Intrinsics.checkNotNullExpressionValue(rating, "courseItem.rating");
                this.binding.courseRating.setText(String.valueOf(Float.parseFloat(rating)));
            }

            // The listener is replaced on every bind, so it carries this bind's item and position.
            this.binding.rootCard.setOnClickListener(view -> openCourse(objectRef, this, position, view));
            this.binding.coursePackageCount.setText(String.valueOf(((BookEntity) objectRef.element).getCoursesCountPackage()));
            // The card previews two courses, so the label counts the rest: 5 courses gives 3 more.
            // Two or fewer hide the label.
            if (((BookEntity) objectRef.element).getCoursesCountPackage() > 2) {
                this.binding.moreCourses.setVisibility(View.VISIBLE);
                this.binding.moreCourses.setText(activity.getLabels().formatLabel(R.string.more_courses, "more_courses",
                        Integer.valueOf(((BookEntity) objectRef.element).getCoursesCountPackage() - 2)));
            } else {
                this.binding.moreCourses.setVisibility(View.GONE);
            }
            // A slot with no course (an empty or one-entry course list) is filled with none, so a
            // recycled view does not keep an earlier item's course.
            try {

                // Null when the item or its course list is missing; the checks below then leave
                // both slots empty.
                ArrayList<CoursePackageItem> packageCourses = objectRef.element != null ? ((BookEntity) objectRef.element).getCoursesPackage() : null;
                CoursePackageItem firstCourse = null;
                if (packageCourses == null || packageCourses.isEmpty()) {
                    firstCourse = null;
                } else {
                    firstCourse = packageCourses.get(0);

                }


                imageLoader = ImageLoader.INSTANCE;
                // For an empty slot the cover URL is built from a null id, version and cover.
                imageLoader.loadImage(this.binding.courseFirstImage, imageLoader.getCoverUrl(firstCourse == null ? null : firstCourse.getId(), firstCourse == null ? null : firstCourse.getVersion(), firstCourse == null ? null : firstCourse.getDefaultCover()), 0, false);
                this.binding.courseFirstTitle.setText(firstCourse == null ? null : firstCourse.getTitle());

                CoursePackageItem secondCourse = null;
                // The second slot needs at least two courses.
                if (packageCourses != null && packageCourses.size() > 1) {
                    secondCourse = packageCourses.get(1);

                }
                imageLoader.loadImage(this.binding.courseSecondImage, imageLoader.getCoverUrl(secondCourse == null ? null : secondCourse.getId(), secondCourse == null ? null : secondCourse.getVersion(), secondCourse == null ? null : secondCourse.getDefaultCover()), 0, false);
                this.binding.courseSecondTitle.setText(secondCourse == null ? null : secondCourse.getTitle());
            } catch (Exception unused) {
            }
        }

        // Rethrows checked exceptions such as JSONException without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the original throwable is
            // thrown unchanged; the RuntimeException return type only lets callers write throw
            // sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
