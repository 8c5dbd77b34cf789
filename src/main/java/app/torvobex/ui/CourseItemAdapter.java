/*
 * Feeds a RecyclerView with course cards built from a list of BookEntity objects, plus an optional
 * trailing loading row shown while more items are fetched. The adapter owns the list and a shared
 * analytics JSONObject, and each CourseItemHolder reads both back through the adapter's getters
 * when it binds and when its card is tapped. Callers append pages with addCourses and bracket a
 * load with addLoadingItem and removeLastItem. A tap records a tracking event, then opens the
 * course detail screen.
 */
package app.torvobex.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.activity.StoreCourseDetailActivity;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

import app.notifications.Analytics2;
import app.notifications.AppConfig;
import app.notifications.AuthGuard;
import app.notifications.ImageLoader;

import binding.CourseItemBinding;
import app.binding2.LoadingItemBinding;

public final class CourseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final BaseActivity activity;
    /**
     * Never assigned, so it stays 0. That differs from itemViewType's 1, which is what lets
     * getItemViewType and onCreateViewHolder tell a loading row from a course row.
     */
    private int loadingViewType;
    @NonNull
    private final String tag;

    /**
     * Points at the binding of the holder most recently bound to the last list position.
     */
    @Nullable
    private CourseItemBinding lastBinding;
    /**
     * True between addLoadingItem and removeLastItem. While set, the final list entry is a
     * placeholder drawn as the loading row rather than as a course.
     */
    private boolean hasLoadingItem;
    private final int itemViewType;

    @NonNull
    private ArrayList<BookEntity> courses;
    private final boolean horizontal;
    /**
     * In horizontal mode, false drops the 40 dp bottom margin from the final card only.
     */
    private final boolean lastItemSpacing;
    @NonNull
    private JSONObject eventProperties;

    public CourseItemAdapter(@NonNull BaseActivity activity,
                             @NonNull ArrayList<BookEntity> list,
                             boolean horizontal,
                             boolean lastItemSpacing,
                             @NonNull JSONObject eventProperties) {
        this.activity = activity;
        this.courses = list;
        this.horizontal = horizontal;
        this.lastItemSpacing = lastItemSpacing;
        this.eventProperties = eventProperties;
        this.tag = "TorvoBexCourseItemAdapter";
        this.itemViewType = 1;
    }

    @NonNull
    public final ArrayList<BookEntity> getCourses() {
        return this.courses;
    }

    public final boolean isLastItemSpacing() {
        return this.lastItemSpacing;
    }

    public final boolean isHorizontal() {
        return this.horizontal;
    }

    /**
     * Drops the final entry, normally the loading placeholder, and clears the flag first so the
     * entry that becomes last is treated as a course again. On an empty list the index is -1, get
     * throws, and the catch leaves the list and the adapter unchanged.
     */
    public final void removeLastItem() {
        this.hasLoadingItem = false;
        int newItemPosition = courses.size() - 1;
        try {
            BookEntity item = courses.get(newItemPosition);
            courses.remove(newItemPosition);
            notifyItemRemoved(newItemPosition);
        } catch (Exception e){

        }
    }
    public final void clearItems(){
        // Swaps in a new empty list rather than clearing the old one, so the list passed to the
        // constructor keeps its contents and getCourses returns the new list from then on.
        this.courses = new ArrayList<BookEntity>();
        notifyDataSetChanged();
    }

    public final void setLastBinding(@Nullable CourseItemBinding binding) {
        this.lastBinding = binding;
    }

    public final void addCourses(@NonNull ArrayList<BookEntity> newGraphyList) {
        // The inserted range starts at the old size: with 5 courses and 3 new ones, positions 5 to
        // 7 are announced.
        int insertStart = courses.size();
        courses.addAll(newGraphyList);
        notifyItemRangeInserted(insertStart, newGraphyList.size());
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a loader present and 4 entries, only position 3 reports the loading type. Once
        // hasLoadingItem is false, every position is a course row.
        if (position == courses.size() - 1 && hasLoadingItem) return loadingViewType;
        else return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which onCreateViewHolder matched to the holder
        // class, so each cast lines up.
        if (holder.getItemViewType() == loadingViewType) {
            ((LoadingViewHolder)holder).applyHeight(horizontal,135);
        } else {
            ((CourseItemHolder)holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        if (viewType == loadingViewType) {
            LoadingItemBinding loadingBinding = LoadingItemBinding.inflate(inflater, parent, false);
            return new LoadingViewHolder(activity,loadingBinding);
        } else {
            CourseItemBinding courseBinding = CourseItemBinding.inflate(inflater, parent, false);
            return new CourseItemHolder(activity,this,courseBinding);
        }
    }

    public final void addLoadingItem() {
        // The flag is set before the placeholder is added, so the new last position is already
        // reported as a loading row and the empty BookEntity is never bound as a course.
        hasLoadingItem = true;
        ArrayList<BookEntity> addLoader = new ArrayList<BookEntity>();
        addLoader.add(new BookEntity());
        addCourses(addLoader);
    }

    @NonNull
    public final JSONObject getEventProperties() {
        return this.eventProperties;
    }

    public final float computeItemWidth() {
        // Width is the screen width less 40 dp converted to pixels. If getScreenWidth gives 1080
        // and dpToPx gives 110, each full-width card is 970 px wide.
        float screenWidth = AuthGuard.INSTANCE.getScreenWidth(activity);
        float executedWidth = screenWidth - AuthGuard.INSTANCE.dpToPx(activity, 40.0f);
        return executedWidth;
    }

    /**
     * Binds one course card, looking up its data and layout flags through the adapter on every
     * bind instead of keeping copies.
     */
    public static final class CourseItemHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final BaseActivity activity;
        @NonNull
        private final CourseItemAdapter adapter;

        private final CourseItemBinding binding;

        public CourseItemHolder(@NonNull BaseActivity activity,
                                @NonNull CourseItemAdapter adapter,
                                @NonNull CourseItemBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(int position) {
            NumberFormat localizedNumberFormat = NumberFormat.getInstance();
            final BookEntity item = adapter.getCourses().get(position);
            String currencySymbol = AppConfig.getInstance(activity).getCurrencySymbol();
            // An empty configured symbol falls back to the app's string resource.
            if(currencySymbol.length() == 0){
                currencySymbol = activity.getResources().getString(R.string.currency_symbol);
            }
            // Records this holder as the one showing the final course.
            if (position == CollectionsKt.getLastIndex(adapter.getCourses())) {
                adapter.setLastBinding(this.binding);
            }
            float itemW;
            float itemH;
            float marginEnd = 0.0f;
            float marginBottom;
            // Horizontal mode stacks full-width cards with a 40 dp gap below each, except below
            // the last card when lastItemSpacing is false. Otherwise a list of two or more cards
            // uses a scaled 242 width with a 24 dp end gap, and a single course takes the full
            // computed width.
            if (adapter.isHorizontal()) {
                itemW = adapter.computeItemWidth();
                itemH = AuthGuard.INSTANCE.getThumbnailHeight(itemW);
                this.binding.rootCard.getLayoutParams().width = (int)itemW;
                this.binding.thumbnailLayout.getLayoutParams().height = (int) itemH;
                if (position != adapter.getCourses().size() - 1 || adapter.isLastItemSpacing()) {
                    marginBottom = 40.0f;
                } else {
                    marginBottom = 0.0f;
                }
            } else {
                if (adapter.getCourses().size() > 1) {
                    itemW = AuthGuard.INSTANCE.scaleSize(242.0f);
                    itemH = AuthGuard.INSTANCE.getThumbnailHeight(itemW);
                    this.binding.rootCard.getLayoutParams().width = (int)itemW;
                    this.binding.thumbnailLayout.getLayoutParams().height = (int) itemH;
                } else {
                    itemW = adapter.computeItemWidth();
                    itemH = AuthGuard.INSTANCE.getThumbnailHeight(itemW);
                    this.binding.rootCard.getLayoutParams().width = (int)itemW;
                    this.binding.thumbnailLayout.getLayoutParams().height = (int) itemH;
                }
                marginEnd = 24.0f;
                marginBottom = 0.0f;
            }

            // Fresh params replace the card's existing ones so that width and both margins are set
            // together. The margins are dp values converted to pixels.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int)itemW, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, 0, (int) AuthGuard.INSTANCE.dpToPx(activity, marginEnd), (int) AuthGuard.INSTANCE.dpToPx(activity, marginBottom));
            this.binding.rootCard.setLayoutParams(layoutParam);
            this.binding.titleText.setText(item.getTitle());

            double discountValue = 0.0D;
            // A null or unparseable discount leaves discountValue at 0, which sends the card to
            // the no-discount display below.
            try {
                if (item.getDiscount() != null) {
                    Number value = localizedNumberFormat.parse(item.getDiscount());

                    Objects.requireNonNull(value);

                    discountValue = value.doubleValue();
                }
            } catch (ParseException e) {

                e.printStackTrace();
            }
            // Clears what an earlier bind may have filled in, since holders are reused for other
            // rows; the branches below set only the fields they need.
            this.binding.mrpText.setText("");
            this.binding.discountText.setText("");
            this.binding.mrpText.setPaintFlags(this.binding.mrpText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            this.binding.taxLabel.setVisibility(View.GONE);
            // Prices are strings, and only the exact text "0" counts as zero for both price and
            // MRP. When priceWithoutTax is present, discountText carries that pre-tax amount
            // rather than a percentage, and the tax label is shown.
            if (item.getPriceWithoutTax() != null) {
                if ((!Objects.equals(item.getPrice(), "0")) && (!Objects.equals(item.getMrp(), "0"))) {
                    if (discountValue > 0.0D) {
                        this.binding.priceText.setText(currencySymbol + item.getPrice() + item.getPriceEndingLabel());
                        this.binding.mrpText.setText(currencySymbol + item.getMrp() + item.getPriceEndingLabel());

                        this.binding.mrpText.setPaintFlags(this.binding.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        this.binding.discountText.setText(currencySymbol + item.getPriceWithoutTax() + item.getPriceEndingLabel());

                    } else {
                        this.binding.priceText.setText(currencySymbol + item.getMrp() + item.getPriceEndingLabel());
                        this.binding.mrpText.setText("");
                        this.binding.discountText.setText(currencySymbol + item.getPriceWithoutTax() + item.getPriceEndingLabel());
                    }


                    this.binding.taxLabel.setVisibility(View.VISIBLE);
                } else {

                    this.binding.priceText.setText(activity.getApp().getSpString(R.string.free, "free"));
                }
            } else if ((!Objects.equals(item.getPrice(), "0")) && (!Objects.equals(item.getMrp(), "0"))) {

                // Without a pre-tax price, a discount strikes through the MRP and shows a rounded
                // percentage, but only from 1 upward. A discount of 12.6 displays as 13, while 0.5
                // shows no discount text.
                if (discountValue > 0.0D) {

                    this.binding.priceText.setText(currencySymbol + item.getPrice() + item.getPriceEndingLabel());

                    this.binding.mrpText.setText(currencySymbol + item.getMrp());

                    this.binding.mrpText.setPaintFlags(this.binding.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (discountValue >= 1.0D) {

                        this.binding.discountText.setText(Math.round(discountValue) + activity.getApp().getSpString(R.string.percent_off_post, "percent_off_post"));
                    }
                } else {

                    this.binding.priceText.setText(currencySymbol + item.getMrp() + item.getPriceEndingLabel());
                }
            } else {
                // Either the price or the MRP is "0", so the card shows the free label.
                this.binding.priceText.setText(activity.getApp().getSpString(R.string.free, "free"));
            }

            if (item.isFreeTrialAvailableForHome()) {
                this.binding.freeTrialLayout.setVisibility(View.VISIBLE);
            } else {
                this.binding.freeTrialLayout.setVisibility(View.GONE);
            }
            // Runs after the free-trial check, so the membership badge hides the trial badge even
            // when a trial is available.
            if ((item.isAvailableForMembership()) && (ApplicationLevel.getInstance().getSettings().isMembershipEnabled())) {
                this.binding.membershipLayout.setVisibility(View.VISIBLE);
                this.binding.freeTrialLayout.setVisibility(View.GONE);
            } else {
                this.binding.membershipLayout.setVisibility(View.GONE);
            }

            if (item.getUserCount() > 0) {

                this.binding.userCountText.setVisibility(View.VISIBLE);
                this.binding.userCountText.setText(AuthGuard.INSTANCE.formatCount((float) item.getUserCount()));
            } else {
                this.binding.userCountText.setVisibility(View.GONE);
            }
            // The rating appears only when the courseRatings feature, the course's review flag and
            // at least one rating all hold.
            if ((AppConfig.getInstance(activity).hasFeature("courseRatings")) && (item.isAllowReview()) && (item.getTotalRatings() > 0)) {

                this.binding.ratingText.setVisibility(View.VISIBLE);
                TextView ratingView = this.binding.ratingText;
                String rating = item.getRating();
                // Parsing and then printing normalises the text, so "4" becomes "4.0". A
                // non-numeric rating throws here, and nothing in this method catches it.
                float ratingValue = Float.parseFloat(rating);

                ratingView.setText(String.valueOf(ratingValue));

            } else {
                this.binding.ratingText.setVisibility(View.GONE);
            }

            this.binding.pricingPlansText.setText(activity.getApp().getSpString(R.string.flexible_pricing_plans, "flexible_pricing_plans"));
            CharSequence publisher = item.publisher;
            boolean noPublisher = publisher == null || publisher.length() == 0;

            if (noPublisher) {
                this.binding.publisherText.setText("");
                this.binding.publisherText.setVisibility(View.GONE);
            } else {
                this.binding.publisherText.setText(activity.getApp().getSpString(R.string.by_text, "by_text") + " " + item.publisher);
                this.binding.publisherText.setVisibility(View.VISIBLE);
            }
            if (item.isProductVariant()) {

                this.binding.pricingPlansText.setVisibility(View.VISIBLE);
            } else {
                this.binding.pricingPlansText.setVisibility(View.GONE);
            }


            ImageLoader.INSTANCE.loadImage(this.binding.thumbnailImage, item.getThumbnailUrl(), 0, false);


            CourseItemHolder itemHolder = this;
            // The lambda captures this bind's item and position, so each rebind installs a new
            // listener with the current values.
            this.binding.rootCard.setOnClickListener((view) -> onCourseClick(itemHolder, item, position, view));

            String courseType = item.getCourseType();
            // Case-insensitive match, and a null course type counts as not a package.
            if (StringsKt.equals(courseType, "package", true)) {
                this.binding.courseCountText.setText(activity.getApp().getFormattedSpString(R.string.course_count, "course_count", item.getCourseCountInPackage()));
                this.binding.courseCountText.setVisibility(View.VISIBLE);
            } else {

                this.binding.courseCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the adapter's shared properties with the tapped course, picks the event name from the
     * checkoutV2 flag (off by default), logs the event and opens the detail screen by web URL id.
     * Position is stored 1-based, so the first card reports 1. For a course that is not a package,
     * the package id is put as null, which in org.json removes any value an earlier tap left. Any
     * failure, including a checked JSONException, is rethrown as is through sneakyThrow.
     */
    private static void onCourseClick(CourseItemHolder holder, BookEntity courseItem, int position, View view) {
        try {
            JSONObject properties = holder.adapter.getEventProperties();

            Analytics2.EventKeys key = Analytics2.EventKeys.INSTANCE;
            properties.put(key.getCourseIdKey(), courseItem.getBookId());
            holder.adapter.getEventProperties().put(key.getHasVariantsKey(), courseItem.getProductVariants().size() > 1);
            holder.adapter.getEventProperties().put(key.getIsPackageKey(), courseItem.getCourseType().equals("package"));
            holder.adapter.getEventProperties().put(key.getPackageIdKey(),
                    courseItem.getCourseType().equals("package") ? courseItem.bookId : null);
            holder.adapter.getEventProperties().put(key.getUserKey(), AppConfig.getInstance(holder.activity).getUserValue());
            holder.adapter.getEventProperties().put(key.getPriceKey(), courseItem.getPrice());
            holder.adapter.getEventProperties().put(key.getPositionKey(), (position + 1));
            boolean checkoutV2 = AppConfig.getInstance(holder.activity).getBoolean("checkoutV2", false);
            if (checkoutV2) {
                Analytics2.INSTANCE.trackEvent("course_card_tapped_checkout", holder.adapter.getEventProperties());
            } else {
                Analytics2.INSTANCE.trackEvent(Analytics2.EventNames.INSTANCE.getCourseCardTappedEvent(), holder.adapter.getEventProperties());
            }

            Intent intent = new Intent(holder.activity, StoreCourseDetailActivity.class);
            intent.putExtra("COURSE_WEB_URL", courseItem.getWebUrlId());

            holder.activity.startActivity(intent);
        }catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
