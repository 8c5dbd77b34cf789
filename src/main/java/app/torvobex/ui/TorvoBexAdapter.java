/*
 * Drives a mixed feed list whose rows are TorvoBexMain entries. getItemViewType maps each entry's
 * data type to a CardType code. onCreateViewHolder and onBindViewHolder turn that code back into a
 * CardType and pick a holder, and any type left unmatched falls through to a blank item holder.
 * The category card does the most work: each bind fetches the categories, fills a nested
 * CategoryViewAllAdapter grid with up to six of them, and offers a toggle between those six and
 * the full list. submitList only appends.
 */
package app.torvobex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TorvobexBlankBinding;
import app.binding2.TorvobexCourseBinding;
import app.binding2.FooterBinding;
import app.binding2.LoadingItemBinding;
import app.binding2.TitleLayoutBinding;
import app.common.LoadError;
import app.notifications.AuthGuard;
import app.notifications.CategoryDataLoader;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.models.TorvoBexMain;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TorvoBexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BaseActivity activity;
    /**
     * Starts empty and grows only through submitList.
     */
    private ArrayList<TorvoBexMain> items;

    /**
     * Row holder for the category card. It reuses the course card layout, which holds the title,
     * grid, shimmer and view-all views.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final BaseActivity activity;
        private final TorvoBexAdapter adapter;
        private final TorvobexCourseBinding binding;

        public CategoryViewHolder(BaseActivity baseActivity, TorvoBexAdapter torvoBexAdapter, TorvobexCourseBinding torvobexCourseBinding) {
            super(torvobexCourseBinding.getRootView());
            Intrinsics.checkNotNullParameter(baseActivity, "activity");
            Intrinsics.checkNotNullParameter(torvoBexAdapter, "adapter");
            Intrinsics.checkNotNullParameter(torvobexCourseBinding, "binding");
            this.activity = baseActivity;
            this.adapter = torvoBexAdapter;
            this.binding = torvobexCourseBinding;
        }

        /**
         * Each call starts a new category load and builds a new grid adapter and toggle flag. A
         * rebind therefore fetches again and returns the card to its collapsed six-item state.
         */
        public final void bind(TorvoBexMain torvoBexMain, int position) {
            Intrinsics.checkNotNullParameter(torvoBexMain, "torvoBexMain");
            // Kotlin's Ref.BooleanRef starts false, meaning only the first six are shown;
            // toggleViewAll flips it on each tap.
            final Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            // 8 is View.GONE, so the card is hidden while its title and layout are set up.
            this.binding.getRootView().setVisibility(8);
            TorvoBexViewUtils torvoBexViewUtils = TorvoBexViewUtils.INSTANCE;
            BaseActivity baseActivity = this.activity;
            String stringOrDefault = baseActivity.getResourceHelper().getStringOrDefault(R.string.all_categories_title_any_feed, "all_categories_title_any_feed");
            Integer valueOf = Integer.valueOf(R.drawable.ic_torvobex_category);
            TitleLayoutBinding titleLayoutBinding = this.binding.titleLayout;
            Intrinsics.checkNotNullExpressionValue(titleLayoutBinding, "binding.titleLayout");
            torvoBexViewUtils.bindTitle(baseActivity, stringOrDefault, valueOf, titleLayoutBinding);
            // Both margins are 0, not null, so createLayoutParams does not apply its 24dp top
            // default.
            this.binding.contentLayout.setLayoutParams(torvoBexViewUtils.createLayoutParams(this.activity, 0, 0));
            this.binding.contentLayout.setPadding(0, AuthGuard.INSTANCE.toPixels(10.0f), 0, 0);
            // The trailing null, 2, null pass a mask of 2, the same pattern as
            // LoadingViewHolder.applyHeight$default, where a set bit selects a default value.
            CategoryDataLoader.loadCategories$default(CategoryDataLoader.INSTANCE, new CategoryDataLoader.Callback() {
                // A failed load collapses the card, shimmer and all, instead of leaving it loading.
                @Override
                public void onError(LoadError error) {
                    CategoryViewHolder.this.getBinding().getRootView().setVisibility(8);
                }

                @Override
                public void onSuccess(List<? extends StoreCategoryEntity> list) {
                    Intrinsics.checkNotNullParameter(list, "categoryDataResponse");
                    BaseActivity hostActivity = CategoryViewHolder.this.getActivity();
                    // Two-column grid for the nested category list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 2);
                    CategoryViewHolder.this.getBinding().shimmerLayout.getRootView().setVisibility(8);
                    final Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    // Holds the six items shown while collapsed. It stays an empty list when all
                    // categories fit.
                    objectRef.element = new ArrayList();
                    BaseActivity listActivity = CategoryViewHolder.this.getActivity();
                    if (listActivity == null) {
                        return;
                    }
                    CategoryViewHolder categoryViewHolder = CategoryViewHolder.this;
                    CategoryViewAllAdapter categoryViewAllAdapter = new CategoryViewAllAdapter(listActivity, new ArrayList());
                    RecyclerView recyclerView = categoryViewHolder.getBinding().list;
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(categoryViewAllAdapter);
                    // Six or fewer categories are shown in full and the view-all control is hidden
                    // (8 is GONE). More than six show the first six and reveal the control (0 is
                    // VISIBLE).
                    if (list.size() <= 6) {
                        categoryViewAllAdapter.submitList(list);
                        CategoryViewHolder.this.getBinding().viewAll.setVisibility(8);
                    } else {
                        // subList is a view over the loader's list, not a copy, and the toggle
                        // later resubmits it.
                        objectRef.element = list.subList(0, 6);
                        CategoryViewHolder.this.getBinding().viewAll.setVisibility(0);
                        // The label carries the total count: 10 categories give view_all_category
                        // formatted with 10, while six are shown.
                        CategoryViewHolder.this.getBinding().viewAll.setText(CategoryViewHolder.this.getActivity().getResourceHelper().getFormattedStringOrDefault(R.string.view_all_category, "view_all_category", Integer.valueOf(list.size())));
                        categoryViewAllAdapter.submitList((List) objectRef.element);
                        TextView textView = CategoryViewHolder.this.getBinding().viewAll;
                        final Ref.BooleanRef viewMore = booleanRef;
                        final CategoryViewHolder viewHolder = CategoryViewHolder.this;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                TorvoBexAdapter.CategoryViewHolder.toggleViewAll(viewMore, viewHolder, list, categoryViewAllAdapter, objectRef, view);
                            }
                        });
                    }
                    // Made visible after filling, whatever visibility the card had when the result
                    // arrived.
                    CategoryViewHolder.this.getBinding().getRootView().setVisibility(0);
                }
            }, null, 2, null);
            // The card is shown as soon as the load is requested. A success fills it and hides the
            // shimmer, while an error hides the card again.
            this.binding.getRootView().setVisibility(0);
        }

        // Switches the grid between the first six categories and the full list.
        private static void toggleViewAll(Ref.BooleanRef booleanRef, CategoryViewHolder categoryViewHolder, List list, CategoryViewAllAdapter categoryViewAllAdapter, Ref.ObjectRef objectRef, View view) {
            Intrinsics.checkNotNullParameter(booleanRef, "$isViewMore");
            Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(list, "$categoryDataResponse");
            Intrinsics.checkNotNullParameter(categoryViewAllAdapter, "$listAdapter");
            Intrinsics.checkNotNullParameter(objectRef, "$topItems");
            // With the flag false, the label switches to view_less_category and the grid is
            // refilled with every category. With it true, the label returns to view_all_category
            // and the first six come back. With 10 categories, the first tap shows 10 and the
            // second shows 6.
            if (!booleanRef.element) {
                categoryViewHolder.getBinding().viewAll.setText(categoryViewHolder.getActivity().getResourceHelper().getFormattedStringOrDefault(R.string.view_less_category, "view_less_category", Integer.valueOf(list.size())));
                // clear must run before submitList, because submitList appends; without it the
                // full list would be added after the six already shown.
                categoryViewAllAdapter.clear();
                categoryViewAllAdapter.submitList(list);
            } else {
                categoryViewHolder.getBinding().viewAll.setText(categoryViewHolder.getActivity().getResourceHelper().getFormattedStringOrDefault(R.string.view_all_category, "view_all_category", Integer.valueOf(list.size())));
                categoryViewAllAdapter.clear();
                categoryViewAllAdapter.submitList((List) objectRef.element);
            }
            // Flipped last, so the branch above reads the state from before the tap.
            booleanRef.element = !booleanRef.element;
        }

        public final BaseActivity getActivity() {
            return this.activity;
        }

        public final TorvobexCourseBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Course-type row holder; it inflates the same course card layout as the category card.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        private final BaseActivity activity;
        private final TorvoBexAdapter adapter;
        private final TorvobexCourseBinding binding;

        public CourseViewHolder(BaseActivity baseActivity, TorvoBexAdapter torvoBexAdapter, TorvobexCourseBinding torvobexCourseBinding) {
            super(torvobexCourseBinding.getRootView());
            Intrinsics.checkNotNullParameter(torvoBexAdapter, "adapter");
            Intrinsics.checkNotNullParameter(torvobexCourseBinding, "binding");
            this.activity = baseActivity;
            this.adapter = torvoBexAdapter;
            this.binding = torvobexCourseBinding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int position) {
            Intrinsics.checkNotNullParameter(torvoBexMain, "torvoBexMain");
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final BaseActivity activity;
        private final FooterBinding binding;

        public FooterViewHolder(BaseActivity baseActivity, FooterBinding footerBinding) {
            super(footerBinding.getRootView());
            Intrinsics.checkNotNullParameter(baseActivity, "activity");
            Intrinsics.checkNotNullParameter(footerBinding, "binding");
            this.activity = baseActivity;
            this.binding = footerBinding;
        }

        public final void bind() {
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final BaseActivity activity;
        private final TorvoBexAdapter adapter;
        private final TorvobexBlankBinding binding;

        public ItemViewHolder(BaseActivity baseActivity, TorvoBexAdapter torvoBexAdapter, TorvobexBlankBinding torvobexBlankBinding) {
            super(torvobexBlankBinding.getRootView());
            Intrinsics.checkNotNullParameter(baseActivity, "activity");
            Intrinsics.checkNotNullParameter(torvoBexAdapter, "adapter");
            Intrinsics.checkNotNullParameter(torvobexBlankBinding, "binding");
            this.activity = baseActivity;
            this.adapter = torvoBexAdapter;
            this.binding = torvobexBlankBinding;
        }

        public final void bind(TorvoBexMain torvoBexMain, int position) {
            Intrinsics.checkNotNullParameter(torvoBexMain, "torvoBexMain");
        }
    }

    public TorvoBexAdapter(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry passes null to fromKey instead of failing here. The returned code is what
        // onCreateViewHolder receives as viewType.
        CardType.Companion companion = CardType.Companion;
        TorvoBexMain torvoBexMain = this.items.get(position);
        return companion.fromKey(torvoBexMain != null ? torvoBexMain.getDataType() : null).getCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The type is read from the holder, not the entry, so each cast below matches the holder
        // that onCreateViewHolder built for that code.
        CardType fromCode = CardType.Companion.fromCode(holder.getItemViewType());
        CardType cardType = CardType.COURSE;
        if (fromCode == cardType) {
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            TorvoBexMain torvoBexMain = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(torvoBexMain, "itemList[position]");
            courseViewHolder.bind(torvoBexMain, position);
            return;
        }
        if (fromCode == CardType.CATEGORY) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            TorvoBexMain item = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "itemList[position]");
            categoryViewHolder.bind(item, position);
            return;
        }
        if (fromCode == CardType.LOADING) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // keepLayout true makes applyHeight return at once, so loading rows keep their
            // inflated layout.
            loadingViewHolder.applyHeight(true, 0);
            return;
        }
        if (fromCode == CardType.FOOTER) {
            ((FooterViewHolder) holder).bind();
            return;
        }
        // Any type not matched above is bound as a blank item row, the same fallback
        // onCreateViewHolder uses.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        TorvoBexMain item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "itemList[position]");
        itemViewHolder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(this.activity);
        // COURSE and CATEGORY both inflate TorvobexCourseBinding but get different holders. Any
        // other unmatched code falls through to the blank layout at the end.
        CardType fromCode = CardType.Companion.fromCode(viewType);
        CardType cardType = CardType.COURSE;
        if (fromCode == cardType) {
            TorvobexCourseBinding binding = TorvobexCourseBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new CourseViewHolder(this.activity, this, binding);
        }
        if (fromCode == CardType.CATEGORY) {
            TorvobexCourseBinding binding = TorvobexCourseBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new CategoryViewHolder(this.activity, this, binding);
        }
        if (fromCode == CardType.LOADING) {
            LoadingItemBinding binding = LoadingItemBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new LoadingViewHolder(this.activity, binding);
        }
        if (fromCode == CardType.FOOTER) {
            FooterBinding binding = FooterBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new FooterViewHolder(this.activity, binding);
        }
        TorvobexBlankBinding binding = TorvobexBlankBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new ItemViewHolder(this.activity, this, binding);
    }

    public final void submitList(List<TorvoBexMain> list) {
        Intrinsics.checkNotNullParameter(list, "newGraphyList");
        this.items.addAll(list);
        // Only the new range is announced. For example, 3 existing entries plus 2 new ones notify
        // an insert at 3 of length 2, and existing rows are not rebound.
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }
}
