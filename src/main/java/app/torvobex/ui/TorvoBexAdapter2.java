/*
 * Builds the home feed's mixed card list. The host appends rows with submitList, and each row's
 * dataType becomes a CardType code; that code picks the holder class in onCreateViewHolder and the
 * bind call in onBindViewHolder. Course, package, continue-watching and membership cards start
 * their own loads through CategoryDataLoader callbacks. The offers carousel reads from AppConfig,
 * and the category card uses data already on the row. Course and package rows keep paging state on
 * their TorvoBexMain (SKIP, LIMIT, totals, lastSkip and a fetched flag), which the scroll
 * listeners use to request further pages. Cards that collapse or reappear update the adapter's
 * hidden-position map, which the analytics calls receive.
 */
package app.torvobex.ui;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.customviews.WrapContentLinearLayoutManager;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.entities.MembershipModel;
import com.galridex.reader.entities.StoreHomeEntity;
import com.galridex.reader.entities.Subscription;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.home.torvobex.AllCategoryViewAllActivity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.galridex.reader.models.TorvoBexMain;
import com.galridex.reader.models.ContinueWatchingResponse;
import com.galridex.reader.models.StoreOffersItem;
import com.galridex.reader.models.SubFilterData;
import com.galridex.reader.models.SubFilterResponse;
import com.sudarshanclasses.courses.R;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.HomeCallback;
import store.MembershipDialog;

import org.json.JSONObject;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;

import app.notifications.TorvoBexAnalytics;
import app.notifications.TorvoBexKeys;
import app.notifications.AppConfig;
import app.notifications.AppUtils;
import app.notifications.AuthGuard;
import app.notifications.CategoryDataLoader;

import app.binding2.TorvobexBlankBinding;
import app.binding2.TorvobexCourseBinding;
import app.binding2.FooterBinding;
import app.binding2.LoadingItemBinding;
import app.binding2.MembershipCardBinding;
import app.binding2.StoreOffersBinding;

import load.LoadError;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.KeyPath;

/**
 * Home feed adapter. Each TorvoBexMain row maps through CardType to one holder class. Row data is
 * fetched lazily when the row is bound, and the fetched state is cached on the TorvoBexMain so a
 * recycled holder can rebuild the same view without a new request.
 */
public final class TorvoBexAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host screen. It is used for inflation, string lookups and starting activities, and
     * holders check it for null before touching views after a load.
     */
    private final BaseActivity activity;
    /**
     * Host callback, passed only to the store carousel and category holders. The carousel uses it
     * for the offers binding, the welcome text and the child fragment manager.
     */
    private final HomeCallback listener;
    /**
     * Feed rows. submitList only appends to this list, and getItems hands out this same list, so
     * holders can tell which row is last.
     */
    private ArrayList<TorvoBexMain> items;
    /**
     * Positions of rows that are currently collapsed, each mapped to true. Analytics receive the
     * map when building item properties and view-all events. Keys are adapter positions, and
     * submitList appends at the end, so it never shifts a position already used as a key.
     */
    private HashMap<Integer, Boolean> sectionVisibility;

    public TorvoBexAdapter2(BaseActivity activity, HomeCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.sectionVisibility = new HashMap<>();
    }

    /**
     * Records a collapsed row. unmarkHidden removes the entry when the row shows again.
     */
    public final void markHidden(int pos) {
        this.sectionVisibility.put(pos, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's dataType picks the CardType, and a null row passes null to fromKey. The
        // returned code comes back as viewType in onCreateViewHolder, and through
        // holder.getItemViewType in onBindViewHolder.
        TorvoBexMain item = items.get(position);
        CardType type = CardType.Companion.fromKey(item != null ? item.getDataType() : null);
        return type.getCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is read from the holder instead of being recomputed from the row, so each cast
        // below matches the class created for that code. This switch and the one in
        // onCreateViewHolder must list the same cases. A type handled in one but not the other
        // would reach a mismatched cast and throw ClassCastException.
        CardType type = CardType.Companion.fromCode(holder.getItemViewType());

       switch (type) {
            case COURSE:
                ((CourseViewHolder) holder).bind(items.get(position), position);
                break;

            case PACKAGE:
                ((PackageViewHolder) holder).bind(items.get(position), position);
                break;

            case MEMBERSHIP:
                ((MembershipViewHolder) holder).bind(items.get(position), position);
                break;

            case STORE_CAROUSEL:
                ((StoreCarouselViewHolder) holder).bind(items.get(position), position);
                break;

            case CONTINUE_WATCHING:
                ((ContinueWatchingViewHolder) holder).bind(items.get(position), position);
                break;

            case CATEGORY:
                ((CategoryViewHolder) holder).bind(items.get(position), position);
                break;

            case LOADING:
                ((LoadingViewHolder) holder).applyHeight(false, 0);
                break;

            case FOOTER:
                ((FooterViewHolder) holder).bindClicks();
                break;

            default:
                ((DefaultViewHolder) holder).bind(items.get(position), position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        CardType type = CardType.Companion.fromCode(viewType);

        // Course, package, continue-watching and category cards share the TorvobexCourseBinding
        // layout and differ only in how they bind it.
        switch (type) {
            case COURSE:
                return new CourseViewHolder(activity, this,TorvobexCourseBinding.inflate(inflater, parent, false));

            case PACKAGE:
                return new PackageViewHolder(activity, this,TorvobexCourseBinding.inflate(inflater, parent, false));

            case MEMBERSHIP:
                return new MembershipViewHolder(activity, this,MembershipCardBinding.inflate(inflater, parent, false));

            case STORE_CAROUSEL:
                return new StoreCarouselViewHolder(activity, listener, this,StoreOffersBinding.inflate(inflater, parent, false));

            case CONTINUE_WATCHING:
                return new ContinueWatchingViewHolder(activity, this,TorvobexCourseBinding.inflate(inflater, parent, false));

            case CATEGORY:
                return new CategoryViewHolder(activity, listener, this,TorvobexCourseBinding.inflate(inflater, parent, false));

            case LOADING:
                return new LoadingViewHolder(activity, LoadingItemBinding.inflate(inflater, parent, false));

            case FOOTER:
                return new FooterViewHolder(activity, FooterBinding.inflate(inflater, parent, false));

            default:
                // Any other code gets the blank layout, and DefaultViewHolder.bind leaves it
                // empty.
                return new DefaultViewHolder(activity, this,TorvobexBlankBinding.inflate(inflater, parent, false));
        }

    }

    /**
     * Top card with the welcome greeting and a paged offers carousel. Its pages come from the
     * stored app config, not from a network load.
     */
    public static final class StoreCarouselViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final HomeCallback listener;
        private final StoreOffersBinding binding;
        private final TorvoBexAdapter2 adapter;

        public StoreCarouselViewHolder(BaseActivity activity,
                                       HomeCallback listener,
                                       TorvoBexAdapter2 adapter,
                                       StoreOffersBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.listener = listener;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {
            AppConfig instance = AppConfig.getInstance(activity);
            // The host keeps this binding and the greeting view so it can update them outside
            // bind. updateWelcomeMessage fills the greeting now.
            if (listener != null) {
                listener.setOffersBinding(this.binding);
            }
            // Without an activity nothing more is bound, although the host has already received
            // the binding.
            if (activity == null) {
                return;
            }
            AuthGuard.INSTANCE.linkify(activity, this.binding.noContent.subHeading);
            if (listener != null) {
                listener.setWelcomeTextView(this.binding.titleLayout.txtHello);
            }
            if (listener != null) {
                listener.updateWelcomeMessage();
            }
            // The greeting shows only when the config exists and its offers flag is set.
            if (instance != null && instance.isOffersVisible()) {
                this.binding.titleLayout.txtHello.setVisibility(View.VISIBLE);
            } else {
                this.binding.titleLayout.txtHello.setVisibility(View.GONE);
            }

            // Offers are read again from the config. A missing or empty list collapses the offers
            // block and records the row in the hidden map.
            ArrayList<StoreOffersItem> offersItems = AppUtils.getStoreOffers(AppConfig.getInstance(this.activity));
            if (offersItems == null || offersItems.isEmpty()) {
                this.binding.offerContainer.setVisibility(View.GONE);
                adapter.markHidden(pos);
            } else {
                this.binding.offerContainer.setVisibility(View.VISIBLE);

                // Offer pages are fragments hosted by the listener's child fragment manager. With
                // no listener, the pager adapter gets null.
                FragmentManager childFragmentManager = null;
                if (this.listener != null) {
                    childFragmentManager = this.listener.getChildFragmentManager();
                } else {
                    childFragmentManager = null;
                }

                StoreOffersPagerAdapter pagerAdapter = new StoreOffersPagerAdapter(childFragmentManager, offersItems);
                this.binding.offersPager.setClipToPadding(false);
                if (this.activity == null) {
                    return;
                }
                // The pager height is derived from the screen width less dpToPx(52). For example,
                // if getScreenWidth returns 1080 and dpToPx(52) returns 156, getOffersHeight
                // receives 924.
                int screenWidth = AuthGuard.INSTANCE.getScreenWidth(this.activity) - AuthGuard.INSTANCE.dpToPx(52.0F);
                int height = AuthGuard.INSTANCE.getOffersHeight(screenWidth);
                this.binding.offersPager.getLayoutParams().height = height;
                this.binding.offersPager.setPageMargin(AuthGuard.INSTANCE.dpToPx(8.0F));
                this.binding.offersPager.setAdapter(pagerAdapter);
                // ViewPager keeps two pages on each side of the current one alive, so swiping
                // between nearby offers does not recreate their fragments.
                this.binding.offersPager.setOffscreenPageLimit(2);

                BaseDotsIndicator dotsindicator = this.binding.dotsIndicator;
                ViewPager pager = this.binding.offersPager;
                dotsindicator.setViewPager(pager);
                // While AppUtils.isOnline reports no connection, the offers block is hidden even
                // though offers exist. The check runs only at bind time, so the block reappears
                // after a later bind.
                if (!AppUtils.isOnline(this.activity)) {
                    this.binding.offerContainer.setVisibility(View.GONE);
                } else {
                    this.binding.offerContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Horizontal strip of category tiles built from categories already on the row. It starts no
     * load.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final HomeCallback listener;
        private final TorvobexCourseBinding binding;
        private final TorvoBexAdapter2 adapter;

        public CategoryViewHolder(BaseActivity activity,
                                  HomeCallback listener,
                                  TorvoBexAdapter2 adapter,
                                  TorvobexCourseBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.listener = listener;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {

            // The data is already present, so the list shows at once and the shimmer placeholder
            // is hidden.
            binding.list.setVisibility(View.VISIBLE);
            binding.shimmerLayout.getRoot().setVisibility(View.GONE);

            // A null list hides the whole card. An empty list still shows the title, the arrow and
            // an empty strip.
            List list = torvoBexMain.getCategories();

            if (list != null) {
                WrapContentLinearLayoutManager layoutManager =
                        new WrapContentLinearLayoutManager(activity,
                                LinearLayoutManager.HORIZONTAL, false);

                if (activity == null) {
                    return;
                }

                // The categories are copied into a new list, so later changes to the row's list do
                // not reach this adapter.
                TorvoBexCategoryAdapter torvoBexCategoryAdapter =
                        new TorvoBexCategoryAdapter(activity,
                                new ArrayList<>(list),
                                torvoBexMain.getCloudFrontDomain());

                // The title comes from the application-level string lookup, which takes a resource
                // id and a key, the same pattern every card uses.
                String title = activity.getApplicationLevel().getString(R.string.all_categories_title_any_feed, "all_categories_title_any_feed");
                TorvoBexViewUtils.INSTANCE.bindTitle(activity, title, R.drawable.ic_torvobex_category, binding.titleLayout);
                binding.titleLayout.arrow.setVisibility(View.VISIBLE);
                // The arrow logs an analytics event, then opens the screen listing all categories.
                binding.titleLayout.arrow.setOnClickListener(v -> {
                    TorvoBexAnalytics.INSTANCE.trackEvent("view_all_categories");
                    Intent intent = new Intent(activity, AllCategoryViewAllActivity.class);
                    activity.startActivity(intent);
                });

                binding.list.setNestedScrollingEnabled(false);
                ViewGroup.LayoutParams params = TorvoBexViewUtils.INSTANCE.createLayoutParams(activity, 0, 0);
                binding.contentLayout.setLayoutParams(params);

                binding.list.setLayoutManager(layoutManager);
                binding.list.setAdapter(torvoBexCategoryAdapter);
                binding.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row of lessons the user has started. It is fetched once per row and cached on the
     * TorvoBexMain, so rebinds rebuild the list from the cached response.
     */
    public static final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final TorvobexCourseBinding binding;
        private final TorvoBexAdapter2 adapter;

        public ContinueWatchingViewHolder(BaseActivity activity,
                                          TorvoBexAdapter2 adapter,
                                          TorvobexCourseBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {

            // The holder's root is hidden at the start of every bind. The show and hide helpers
            // below change only the content layout.
            binding.getRoot().setVisibility(View.GONE);
            torvoBexMain.getStoreHomeEntity();

            ApplicationLevel level = activity != null ? activity.getApplicationLevel() : null;
            // The title is null when there is no activity or no application level.
            String title = level != null ? level.getString(R.string.your_courses_title_torvobex, "your_courses_title_torvobex") : null;
            if (activity == null) return;
            TorvoBexViewUtils.INSTANCE.bindTitle(activity, title, R.drawable.ic_courses_label, binding.titleLayout);

            binding.shimmerLayout.getRoot().setVisibility(View.GONE);
            binding.titleLayout.divider.setVisibility(View.VISIBLE);

            // The content starts collapsed at height 0; showContinueWatching restores
            // WRAP_CONTENT.
            ViewGroup.LayoutParams params = TorvoBexViewUtils.INSTANCE.createLayoutParams(activity, 0, 0);
            binding.contentLayout.setLayoutParams(params);
            binding.contentLayout.getLayoutParams().height = 0;

            binding.titleLayout.arrow.setVisibility(View.GONE);

            // hide the button
            binding.viewAll.setVisibility(View.GONE);

            WrapContentLinearLayoutManager layoutManager =
                    new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            ContinueWatchingResponse response = torvoBexMain.getContinueWatchingResponse();
            var data = response != null ? response.getData() : null;

            // Starts empty so the lesson adapter can be created before any response exists. A
            // cached response is parsed here to fill it straight away.
            ArrayList<BookEntity> parsedList = new ArrayList<>();

            if (data != null) {
                parsedList = AppUtils.parseContinueWatching(data);
            }

            if (activity == null) return;
            // This local lesson adapter shadows the holder's feed-adapter field. The helper
            // methods reach the feed adapter through viewHolder.adapter.
            LessonItemAdapter adapter = new LessonItemAdapter(activity, parsedList);
            binding.list.setLayoutManager(layoutManager);
            binding.list.setAdapter(adapter);
            binding.list.setNestedScrollingEnabled(false);

            // Only fetch if we haven't already fetched data for this item
            if (torvoBexMain.getContinueWatchingResponse() == null) {
                // The row is collapsed and marked hidden before the fetch, and stays that way
                // until a response with lessons arrives.
                hideCarousel(this, pos, false);
                fetchContinueWatching(this, torvoBexMain, adapter, pos);
            } else {
                // Data already loaded - just show content
                if (parsedList.isEmpty()) {
                    hideCarousel(ContinueWatchingViewHolder.this, pos);
                } else {
                    showContinueWatching(ContinueWatchingViewHolder.this, pos);
                }
            }
        }

        /**
         * Fetches the response and caches it on the row even when it holds no lessons. Later binds
         * then take the cached branch and hide the row instead of fetching again.
         */
        private static void fetchContinueWatching(ContinueWatchingViewHolder viewHolder,
                                                  TorvoBexMain torvoBexMain,
                                                  LessonItemAdapter adapter,
                                                  int pos) {
            CategoryDataLoader.INSTANCE.fetchContinueWatching(new CategoryDataLoader.ContinueWatchingCallback() {
                @Override
                public void onSuccess(ContinueWatchingResponse watchingResponse) {
                    // A holder without an activity drops the response without caching it, so the
                    // next bind fetches again.
                    if (viewHolder.getActivity() == null) return;

                    // cache it
                    torvoBexMain.setContinueWatchingResponse(watchingResponse);

                    // parse data and decide visibility
                    ArrayList<BookEntity> parsedList = AppUtils.parseContinueWatching(watchingResponse.getData());
                    // An empty result only zeroes the content height. The row stays marked hidden
                    // from before the fetch.
                    if (parsedList == null || parsedList.isEmpty()) {
                        viewHolder.getBinding().contentLayout.getLayoutParams().height = 0;
                        return;
                    }
                    // The parsed list is copied, giving the lesson adapter its own list.
                    adapter.submitList(new ArrayList<>(parsedList));
                    showContinueWatching(viewHolder, pos);
                }

                @Override
                public void onError(LoadError error) {
                    // On error nothing is cached, so the next bind of this row fetches again.
                    hideCarousel(viewHolder, pos);
                }
            });
        }

        private static void hideCarousel(ContinueWatchingViewHolder viewHolder, int pos) {
            hideCarousel(viewHolder, pos, true);
        }

        /**
         * Collapses the content to GONE at height 0 and records the position in the feed adapter's
         * hidden map.
         */
        private static void hideCarousel(ContinueWatchingViewHolder viewHolder, int pos, boolean markHidden) {
            viewHolder.binding.contentLayout.setVisibility(View.GONE);
            viewHolder.binding.contentLayout.getLayoutParams().height = 0;
            viewHolder.adapter.markHidden(pos);
        }

        /**
         * Restores the content at WRAP_CONTENT and removes the position from the hidden map, so
         * analytics count the row as shown.
         */
        private static void showContinueWatching(ContinueWatchingViewHolder viewHolder, int pos) {
            viewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.adapter.unmarkHidden(pos);
        }

        public final BaseActivity getActivity() {
            return activity;
        }

        public final TorvobexCourseBinding getBinding() {
            return binding;
        }
    }

    /**
     * Course row whose items are paged from the server into the section's own item list. SKIP,
     * LIMIT, totals and the fetched flag live on TorvoBexMain, so a rebind after recycling reuses
     * them instead of starting over.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final TorvobexCourseBinding binding;
        private final TorvoBexAdapter2 adapter;

        public CourseViewHolder(
                BaseActivity activity,
                TorvoBexAdapter2 adapter,
                TorvobexCourseBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {

            var storeEntity = torvoBexMain.getStoreHomeEntity();
            // The entity, title, curated flag, item adapter and layout manager are wrapped in Ref
            // holders. The scroll listener, the arrow click and the load callback all share them.
            // When a single-item result swaps the adapter and layout manager, every holder of the
            // Ref sees the new ones.
            ObjectRef<StoreHomeEntity> storeEntityRef = new ObjectRef<>();
            storeEntityRef.element = storeEntity;

            binding.contentLayout.setVisibility(View.VISIBLE);

            binding.list.setVisibility(View.GONE);
            // Each bind starts on the shimmer placeholder; showCarousel swaps it for the list once
            // items are known to exist.
            binding.shimmerLayout.getRoot().setVisibility(View.VISIBLE);

            // A fresh flag for each bind, false at first, shared only by this bind's scroll
            // listener and the loads it starts.
            BooleanRef loading = new BooleanRef();

            ObjectRef<String> title = new ObjectRef<>();
            title.element = storeEntity != null ?
                    storeEntity.title : null;

            FeedSectionType sectionType = storeEntity != null
                    ? storeEntity.getStoreSection() : null;

            BooleanRef isCurated = new BooleanRef();
            // True for every section type except CUSTOM_CURATED, including a null type. It is
            // passed to analytics as the curated flag.
            isCurated.element = sectionType != FeedSectionType.CUSTOM_CURATED;

            // Both section flags are recomputed on every bind from the section type and read by
            // the load path. ALL_COURSES rows page four items at a time.
            torvoBexMain.setAllCoursesSection(sectionType == FeedSectionType.ALL_COURSES);
            torvoBexMain.setAllLessCoursesSection(sectionType == FeedSectionType.ALL_COURSES_LESS_COURSE);

            if (torvoBexMain.isAllCoursesSection()) torvoBexMain.setLIMIT(4);

            if (activity == null) return;

            TorvoBexViewUtils.INSTANCE.bindTitle(activity,
                    title.element,
                    storeEntity != null
                            ? storeEntity.getTitleIcon()
                            : Integer.valueOf(R.drawable.ic_courses_label), binding.titleLayout);

            // The divider is hidden only when an entity exists and its curated flag is false.
            if (!(storeEntity != null && !storeEntity.getIsGraphyCurated())) {
                (binding.titleLayout.divider).setVisibility(View.VISIBLE);
            } else {
                (binding.titleLayout.divider).setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = TorvoBexViewUtils.INSTANCE.createLayoutParams(activity, 0, 0);
            binding.contentLayout.setLayoutParams(params);

            // The shorter all-courses variant drops its title row and pads the content 35dp from
            // the top instead.
            if (torvoBexMain.isAllLessCoursesSection()){

                binding.contentLayout.setPadding(0, AuthGuard.INSTANCE.dpToPx(35.0F),0, 0);
                binding.titleLayout.getRoot().setVisibility(View.GONE);

            }else{
                binding.titleLayout.getRoot().setVisibility(View.VISIBLE);
            }

            (binding.titleLayout.arrow).setOnClickListener(v ->
                    openViewAll(torvoBexMain, this, title, isCurated, pos, storeEntityRef, v)
            );

            (binding.titleLayout.arrow).setVisibility(View.GONE);

            // The arrow was just hidden; updateViewMore shows it once the total exceeds one.
            binding.viewAll.setText(activity.getApplicationLevel().getString(R.string.view_all_btn,"view_all_btn"));

            if (torvoBexMain.isAllCoursesSection()) {
                binding.viewAll.setVisibility(View.VISIBLE);
            } else {
                binding.viewAll.setVisibility(View.GONE);
            }

            // callOnClick runs the arrow's listener even while the arrow is GONE, so the button
            // opens the same screen as the arrow.
            binding.viewAll.setOnClickListener(v -> onTitleClicked(this, v));

            ObjectRef<WrapContentLinearLayoutManager> lManager = new ObjectRef<>();
            // Both all-courses variants list vertically, and every other course row scrolls
            // horizontally. The same test sets the analytics scroll direction below.
            int orientation = !torvoBexMain.isAllCoursesSection() && !torvoBexMain.isAllLessCoursesSection()
                    ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
            lManager.element = new WrapContentLinearLayoutManager(activity, orientation, false);

            String scrollDirection =
                    torvoBexMain.isAllCoursesSection() || torvoBexMain.isAllLessCoursesSection()
                    ? "vertical" : "horizontal";

            // Item properties are built from the current hidden map, so rows collapsed earlier
            // affect this row's analytics.
            JSONObject sectionInfo =
                    TorvoBexAnalytics.INSTANCE.buildEventProperties("home_screen",
                            title.element, isCurated.element,
                            TorvoBexAnalytics.INSTANCE.getItemProperties(pos, adapter.getSectionVisibility()),
                            scrollDirection);

            ObjectRef<CourseItemAdapter> courseAdapter = new ObjectRef<>();

            if (activity == null) return;

            ArrayList<BookEntity> itemList = storeEntityRef.element != null
                    ? storeEntityRef.element.getItemList() : null;

            // Wraps the entity's own item list, or a new empty list when there is none. The third
            // argument is true for both all-courses variants.
            courseAdapter.element = new CourseItemAdapter(activity,
                    itemList == null
                            ? new ArrayList<BookEntity>()
                            : itemList,
                    torvoBexMain.isAllCoursesSection() || torvoBexMain.isAllLessCoursesSection()
                    , false, sectionInfo);

            (binding.list).setLayoutManager(lManager.element);
            (binding.list).setAdapter(courseAdapter.element);
            (binding.list).setNestedScrollingEnabled(false);

            // A recycled holder still carries scroll listeners holding another row's Refs.
            // Clearing them first leaves a single listener tied to this bind.
            binding.list.clearOnScrollListeners();
            binding.list.addOnScrollListener(new CourseScrollListener(loading, storeEntityRef, torvoBexMain,
                    pos, CourseViewHolder.this, courseAdapter, lManager, title, isCurated));

            // The first bind of a row starts the load and marks the row fetched at once, so a
            // rebind while the request runs starts no second one. Later binds restore the row from
            // the cached total: a positive total shows the list, -1 leaves the shimmer in place,
            // and any other value collapses the row.
            if (!torvoBexMain.isDataListFetched()) {
                torvoBexMain.setDataListFetched(true);
                loadStoreItems(torvoBexMain, pos, CourseViewHolder.this,
                        courseAdapter, lManager, title, isCurated,
                        storeEntityRef, loading);
            } else {
                updateViewMore(torvoBexMain, this, torvoBexMain.getTOTAL_ITEMS());
                // Re-set visibility when recycled
                if (torvoBexMain.getTOTAL_ITEMS() > 0) {
                    showCarousel(this, pos);
                } else if (torvoBexMain.getTOTAL_ITEMS() != -1) {
                    hideCarousel(this, pos);
                }
            }

        }

        /**
         * ALL_COURSES rows open the all-category screen. Other rows log the click with their
         * position, total and hidden map, then open the course view-all screen with the section
         * entity as a Serializable extra.
         */
        private static void openViewAll(TorvoBexMain torvoBexMain,
                                        CourseViewHolder viewHolder,
                                        ObjectRef<String> titleLabel,
                                        BooleanRef isCurated,
                                        int pos,
                                        ObjectRef<StoreHomeEntity> storeEntity,
                                        View v) {
            Intent intent;
            if (torvoBexMain.isAllCoursesSection()) {
                TorvoBexAnalytics.INSTANCE.trackEvent("view_all_courses");
                intent = new Intent(viewHolder.activity, AllCategoryViewAllActivity.class);
            } else {
                TorvoBexAnalytics.INSTANCE.trackViewAllClick(titleLabel.element, isCurated.element, pos,
                        torvoBexMain.getTOTAL_ITEMS(), "other_categories", viewHolder.adapter.getSectionVisibility());
                intent = new Intent(viewHolder.activity, TorvoBexCourseViewAllActivity.class);
                intent.putExtra(TorvoBexKeys.INSTANCE.getStoreKey(), (Serializable) storeEntity.element);
            }
            viewHolder.activity.startActivity(intent);
        }

        private static void onTitleClicked(CourseViewHolder viewHolder, View v) {
            viewHolder.binding.titleLayout.arrow.callOnClick();
        }

        /**
         * Public entry point for CourseScrollListener. It runs the same load, duplicate-page check
         * included.
         */
        public static void loadStoreItemsWithScroll(TorvoBexMain torvoBexMain,
                                                    int pos,
                                                    CourseViewHolder viewHolder,
                                                    ObjectRef<CourseItemAdapter> courseAdapter,
                                                    ObjectRef<WrapContentLinearLayoutManager> layoutManager,
                                                    ObjectRef<String> title,
                                                    BooleanRef isCurated,
                                                    ObjectRef<StoreHomeEntity> storeEntity,
                                                    BooleanRef loading) {
            loadStoreItems(torvoBexMain, pos, viewHolder, courseAdapter, layoutManager, title, isCurated,
                    storeEntity, loading);
        }

        private static void loadStoreItems(TorvoBexMain torvoBexMain,
                                           int pos,
                                           CourseViewHolder viewHolder,
                                           ObjectRef<CourseItemAdapter> courseAdapter,
                                           ObjectRef<WrapContentLinearLayoutManager> layoutManager,
                                           ObjectRef<String> title,
                                           BooleanRef isCurated,
                                           ObjectRef<StoreHomeEntity> storeEntity,
                                           BooleanRef loading) {
            // Rows that are ALL_COURSES, or last in the feed, fetch four items per page,
            // overriding any LIMIT the row had.
            if (torvoBexMain.isAllCoursesSection() || pos == viewHolder.adapter.getItems().size() - 1) {
                torvoBexMain.setLIMIT(4);
            }
            CategoryDataLoader loader = CategoryDataLoader.INSTANCE;
            // Parameters come from the current SKIP and LIMIT, with false where the package load
            // passes true.
            Map params = loader.buildParams(torvoBexMain.getStoreHomeEntity(),
                    torvoBexMain.getLIMIT(), torvoBexMain.getSKIP(), false);
            // this page was already requested
            if (torvoBexMain.getLastSkip() == torvoBexMain.getSKIP()) {
                return;
            }
            // lastSkip records the page about to be requested, and onSuccess then advances SKIP,
            // so the next page passes the check. With LIMIT 4: while page 0 loads, lastSkip is 0
            // and repeated calls stop here; after success SKIP is 4, and the next call goes
            // through.
            torvoBexMain.setLastSkip(torvoBexMain.getSKIP());
            CourseItemAdapter currentAdapter = courseAdapter.element;
            if (currentAdapter != null) {
                // A placeholder row is appended. Each callback removes the adapter's last item to
                // take it away again.
                currentAdapter.addLoadingItem();
            }
            loader.fetchSubFilter(params, new CategoryDataLoader.SubFilterCallback() {

                @Override
                public void onSuccess(SubFilterResponse subFilterResponse) {
                    // Without an activity the whole result is dropped: the placeholder stays, SKIP
                    // does not advance and loading stays set.
                    if (viewHolder.getActivity() == null) return;

                    CourseItemAdapter loadedAdapter = courseAdapter.element;
                    if (loadedAdapter != null) {
                        loadedAdapter.removeLastItem();
                    }
                    ArrayList<BookEntity> bookItems =
                            AppUtils.parseBooks(AppConfig.getInstance(viewHolder.getActivity()), subFilterResponse.getSubHome() != null ? subFilterResponse.getSubHome().getData() : null);
                    // SKIP moves forward by the page size however many items came back.
                    // TOTAL_ITEMS takes the server total, or 0 when the response has no sub-home.
                    torvoBexMain.setSKIP(torvoBexMain.getSKIP() + torvoBexMain.getLIMIT());
                    SubFilterData subHome = subFilterResponse.getSubHome();
                    torvoBexMain.setTOTAL_ITEMS(subHome != null ? subHome.getTotal() : 0);
                    // A holder recycled to another row while the page loaded keeps that row's
                    // views. The page still goes into this row's list (the entity's), which the
                    // row's next bind shows.
                    if (viewHolder.getBindingAdapterPosition() != pos) {
                        courseAdapter.element.addCourses(bookItems);
                        loading.element = false;
                        return;
                    }
                    // With a total of exactly one, the row is rebuilt: a new layout manager and a
                    // new item adapter on the entity's list (third argument true, as for the
                    // all-courses rows) replace the old ones in their Refs. The scroll listener
                    // and later loads then use them.
                    if (torvoBexMain.getTOTAL_ITEMS() == 1) {
                        // a single course is laid out vertically
                        layoutManager.element = new WrapContentLinearLayoutManager(viewHolder.getActivity());
                        TorvoBexAnalytics analytics = TorvoBexAnalytics.INSTANCE;
                        JSONObject sectionInfo = analytics.buildEventProperties("home_screen", title.element,
                                isCurated.element,
                                analytics.getItemProperties(pos, viewHolder.getAdapter().getSectionVisibility()),
                                "vertical");
                        BaseActivity activity = viewHolder.getActivity();
                        if (activity == null) {
                            return;
                        }
                        StoreHomeEntity entity = storeEntity.element;
                        ArrayList<BookEntity> itemList = entity != null ? entity.getItemList() : null;
                        courseAdapter.element = new CourseItemAdapter(activity,
                                itemList == null ? new ArrayList<BookEntity>() : itemList,
                                true, false, sectionInfo);
                        RecyclerView list = viewHolder.getBinding().list;
                        list.setLayoutManager(layoutManager.element);
                        list.setAdapter(courseAdapter.element);
                    }
                    // The page is appended to whichever adapter the Ref now holds. The arrow and
                    // the row's visibility then follow the new total, and a total below one
                    // collapses the row.
                    courseAdapter.element.addCourses(bookItems);
                    updateViewMore(torvoBexMain, viewHolder, torvoBexMain.getTOTAL_ITEMS());
                    if (torvoBexMain.getTOTAL_ITEMS() < 1) {
                        hideCarousel(viewHolder, pos);
                    } else {
                        showCarousel(viewHolder, pos);
                    }
                    // Clearing the flag lets the scroll listener request the next page.
                    loading.element = false;
                }

                @Override
                public void onError(LoadError error) {
                    // Lets the next bind of this row retry the first load: the page was not
                    // loaded, so it no longer counts as requested.
                    torvoBexMain.setDataListFetched(false);
                    torvoBexMain.setLastSkip(-1);
                    CourseItemAdapter loadedAdapter = courseAdapter.element;
                    if (loadedAdapter != null) {
                        loadedAdapter.removeLastItem();
                    }
                    // Collapses the holder only if it still shows this row; a holder recycled to
                    // another row is left alone.
                    if (viewHolder.getBindingAdapterPosition() == pos) {
                        hideCarousel(viewHolder, pos);
                    }
                }
            });
        }

        private static void hideCarousel(CourseViewHolder viewHolder, int pos) {
            hideCarousel(viewHolder, pos, true);
        }

        /**
         * Collapses the content to GONE at height 0 and records the position in the feed adapter's
         * hidden map.
         */
        private static void hideCarousel(CourseViewHolder viewHolder, int pos, boolean markHidden) {
            viewHolder.binding.contentLayout.setVisibility(View.GONE);
            viewHolder.binding.contentLayout.getLayoutParams().height = 0;
            viewHolder.adapter.markHidden(pos);
        }

        /**
         * Replaces the shimmer with the list at WRAP_CONTENT height and removes the position from
         * the hidden map.
         */
        private static void showCarousel(CourseViewHolder viewHolder, int pos) {
            viewHolder.binding.list.setVisibility(View.VISIBLE);
            viewHolder.binding.shimmerLayout.getRoot().setVisibility(View.GONE);
            viewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.adapter.unmarkHidden(pos);
        }

        /**
         * Shows the view-all arrow and stores the flag on the row only when the total exceeds one;
         * a total of 1, 0 or -1 hides it.
         */
        private static void updateViewMore(TorvoBexMain torvoBexMain, CourseViewHolder viewHolder, int totalItems) {
            Log.d("torvobex", "posssssss- " + torvoBexMain.getTOTAL_ITEMS());
            if (totalItems > 1) {
                torvoBexMain.setShouldShowViewMore(Boolean.TRUE);
                viewHolder.binding.titleLayout.arrow.setVisibility(View.VISIBLE);
            } else {
                torvoBexMain.setShouldShowViewMore(Boolean.FALSE);
                viewHolder.binding.titleLayout.arrow.setVisibility(View.GONE);
            }
        }

        public final BaseActivity getActivity() {
            return activity;
        }

        public final TorvoBexAdapter2 getAdapter() {
            return adapter;
        }

        public final TorvobexCourseBinding getBinding() {
            return binding;
        }
    }

    /**
     * Membership promotion card for users who are not premium. It shows either a join or a renew
     * message, with a per-month price taken from the membership plans.
     */
    public static final class MembershipViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final MembershipCardBinding binding;
        private final TorvoBexAdapter2 adapter;

        public MembershipViewHolder(BaseActivity activity,
                                    TorvoBexAdapter2 adapter,
                                    MembershipCardBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {

            // The status is read from the stored config once per bind. A null membership or status
            // selects the join variant in renderMembership.
            AppConfig instance = AppConfig.getInstance(activity);
            ObjectRef<String> status = new ObjectRef<>();

            if (instance.getMembership() != null) {
                status.element = instance.getMembership().getStatus();
            }
            // The card starts at height 0 and takes WRAP_CONTENT only once a membership model is
            // available, so premium users and failed loads leave it collapsed.
            this.binding.card.getLayoutParams().height = 0;

            // Every layer of the Lottie icon is tinted with the primary color; the "**" key path
            // matches all content in the animation.
            int color = ContextCompat.getColor(activity, R.color.colorPrimary70);

            SimpleColorFilter filter = new SimpleColorFilter(color);
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback colorFilter = new LottieValueCallback<>(filter);
            binding.icon.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, colorFilter);

            // Premium users return here with the card still at height 0 and no click listener set
            // by this bind.
            if (instance.isPremiumUser()) {
                return;
            }

            if (torvoBexMain.getMemberShipModel() == null) {
                this.binding.card.getLayoutParams().height = 0;
                // 1) No cached entity → fetch it, bind, and reveal
                fetchMembership(torvoBexMain, this, status);
            } else {
                // 2) Cached entity exists → bind and reveal now
                binding.card.setVisibility(View.VISIBLE);
                binding.card.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                renderMembership(torvoBexMain, status, this);
            }

            // Tapping the card opens the membership dialog and logs the click.
            this.binding.card.setOnClickListener(v -> openMembershipDialog(this, v));
        }

        private static void bindMembershipCard(TorvoBexMain torvoBexMain,
                                               ObjectRef<String> status,
                                               MembershipViewHolder holder) {
            renderMembership(torvoBexMain, status, holder);
        }

        /**
         * Fetches the model, caches it on the row so rebinds skip the fetch, renders it, then
         * gives the card WRAP_CONTENT height. An error keeps the card at height 0 and caches
         * nothing.
         */
        private static void fetchMembership(TorvoBexMain torvoBexMain,
                                            MembershipViewHolder viewHolder,
                                            ObjectRef<String> status) {
            CategoryDataLoader.INSTANCE.getMembership(new CategoryDataLoader.MembershipCallback() {
                @Override
                public void onError(LoadError error) {
                    viewHolder.getBinding().card.getLayoutParams().height = 0;
                }

                @Override
                public void onSuccess(MembershipModel entity) {
                    torvoBexMain.setMemberShipModel(entity); // cache
                    bindMembershipCard(torvoBexMain, status, viewHolder);
                    viewHolder.getBinding().card.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            });
        }

        /**
         * Builds the price label, then chooses the join or the renew text. Any exception in the
         * price step leaves the label empty, which hides the price view.
         */
        private static void renderMembership(TorvoBexMain torvoBexMain,
                                             ObjectRef<String> status,
                                             MembershipViewHolder viewHolder) {

            // per-month price label; the yearly plan is used when it is not dearer than the monthly one
            String price = "";
            if (torvoBexMain.getMemberShipModel() != null) {
                try {
                    final MembershipModel e = torvoBexMain.getMemberShipModel();
                    Subscription yearly  = null;
                    Subscription monthly = null;

                    // The first plan whose period equals "yearly" exactly is taken; the comparison
                    // is case-sensitive and tolerates null. The monthly loop does the same for
                    // "monthly".
                    if (e != null && e.getSubscriptions() != null) {
                        for (Subscription sub : e.getSubscriptions()) {
                            if (kotlin.text.StringsKt.equals(sub.getSubscriptionRecurPeriod(), "yearly", false)) {
                                yearly = sub;
                                break;
                            }
                        }
                    }

                    if (e != null && e.getSubscriptions() != null) {
                        for (Subscription sub : e.getSubscriptions()) {
                            if (kotlin.text.StringsKt.equals(sub.getSubscriptionRecurPeriod(), "monthly", false)) {
                                monthly = sub;
                                break;
                            }
                        }
                    }

                    // Each plan uses its discounted amount when present and its full amount
                    // otherwise. A missing plan or amount counts as 0.
                    Number monthlyAmount = monthly != null ? monthly.getSubscriptionDiscountedAmount() : null;
                    if (monthlyAmount == null) {
                        monthlyAmount = monthly != null ? monthly.getSubscriptionAmount() : null;
                    }
                    double monthlyPrice = monthlyAmount != null ? monthlyAmount.doubleValue() : 0;

                    Number yearlyAmount = yearly != null ? yearly.getSubscriptionDiscountedAmount() : null;
                    if (yearlyAmount == null) {
                        yearlyAmount = yearly != null ? yearly.getSubscriptionAmount() : null;
                    }
                    double yearlyPrice = yearlyAmount != null ? yearlyAmount.doubleValue() : 0;

                    // Example: a monthly plan at 199 and a yearly plan at 1800 give 150 per month.
                    // With both plans present, 150 is not above 199, so the yearly figure is
                    // shown.
                    double yearlyDividedByMonth = yearlyPrice / 12; // dividing by 12 months

                    // When both plans pass hasSubscription, the yearly share wins unless it is
                    // higher than the monthly price, so a tie goes to yearly. Otherwise the yearly
                    // figure is used only when the yearly plan alone passes, and the monthly price
                    // in all other cases.
                    boolean useYearly =
                            AuthGuard.INSTANCE.hasSubscription(yearly)
                                    && AuthGuard.INSTANCE.hasSubscription(monthly)
                                    ? !(yearlyDividedByMonth > monthlyPrice)
                                    : AuthGuard.INSTANCE.hasSubscription(yearly);

                    double priceToUse = useYearly ? yearlyDividedByMonth : monthlyPrice;

                    String currency = e != null ? e.getCurrency() : null;

                    // The amount follows the currency symbol and a space, with two decimals, for
                    // example 150.00. String.format uses the default locale, so the decimal
                    // separator depends on the device.
                    price = AuthGuard.INSTANCE.getCurrencySymbol(currency) + " " + String.format("%.2f", priceToUse);

                } catch (Exception ignored) {
                    price = "";
                }
            }

            if (status.element == null) {
                // no membership yet → "become a member" variant
                MembershipModel model = torvoBexMain.getMemberShipModel();
                // A title from the model replaces the default join heading.
                String title = model != null ? model.getTitle() : null;
                if (title == null) {
                    title = viewHolder.activity.getApplicationLevel().getString(R.string.become_a_member, "become_a_member");
                }
                viewHolder.binding.title.setText(title);

                viewHolder.binding.subtitle.setText(
                        viewHolder.activity.getApplicationLevel().getString(R.string.gain_access_to_membership, "gain_access_to_membership")
                );

                if (price.isEmpty()) {
                    viewHolder.binding.price.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.price.setVisibility(View.VISIBLE);
                    viewHolder.binding.price.setText(
                            viewHolder.activity.getApplicationLevel().getFormattedString(R.string.starting_at_membership, "starting_at_membership", price)
                    );
                }
            } else {
                // existing membership → show "expired / renew" variant
                viewHolder.binding.title.setText(
                        viewHolder.activity.getApplicationLevel().getString(R.string.membership_expired_title, "membership_expired_title")
                );

                viewHolder.binding.subtitle.setText(
                        viewHolder.activity.getApplicationLevel().getString(R.string.membership_expired_subhead, "membership_expired_subhead")
                );

                if (price.isEmpty()) {
                    viewHolder.binding.price.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.price.setVisibility(View.VISIBLE);
                    viewHolder.binding.price.setText(
                            viewHolder.activity.getApplicationLevel().getFormattedString(R.string.renew_at_membership, "renew_at_membership", price)
                    );
                }
            }
        }

        /**
         * Shows the membership dialog on the activity's fragment manager. The home screen is the
         * source for both the dialog and the analytics event.
         */
        private static void openMembershipDialog(MembershipViewHolder viewHolder, View v) {
            MembershipDialog.Companion companion = MembershipDialog.Companion;
            MembershipDialog membershipDialog = companion.newInstance("home_screen");

            membershipDialog.show(viewHolder.activity.getSupportFragmentManager(), membershipDialog.getTag());
            TorvoBexAnalytics.INSTANCE.trackMembershipClick("home_screen");
        }

        public final MembershipCardBinding getBinding() {
            return binding;
        }
    }

    /**
     * Row of bundles from the section. Each loaded page is filtered to entries that include more
     * than one course, and the running count in TOTAL_ITEMS_PACKAGE drives the row's visibility
     * and its arrow.
     */
    public static final class PackageViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final TorvobexCourseBinding binding;
        private final TorvoBexAdapter2 adapter;

        public PackageViewHolder(BaseActivity activity,
                                 TorvoBexAdapter2 adapter,
                                 TorvobexCourseBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {

            var section = torvoBexMain.getStoreHomeEntity();
            ObjectRef<StoreHomeEntity> storeEntity = new ObjectRef<>();
            storeEntity.element = section;

            binding.contentLayout.setVisibility(View.VISIBLE);

            binding.list.setVisibility(View.GONE);
            binding.shimmerLayout.getRoot().setVisibility(View.VISIBLE);

            // Per-bind flag shared with this bind's scroll listener; a successful load clears it.
            BooleanRef loading = new BooleanRef();

            // Package rows always request 25 entries per page, and the limit is reset on every
            // bind.
            torvoBexMain.setLIMIT(25);

            ObjectRef<String> title = new ObjectRef<>();
            title.element = section != null ?
                    section.title : null;

            // ALL_COURSES package rows list vertically and show the extra view-all button; all
            // others scroll horizontally.
            boolean isAllCoursesSection = section != null
                    ? section.getStoreSection() == FeedSectionType.ALL_COURSES ? true : false : false;

            if (activity == null) return;

            TorvoBexViewUtils.INSTANCE.bindTitle(activity,
                    title.element,
                    section != null
                            ? section.getTitleIcon()
                            : Integer.valueOf(R.drawable.ic_courses_label), binding.titleLayout);

            // As on the course card, the divider is hidden only for an entity whose curated flag
            // is false.
            if (!(section != null && !section.getIsGraphyCurated())) {
                (binding.titleLayout.divider).setVisibility(View.VISIBLE);
            } else {
                (binding.titleLayout.divider).setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = TorvoBexViewUtils.INSTANCE.createLayoutParams(activity, 0, 0);
            binding.contentLayout.setLayoutParams(params);

            // Unlike the course card, the arrow is visible from the start. updatePackageVisibility
            // hides it after a load unless more than one package has been kept.
            binding.titleLayout.arrow.setOnClickListener(v ->
                    openPackageViewAll(
                            title, pos, torvoBexMain, this, storeEntity, v
                    )
            );

            (binding.titleLayout.arrow).setVisibility(View.VISIBLE);

            if (isAllCoursesSection) {
                binding.viewAll.setVisibility(View.VISIBLE);
            } else {
                binding.viewAll.setVisibility(View.GONE);
            }

            binding.viewAll.setOnClickListener(
                    v -> onPackageTitleClicked(this, v)
            );

            WrapContentLinearLayoutManager lManager =
                    new WrapContentLinearLayoutManager(activity,
                            isAllCoursesSection ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);

            if (activity == null) return;

            ArrayList<BookEntity> itemList = section != null ? section.getItemList() : null;

            // This item adapter is a local that shadows the holder's feed-adapter field.
            // hidePackages and showPackages reach the feed adapter through viewHolder.adapter.
            PackageItemAdapter adapter = new PackageItemAdapter(activity,
                    itemList == null
                            ? new ArrayList<BookEntity>()
                            : itemList, isAllCoursesSection);

            (binding.list).setLayoutManager(lManager);
            (binding.list).setAdapter(adapter);
            (binding.list).setNestedScrollingEnabled(false);
            // Holders are recycled, so listeners from an earlier bind are removed before a new one
            // is attached, as on the course card.
            binding.list.clearOnScrollListeners();
            binding.list.addOnScrollListener(
                    new PackageScrollListener(
                            loading, storeEntity, torvoBexMain, this, adapter, pos
                    )
            );

            // The first bind loads and marks the row fetched. Later binds restore the arrow and
            // visibility from TOTAL_ITEMS_PACKAGE; when that count is 0 and TOTAL_ITEMS is -1, the
            // shimmer is left in place.
            if (!torvoBexMain.isDataListFetched()) {
                torvoBexMain.setDataListFetched(true);
                loadPackages(torvoBexMain, this, adapter, loading, pos);
                Log.d("asdf", "poooosssss--- " + pos);
            } else {
                Log.d("asdf", "poooosssss old--- " + pos);
                updatePackageVisibility(this, torvoBexMain.getTOTAL_ITEMS_PACKAGE());
                // Re-set visibility when recycled
                if (torvoBexMain.getTOTAL_ITEMS_PACKAGE() > 0) {
                    showPackages(this, pos);
                } else if (torvoBexMain.getTOTAL_ITEMS() != -1) {
                    hidePackages(this, pos);
                }
            }
        }

        /**
         * Public entry point for PackageScrollListener.
         */
        public static void loadPackageData(
                TorvoBexMain torvoBexMain,
                PackageViewHolder viewHolder,
                PackageItemAdapter adapter,
                BooleanRef loading,
                int pos
        ) {
            loadPackages(torvoBexMain, viewHolder, adapter, loading, pos);
        }

        /**
         * Logs the click with the curated flag fixed to true, then opens the course view-all
         * screen with the section entity and the show-all flag set.
         */
        private static void openPackageViewAll(
                ObjectRef<String> titleLabel,
                int pos,
                TorvoBexMain torvoBexMain,
                PackageViewHolder viewHolder,
                ObjectRef<StoreHomeEntity> storeEntity,
                View v
        ) {
            TorvoBexAnalytics.INSTANCE.trackViewAllClick(
                    titleLabel.element,
                    true,
                    pos, torvoBexMain.getTOTAL_ITEMS(),
                    "other_categories",
                    viewHolder.adapter.getSectionVisibility());

            Intent intent =
                    new Intent(viewHolder.activity, TorvoBexCourseViewAllActivity.class);

            TorvoBexKeys keys = TorvoBexKeys.INSTANCE;
            intent.putExtra(keys.getStoreKey(), (Serializable) storeEntity.element);
            intent.putExtra(keys.getShowAllKey(), true);

            viewHolder.activity.startActivity(intent);
        }

        private static void onPackageTitleClicked(PackageViewHolder viewHolder, View v) {
            viewHolder.binding.titleLayout.arrow.callOnClick();
        }

        /**
         * Requests the next page and appends its multi-course entries. lastSkip is written here,
         * but unlike the course load it is not checked, so every call sends a request.
         */
        private static void loadPackages(
                TorvoBexMain torvoBexMain,
                PackageViewHolder viewHolder,
                PackageItemAdapter adapter,
                BooleanRef loading,
                int pos
        ) {
            torvoBexMain.setLastSkip(torvoBexMain.getSKIP());

            Map params =
                    CategoryDataLoader.INSTANCE.buildParams(torvoBexMain.getStoreHomeEntity(),
                            torvoBexMain.getLIMIT(),
                            torvoBexMain.getSKIP(), true);

            var callback = new CategoryDataLoader.SubFilterCallback() {

                @Override
                public void onError(LoadError error) {
                    // Clearing the fetched flag lets the next bind retry. The row is collapsed
                    // whatever position the holder now shows.
                    torvoBexMain.setDataListFetched(false);
                    hidePackages(viewHolder, pos);
                }

                @Override
                public void onSuccess(SubFilterResponse subFilterResponse) {
                    if (viewHolder.getActivity() == null) return;

                    // SKIP advances by LIMIT (25) after each successful page. TOTAL_ITEMS takes
                    // the server total of all entries, filtered or not.
                    torvoBexMain.setSKIP(torvoBexMain.getSKIP() + torvoBexMain.getLIMIT());
                    SubFilterData subHome = subFilterResponse.getSubHome();
                    torvoBexMain.setTOTAL_ITEMS(subHome != null ? subHome.getTotal() : 0);

                    ArrayList<BookEntity> bookItems =
                            AppUtils.parseBooks(AppConfig.getInstance(viewHolder.getActivity()), subHome != null ? subHome.getData() : null);

                    var packageList = new ArrayList<BookEntity>();
                    // Only entries whose package lists more than one course are kept. For example,
                    // a page of 25 entries holding 3 multi-course bundles adds 3 to the count.
                    for (BookEntity book : bookItems) {
                        if (book.getCoursesPackage().size() > 1) {
                            packageList.add(book);
                        }
                    }

                    // The count accumulates across pages on the row, so a rebind can restore
                    // visibility from it without reloading.
                    torvoBexMain.setTOTAL_ITEMS_PACKAGE(
                            torvoBexMain.getTOTAL_ITEMS_PACKAGE() + packageList.size()
                    );

                    adapter.addItems(packageList);
                    updatePackageVisibility(viewHolder, torvoBexMain.getTOTAL_ITEMS_PACKAGE());
                    if (torvoBexMain.getTOTAL_ITEMS_PACKAGE() < 1) {
                        hidePackages(viewHolder, pos);
                    } else {
                        showPackages(viewHolder, pos);
                    }
                    loading.element = false;
                }

            };

            CategoryDataLoader.INSTANCE.fetchSubFilter(params, callback);
        }

        private static void hidePackages(PackageViewHolder viewHolder, int pos) {
            hidePackages(viewHolder, pos, true);
        }

        /**
         * Collapses the content to GONE at height 0 and records the position in the feed adapter's
         * hidden map.
         */
        private static void hidePackages(PackageViewHolder viewHolder, int pos, boolean markHidden) {
            viewHolder.binding.contentLayout.setVisibility(View.GONE);
            (viewHolder.binding.contentLayout).getLayoutParams().height = 0;
            viewHolder.adapter.markHidden(pos);
        }

        /**
         * Replaces the shimmer with the list at WRAP_CONTENT height and removes the position from
         * the hidden map.
         */
        private static void showPackages(PackageViewHolder viewHolder, int pos) {
            viewHolder.binding.list.setVisibility(View.VISIBLE);
            viewHolder.binding.shimmerLayout.getRoot().setVisibility(View.GONE);
            viewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            (viewHolder.binding.contentLayout).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.adapter.unmarkHidden(pos);
        }

        /**
         * The arrow shows only when more than one package has been kept; a count of 1 or 0 hides
         * it.
         */
        private static void updatePackageVisibility(
                PackageViewHolder viewHolder,
                int totalPackages
        ) {
            viewHolder.binding.titleLayout.arrow.setVisibility(
                    (totalPackages > 1) ? View.VISIBLE : View.GONE
            );
        }

        public final BaseActivity getActivity() {
            return activity;
        }

    }

    /**
     * Closing row whose banner and footer both open the same external web page through
     * AuthGuard.openUrl.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {

        private final BaseActivity activity;
        private final FooterBinding binding;

        public FooterViewHolder(BaseActivity activity, FooterBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.binding = binding;
        }

        public final void bindClicks() {
            binding.banner.setOnClickListener(v ->
                    openSiteFromBanner(this, v)
            );

            binding.footer.setOnClickListener(v ->
                    openSiteFromFooter(this, v)
            );
        }

        private static void openSiteFromBanner(
                FooterViewHolder viewHolder,
                View v
        ) {
            AuthGuard.INSTANCE.openUrl(viewHolder.activity,
                    "https://courses-platform.example?utm_campaign=academyapp&utm_source=gc&utm_medium=home&utm_device=android"
            );
        }

        private static void openSiteFromFooter(
                FooterViewHolder viewHolder,
                View v
        ) {
            AuthGuard.INSTANCE.openUrl(viewHolder.activity,
                    "https://courses-platform.example?utm_campaign=academyapp&utm_source=gc&utm_medium=home&utm_device=android"
            );
        }
    }

    /**
     * Appends rows and notifies only the inserted range, so rows already bound keep their
     * positions and cached state. An empty list notifies a range of 0.
     */
    public final void submitList(@NonNull List<TorvoBexMain> newList){
        int start = items.size();
        items.addAll(newList);
        notifyItemRangeInserted(start, newList.size());
    }

    /**
     * Returns the live list, not a copy; loadStoreItems compares a row's position with its size to
     * find the last row.
     */
    public final ArrayList<TorvoBexMain> getItems() {
        return this.items;
    }

    /**
     * The live map, read by the analytics helpers when building item properties and view-all
     * events.
     */
    public final HashMap<Integer, Boolean> getSectionVisibility() {
        return sectionVisibility;
    }

    /**
     * Removes a position recorded by markHidden, so analytics treat the row as shown; a position
     * not in the map is left as it is.
     */
    public final void unmarkHidden(int position) {
        if (sectionVisibility.containsKey(position)) {
            sectionVisibility.remove(position);
        }
    }

    // Default fallback for unknown data types
    public static final class DefaultViewHolder extends RecyclerView.ViewHolder {

        private final TorvobexBlankBinding binding;
        private final TorvoBexAdapter2 adapter;
        private final BaseActivity activity;

        public DefaultViewHolder(
                BaseActivity activity,
                TorvoBexAdapter2 adapter,
                TorvobexBlankBinding binding
        ) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int pos) {
            // the blank card shows nothing
        }
    }

}
