/*
 * Shows a vertical, paged list of courses for one home shelf or one category, with optional
 * horizontal chip rows that narrow it by sub-category. onCreate sizes the shimmer placeholders,
 * reads the intent extras, attaches the course adapter, requests the first page and then builds
 * the chip row. Scrolling near the bottom asks for more pages, and BookListCallback merges each
 * response into the adapter. The paging state lives in offset, total and loading, which both sides
 * share. The public selection methods reset offset and reload with replaceItems true.
 */
package com.galridex.reader.home.torvobex

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.torvobex.ui.TorvoBexSubCategoryItemAdapter
import app.torvobex.ui.CategoryListingAdapter
import app.torvobex.ui.CourseItemAdapter
import app.binding2.CategoryItemBinding2
import app.binding2.FeedViewAllBinding
import load.LoadError
import app.notifications.AnalyticsHelper
import app.notifications.TorvoBexKeys
import app.notifications.AppUtils
import app.notifications.Analytics2
import app.notifications.AuthGuard
import app.notifications.CategoryDataLoader
import utils.bookFilterContext
import com.galridex.reader.customviews.WrapContentLinearLayoutManager
import com.galridex.reader.entities.StoreCategoryEntity
import com.galridex.reader.entities.StoreHomeEntity
import com.galridex.reader.home.activities.BaseActivity
import com.galridex.reader.models.SubFilterResponse
import com.sudarshanclasses.courses.R

class TorvoBexCourseViewAllActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other setup runs; touching it earlier throws.
     */
    lateinit var binding: FeedViewAllBinding

    private val tag = "TorvoBexCourseViewAllActivity"
    var homeEntity: StoreHomeEntity? = null
    var categoryEntity: StoreCategoryEntity? = null
    var isPackage: Boolean = false
    var categoryIndex: Int = 0
    /**
     * When set, this takes precedence over homeEntity and categoryEntity in loadBooks.
     */
    var selectedCategory: StoreCategoryEntity? = null

    /**
     * Set only by the scroll handler and cleared by either callback result, so a burst of scroll
     * events starts only one request.
     */
    var loading = false
    var selectedIndex = 0
    var pageSize = 12
    /**
     * Grows by pageSize on every successful page: after two pages it is 24. A value above 0 tells
     * the callback that a loading placeholder sits at the end of the list.
     */
    var offset = 0

    /**
     * The server-reported item count; paging stops once the adapter holds this many courses.
     */
    var total = 0

    /**
     * The chip bindings that unselectChip and unselectSubChip restyle; while null, those calls do
     * nothing.
     */
    var chipBinding: CategoryItemBinding2? = null
    var subChipBinding: CategoryItemBinding2? = null
    var bookAdapter: CourseItemAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedViewAllBinding.inflate(
            layoutInflater,
        )
        setContentView(binding.root)

        // Runs before setupViews so the shimmer cards have their final heights before the first
        // request shows them.
        adjustShelfHeights()
        setupViews()
        setupBackClick()
        // Must follow setupViews, which reads categoryEntity from the intent.
        loadCategoryChips()
    }

    private fun setupViews() {
        homeEntity = intent.getSerializableExtra(TorvoBexKeys.homeEntityKey) as StoreHomeEntity?
        categoryEntity = intent.getSerializableExtra(TorvoBexKeys.categoryEntityKey) as StoreCategoryEntity?
        isPackage = intent.getBooleanExtra(TorvoBexKeys.isPackageKey, false)

        // Uses the home shelf title when present and otherwise the category title; both may be
        // null.
        val title = homeEntity?.title ?: categoryEntity?.title

        val finalTitle = if(isPackage) getStringResolver().resolve(R.string.all_package_title_torvobex, "all_package_title_torvobex") else title
        binding.txtTitle.text = finalTitle

        val layoutManager = WrapContentLinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false,
        )
        val analyticsData = Analytics2.buildEventProperties("category_page", finalTitle, false, null, "vertical")
        bookAdapter = CourseItemAdapter(this, ArrayList(), true, true, analyticsData)
        binding.list.apply {
            this.layoutManager = layoutManager
            this.adapter = bookAdapter
        }
        // The outer scroll view does the scrolling, so paging listens to that view rather than to
        // the list.
        binding.list.isNestedScrollingEnabled = false
        val activity = this
        // Fires on every scroll change; the loading flag inside the handler stops duplicate
        // requests.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { this.loadMoreIfNearBottom(activity) }
        // The first page goes out with offset 0, so its callback removes no placeholder.
        loadBooks()
    }

    // Loads the next page once the scroll view is within 100px of its bottom.
    private fun TorvoBexCourseViewAllActivity.loadMoreIfNearBottom(activity: TorvoBexCourseViewAllActivity) {
        // diff is the distance in pixels between the last child's bottom and the visible bottom
        // edge. With a bottom of 2000, a height of 1500 and a scrollY of 420, diff is 80, which
        // triggers a load.
        val view = activity.binding.scrollView.getChildAt(activity.binding.scrollView.childCount - 1)

        val diff = view.bottom - (activity.binding.scrollView.height + activity.binding.scrollView.scrollY)

        if (diff < 100 && !loading) {
            val size = bookAdapter?.getCourses()?.size ?: 0
            // With total 30 and 24 courses shown, a third page is requested; with 36 shown, none
            // is.
            if (size < total) {
                loading = true
                // Appends a placeholder row, which BookListCallback removes as the last item when
                // the page returns.
                bookAdapter?.addLoadingItem()
                loadBooks()
            }
        }
    }

    override fun onBackPressed() {
        // The exit event names the screen by mode, matching the analytics screen used for the
        // list.
        val screen = if (isPackage) "package_page" else "category_page"
        Analytics2.logPageExit(screen)
        super.onBackPressed()
    }

    private fun setupBackClick() {
        val activity = this
        // Routes through onBackPressed so the button also logs the page exit.
        binding.back.setOnClickListener { crossIV: View -> this.handleBackClick(activity, crossIV) }
    }

    private fun handleBackClick(activity: TorvoBexCourseViewAllActivity, crossIV: View) {
        activity.onBackPressed()
    }

    fun loadCategoryChips() {
        // Without a category there is nothing to fetch sub-categories for, so the chip row is
        // hidden.
        if (categoryEntity == null) {
            binding.categoryList.visibility = View.GONE
            return
        }

        CategoryDataLoader.fetchSubCategories(object : CategoryDataLoader.CategoryCallback {
            override fun onSuccess(categoryDataResponse: List<StoreCategoryEntity>) {
                val layoutManager = LinearLayoutManager(this@TorvoBexCourseViewAllActivity, LinearLayoutManager.HORIZONTAL, false)
                // An empty result returns early and leaves the row's visibility unchanged.
                if (categoryDataResponse.isEmpty()) return

                val categoryList = ArrayList<StoreCategoryEntity>()
                // Prepends an "All" chip at index 0 that carries only a title.
                val allCategory = StoreCategoryEntity().apply { title = getStringResolver().resolve(R.string.all, "all") }
                categoryList += allCategory
                categoryList += categoryDataResponse
                binding.categoryList.visibility = View.VISIBLE

                binding.categoryList.apply {
                    this.layoutManager = layoutManager
                    adapter = CategoryListingAdapter(this@TorvoBexCourseViewAllActivity, categoryList)
                }
            }
            override fun onError(error: LoadError?) {}
        }, categoryEntity)
    }

    fun hideSubFilters() {
        binding.subDivider.visibility = View.GONE
        binding.subCategoryList.visibility = View.GONE
    }

    /**
     * True means replace the current items, as the selection methods do; it is not the in-flight
     * flag.
     */
    fun loadBooks(replaceItems: Boolean = false) {
        val urlParameters: MutableMap<String, String> = HashMap()
        // Order of choice: a selected chip first, then the category when no home shelf was passed,
        // and finally the home shelf with the package flag.
        val urlParams = when {
            selectedCategory != null -> CategoryDataLoader.categoryParams(selectedCategory, pageSize, offset)
            homeEntity == null -> CategoryDataLoader.categoryParams(categoryEntity, pageSize, offset)
            else -> CategoryDataLoader.homeParams(homeEntity, pageSize, offset, isPackage)
        }
        CategoryDataLoader.fetchBooks(urlParams, BookListCallback(replaceItems, this) )

    }
    /**
     * A nested, non-inner class, so it reaches the activity only through the reference it is
     * given.
     */
    class BookListCallback(
        private val replaceItems: Boolean,
        private val activity: TorvoBexCourseViewAllActivity
    ) : CategoryDataLoader.SubFilterCallback {
        override fun onSuccess(subFilterResponse: SubFilterResponse) {
            AnalyticsHelper.onRequestComplete()
            // The selection methods reset offset to 0 before loading, so on their page the
            // placeholder removal below is skipped and only the clear applies.
            if (replaceItems) activity.bookAdapter?.clearItems()
            if (activity.offset > 0) activity.bookAdapter?.removeLastItem()

            activity.loading = false
            // Advances by a full page no matter how many items arrived: 12 becomes 24.
            activity.offset += activity.pageSize
            // A response without subHome gives a total of 0, which stops further paging.
            activity.total = subFilterResponse.subHome?.total ?: 0
            val subHomeData = subFilterResponse.subHome?.data
            val filterResponseForUI = AppUtils.toBookEntities(bookFilterContext(activity), subHomeData)
            activity.bookAdapter?.addCourses(filterResponseForUI)
            // Hides the shimmer once any page has arrived.
            activity.binding.shimmerLayout.rootView.visibility = View.GONE
        }
        // A failed page drops the scrolling placeholder and clears the flag, so the next scroll
        // near the bottom asks for the page again; the shimmer gives way to what is loaded.
        override fun onError(error: LoadError?) {
            if (activity.offset > 0) activity.bookAdapter?.removeLastItem()
            activity.loading = false
            activity.binding.shimmerLayout.rootView.visibility = View.GONE
        }
    }

    fun selectCategory(
        selectedCategory: StoreCategoryEntity?,
        selectedIndex: Int
    ) {
        // Starting again from 0 makes the new filter load from its first page.
        offset = 0
        this.selectedCategory = selectedCategory
        this.selectedIndex = selectedIndex
        loadBooks(true)
    }

    fun selectSubCategory(
        selectedCategory: StoreCategoryEntity?,
        categoryIndex: Int,
        subCategory: List<StoreCategoryEntity>?
    ) {
        offset = 0
        this.selectedCategory = selectedCategory
        this.categoryIndex = categoryIndex
        loadBooks(true)
        // The new sub-chip row starts at its "All" chip, which claims the highlight again.
        subChipBinding = null
        selectedIndex = 0
        showSubFilters(subCategory)
    }

    fun adjustShelfHeights() {
        // The screen width minus 40dp of margins gives the item height; all four shimmer covers
        // share it.
        val height: Int = AuthGuard.shelfItemHeight(AuthGuard.screenWidth(this) - AuthGuard.dpToPx(this, 40f))
        binding.shimmerLayout.firstCard.cover.layoutParams.height = height
        binding.shimmerLayout.secondCard.cover.layoutParams.height = height
        binding.shimmerLayout.thirdCard.cover.layoutParams.height = height
        binding.shimmerLayout.fourthCard.cover.layoutParams.height = height
    }

    /**
     * Does what selectCategory does, but also hides the sub-chip row and clears its highlight.
     */
    fun resetSelection(
        selectedCategory: StoreCategoryEntity?,
        categoryIndex: Int
    ) {
        offset = 0
        this.selectedCategory = selectedCategory
        this.categoryIndex = categoryIndex
        loadBooks(true)
        hideSubFilters()
        subChipBinding = null
        selectedIndex = 0
    }

    fun showSubFilters(subCategory: List<StoreCategoryEntity>?) {
        // A null or empty list hides both the divider and the sub-chip row.
        if (subCategory == null || subCategory.isEmpty()) {
            binding.subDivider.visibility = View.GONE
            binding.subCategoryList.visibility = View.GONE
            return
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val subCategoryList = ArrayList<StoreCategoryEntity>()
        // The "All" chip filters as selectedCategory does, under its own label. With no selection
        // it returns without changing either view's visibility.
        val category = selectedCategory ?: return
        val allCategory = StoreCategoryEntity().apply {
            title = getStringResolver().resolve(R.string.all, "all")
            breadCrum = category.breadCrum
            queryData = category.queryData
        }
        // The "All" chip sits at index 0, matching the selectedIndex of 0 that the selection
        // methods restore.
        subCategoryList.add(allCategory)
        subCategoryList.addAll(subCategory)
        binding.subDivider.visibility = View.VISIBLE
        binding.subCategoryList.visibility = View.VISIBLE

        binding.subCategoryList.apply {
            this.layoutManager = layoutManager
            adapter = TorvoBexSubCategoryItemAdapter(this@TorvoBexCourseViewAllActivity, subCategoryList)
        }
    }

    fun unselectChip() {
        // Restores the neutral text color and the unselected background; the binding itself is
        // kept.
        chipBinding?.title?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorNeutral30
            )
        )
        chipBinding?.chipLayout?.setBackgroundResource(R.drawable.bg_category_chip_unselected)
    }

    fun unselectSubChip() {
        // Same restyle as unselectChip, applied to the highlighted chip in the sub-category row.
        subChipBinding?.title?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorNeutral30
            )
        )
        subChipBinding?.chipLayout?.setBackgroundResource(R.drawable.bg_category_chip_unselected)
    }
}
