/*
 * Builds the store home screen: a feed list of TorvoBexMain sections, a search box that suggests
 * course titles, and header buttons for the drawer, search and notifications. onViewCreated stores
 * the host activity and session, wires the listeners and search box, then either builds the first
 * feed and fetches the home feed, or shows the no-internet layout. The home-feed success handler
 * may submit a category section and curated sections, and then calls loadTorvoBexSections, which
 * submits the fixed course sections and an optional footer. Each text change asks the server for
 * suggestions, and picking one shows SearchResultsFragment in frame_container until the close
 * button removes it. setOffersBinding and setWelcomeTextView must be called from outside, or
 * showEmptyView and updateWelcomeMessage change nothing.
 */
package store

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.drawerlayout.widget.DrawerLayout

import com.galridex.reader.activity.NotificationActivity
import com.galridex.reader.activity.SearchActivity
import com.galridex.reader.customviews.WrapContentLinearLayoutManager
import com.galridex.reader.entities.StoreHomeEntity
import com.galridex.reader.home.activities.BaseActivity
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.models.TorvoBexMain
import com.galridex.reader.models.HomeFeedResponse
import com.galridex.reader.models.StoreFilters
import com.sudarshanclasses.courses.R

import app.torvobex.ui.TorvoBexAdapter2
import app.torvobex.ui.CardType
import app.torvobex.ui.FeedSectionType

import app.binding2.StoreFragmentBinding
import app.binding2.StoreOffersBinding

import app.notifications.AppConfig
import app.notifications.AppUtils
import app.notifications.AuthGuard
import app.notifications.CategoryDataLoader

import fragments.SearchResultsFragment

import navigation.ScreenType

import search.CourseSearchResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


import network.ApiClient
import network.ApiService
import load.LoadError


import java.util.ArrayList

class HomeCallback : BaseFragment() {
    private val TAG = "StoreFragment"

    /**
     * Set in onCreateView and read in onViewCreated, onResume, the listeners and the search
     * callback, so reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StoreFragmentBinding
    /**
     * Set in onViewCreated with an unchecked cast, so a host that is not a HomeActivity throws
     * ClassCastException there.
     */
    private var homeActivity: HomeActivity? = null
    /**
     * Null until onViewCreated, which is why every use goes through ?. and treats a missing
     * session as false.
     */
    private var sessionUtility: AppConfig? = null
    /**
     * Created in setupSearch over a list that searchCourses clears and refills on each answer.
     */
    private var suggestionAdapter: ArrayAdapter<String>? = null
    /**
     * Written only by setupFeed, from the same setting that decides whether the continue-watching
     * card is added.
     */
    private var hasContinueWatching = false

    /**
     * Only showEmptyView reads this, and it does nothing while setOffersBinding has not been
     * called.
     */
    private var contentBinding: StoreOffersBinding? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null

    /**
     * Only updateWelcomeMessage writes to this view, so the welcome text appears only after
     * setWelcomeTextView has supplied one.
     */
    private var welcomeView: TextView? = null


    /**
     * Created only by setupFeed, which runs only when the network check passes, so until then
     * every feedAdapter?.submitList call does nothing.
     */
    private var feedAdapter: TorvoBexAdapter2? = null

    /**
     * Creates the layout manager and adapter and submits the sections that need no server data;
     * loadHomeFeed relies on this having run first.
     */
    private fun setupFeed() {
        // Returns when the fragment has no activity, because requireActivity below would throw.
        if (activity == null) return

        val sections = mutableListOf<TorvoBexMain>()

        // The carousel is always the first section.
        sections.add(
            TorvoBexMain(
                type = CardType.STORE_CAROUSEL.key
            )
        )
        // A null session counts as membership being disabled.
        if (sessionUtility?.isMembershipEnabled() ?: false) {
            // Membership card
            sections.add(
                TorvoBexMain(
                    type = CardType.MEMBERSHIP.key,

                )
            )
        }
        hasContinueWatching =
            sessionUtility?.showContinueWatching() ?: false

        if (hasContinueWatching) {
            sections.add(
                TorvoBexMain(type = CardType.CONTINUE_WATCHING.key)
            )

        }

        layoutManager = WrapContentLinearLayoutManager(activity)

        // The adapter is given the host activity, cast to BaseActivity, and this fragment.
        feedAdapter = TorvoBexAdapter2(
            (requireActivity() as BaseActivity),
            this
        )

        binding.list.apply {
            layoutManager = this@HomeCallback.layoutManager
            // Turns off item animations for this list, which each submitList call appends to.
            itemAnimator = null
            adapter = feedAdapter
        }
        // For example, with membership on and continue watching off, this submits two sections:
        // the carousel and then the membership card.
        feedAdapter?.submitList(sections)
    }


    companion object {
        fun newInstance(): HomeCallback = HomeCallback()
    }


    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned root to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = StoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after onViewCreated, so binding and sessionUtility are set; each return to the screen
     * refocuses the search box, refreshes the welcome text and updates the cart badge.
     */
    override fun onResume() {
        super.onResume()


        showSearchKeyboard()

        updateWelcomeMessage()

        updateCartCount()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The session and activity references must be set before the listeners and the feed use
        // them.
        homeActivity = activity as HomeActivity
        sessionUtility = AppConfig.getInstance(requireActivity())

        binding.apply {

            // The listeners and search box are wired in both branches, so search still works while
            // offline.
            setupClickListeners()
            setupSearch()

            // The network is checked once per view creation, and the result decides between the
            // feed and the no-internet layout.
            if (AppUtils.isNetworkAvailable(context)) {
                list.visibility = View.VISIBLE
                layoutNoInternet.root.visibility = View.GONE
                setupFeed()
                loadHomeFeed()

            } else {
                list.visibility = View.GONE
                layoutNoInternet.root.visibility = View.VISIBLE
                showNoNetworkWelcome()
            }
        }
    }


    /**
     * Reads the count from the inherited mSessionUtility rather than the sessionUtility field. A
     * count of 3 shows the badge with 3, while 0 or less leaves it hidden.
     */
    private fun updateCartCount() {
        val cartCount = mSessionUtility.getCartCount()
        binding.txtNotificationCount.visibility = View.GONE
        if (cartCount > 0) {
            binding.txtNotificationCount.visibility = View.VISIBLE
            // String.format uses the default locale here, so the digits follow that locale.
            binding.txtNotificationCount.text = String.format("%d", cartCount)
        } else {
            binding.txtNotificationCount.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // Opens the drawer from the left, and does nothing if there is no activity or no view
            // with the drawer_layout id.
            cardProfilePic.setOnClickListener {
                if (homeActivity != null) {
                    val drawerLayout =
                        homeActivity!!.findViewById<DrawerLayout>(R.id.drawer_layout)
                    drawerLayout?.openDrawer(Gravity.LEFT)
                }
            }

            ibSearch.setOnClickListener {
                startActivity(Intent(requireActivity(), SearchActivity::class.java))
            }

            // setText fires the TextWatcher below, so clearing the box also sends a search with an
            // empty query. Removing the search results shows the feed under them again.
            ibCloseNew.setOnClickListener {
                actvSearch.setText("")
                childFragmentManager.findFragmentById(R.id.frame_container)?.let {
                    childFragmentManager.beginTransaction().remove(it).commit()
                }
                // Makes the header icons visible and frameSearch gone before the box takes focus
                // again.
                ibNotifications.visibility = View.VISIBLE
                ibSearch.visibility = View.VISIBLE
                cardProfilePic.visibility = View.VISIBLE

                frameSearch.visibility = View.GONE
                showSearchKeyboard()
            }

            // NotificationActivity starts only when showLoginAlertIfRequired returns false; the
            // STORE screen name and the login alert text are passed to it.
            ibNotifications.setOnClickListener {
                if (!AuthGuard.showLoginAlertIfRequired(
                        requireActivity(),
                        ScreenType.STORE.name,
                        getString(R.string.login_notification_alert)
                    )
                ) {
                    startActivity(Intent(requireActivity(), NotificationActivity::class.java))
                }
            }
        }
    }

    /**
     * Always builds the two-line form first, welcome_back_message, a line break and the user name.
     * For a returning user it replaces that with welcome_again, a space and the name on one line.
     */
    fun updateWelcomeMessage() {
        var welcomeMessage = mApp.getSpString(
            R.string.welcome_back_message,
            "welcome_back_message"
        ) + "\n" + sessionUtility?.getUserName()
        if (homeActivity?.isReturningUser() == true) {
            welcomeMessage = mApp.getSpString(R.string.welcome_again, "welcome_again") + " " +
                    sessionUtility?.getUserName()
        }
        welcomeView?.text = welcomeMessage
    }

    /**
     * With showFullCourses true it builds six sections: free on signup, popular, newly added, top
     * rated, packages and all courses. Otherwise it builds one ALL_COURSES_LESS_COURSE section. A
     * footer may follow, and everything goes to the adapter in one submitList call.
     */
    fun loadTorvoBexSections(showFullCourses: Boolean) {
        val sections = mutableListOf<TorvoBexMain>()
        if (showFullCourses) {

            // Each sortBy string here is passed as it stands to createStoreEntity, paired with its
            // FeedSectionType.
            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.available_free_title_torvobex,
                            "available_free_title_torvobex"
                        ),
                        sortBy = "freeOnSignup",
                        marginTop = 40,
                        imageIcon = R.drawable.ic_torvobex_available_free,
                        storeSection = FeedSectionType.AVAILABLE_FREE
                    )
                )
            )

            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.popular_courses_title_torvobex,
                            "popular_courses_title_torvobex"
                        ),
                        sortBy = "popularCourse",
                        marginTop = 40,
                        imageIcon = R.drawable.ic_torvobex_popular_icon,
                        storeSection = FeedSectionType.POPULAR
                    )
                )
            )

            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.newly_added_title_torvobex,
                            "newly_added_title_torvobex"
                        ),
                        sortBy = "createdDate",
                        marginTop = 40,
                        imageIcon = R.drawable.ic_newly_added_any_feed,
                        storeSection = FeedSectionType.NEWLY_ADDED
                    )
                )
            )
            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.top_rated_title_torvobex,
                            "top_rated_title_torvobex"
                        ),
                        sortBy = "topRated",
                        marginTop = 40,
                        imageIcon = R.drawable.ic_torvobex_top_rated_icon,
                        storeSection = FeedSectionType.TOP_RATED
                    )
                )
            )
            // The package section uses CardType.PACKAGE and passes no sortBy.
            sections.add(
                TorvoBexMain(
                    type = CardType.PACKAGE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.all_package_title_torvobex,
                            "all_package_title_torvobex"
                        ),
                        marginTop = 40,
                        imageIcon = R.drawable.ic_torvobex_package,
                        storeSection = FeedSectionType.PACKAGE
                    )
                )
            )


            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.all_courses_title_any_feed,
                            "all_courses_title_any_feed"
                        ),
                        imageIcon = R.drawable.ic_courses_label,
                        marginTop = 40,
                        storeSection = FeedSectionType.ALL_COURSES,
                    )
                )
            )
        } else {
            // With four or fewer courses only this single section is built. For example, with the
            // footer enabled the submitted list has two items.
            sections.add(
                TorvoBexMain(
                    type = CardType.COURSE.key,
                    courseSection = CategoryDataLoader.createStoreEntity(
                        title = mApp.getSpString(
                            R.string.all_courses_title_any_feed,
                            "all_courses_title_any_feed"
                        ),
                        marginTop = 40,
                        imageIcon = R.drawable.ic_courses_label,
                        storeSection = FeedSectionType.ALL_COURSES_LESS_COURSE
                    )
                )
            )
        }

        // Footer
        val isFooterEligible = mSessionUtility.showPoweredByGraphy()
        if (isFooterEligible) {
            sections.add(
                TorvoBexMain(
                    type = CardType.FOOTER.key
                )
            )
        }

        feedAdapter?.submitList(sections)
    }

    /**
     * Only ever shows the no-content view; nothing here hides it again.
     */
    fun showEmptyView() {
        contentBinding?.noContent?.root?.visibility = View.VISIBLE
    }

    /**
     * Returns null until setupFeed has run.
     */
    fun getFeedAdapter(): TorvoBexAdapter2? {
        return feedAdapter
    }

    /**
     * Fetches the home feed; only onSuccess changes the screen.
     */
    fun loadHomeFeed() {
        CategoryDataLoader.fetchHomeFeed(
            listener = object : CategoryDataLoader.Listener {

                override fun onSuccess(
                    response: HomeFeedResponse
                ) {

                    val storeFilters: List<StoreFilters>? = response.storeFilters

                    // The domain is stored on the app before any section is built, and curated and
                    // category sections also carry it.
                    mApp.setCloudFrontDomain(response.cloudFrontDomain)

                    // Build sections
                    val sections = mutableListOf<TorvoBexMain>()


                    // Custom curated course sections from the store filters
                    if (!storeFilters.isNullOrEmpty()) {
                        // Each filter becomes one COURSE section, with sorting cleared, a top
                        // margin of 40, the courses icon and the CUSTOM_CURATED type.
                        for (filter in storeFilters) {
                            val entity: StoreHomeEntity = AppUtils.toStoreHomeEntity(filter)
                            entity.setMarginTop(40)
                            entity.setSortBy(null)
                            entity.setSortDir(null)
                            entity.setTitleIcon(R.drawable.ic_courses_label)
                            entity.setStoreSection(FeedSectionType.CUSTOM_CURATED)
                            sections.add(
                                TorvoBexMain(
                                    type = CardType.COURSE.key,
                                    cloudFrontDomain = response.cloudFrontDomain,
                                    courseSection = entity
                                )
                            )
                        }
                    }

                    // A missing count is treated as 0.
                    val courseCount = response.courseCount ?: 0

                    // With no courses the empty view is shown and the handler returns, so the
                    // curated sections built above are dropped and loadTorvoBexSections is not
                    // called.
                    if (courseCount < 1) {
                        showEmptyView()
                        return
                    }

                    // The full layout needs more than four courses: a count of 4 gives false, and
                    // 5 gives true.
                    val showFullCourses = (response.courseCount ?: 0) > 4

                    val categories = response.categories
                    // The category section is submitted only when categories exist and the full
                    // layout applies.
                    if (!categories.isNullOrEmpty() && showFullCourses) {
                        val newFullCourseSections = ArrayList<TorvoBexMain>().apply {
                            // Categories section
                            add(
                                TorvoBexMain(
                                    type = CardType.CATEGORY.key,
                                    cloudFrontDomain = response.cloudFrontDomain,
                                    categories = ArrayList(response.categories ?: emptyList())
                                )
                            )
                        }
                        feedAdapter?.submitList(newFullCourseSections)
                    }

                    // With four or fewer courses the curated sections are built but never
                    // submitted.
                    if (sections.isNotEmpty() && showFullCourses) {
                        feedAdapter?.submitList(sections)
                    }

// Mixed feed
                    loadTorvoBexSections(showFullCourses)


                }

                // Errors change nothing, so the feed keeps the sections from setupFeed.
                override fun onError(error: LoadError) {
                }
            }
        )
    }

    /**
     * Used by onResume, the close button and suggestion picks, so the keyboard reappears after
     * each.
     */
    fun showSearchKeyboard() {
        binding.actvSearch.requestFocus()
        AuthGuard.showKeyboard(requireActivity(), binding.actvSearch);
    }

    /**
     * Called on every text change, so each keystroke issues one request with the tab fixed to
     * courses. Only the answer for the text still typed fills the suggestions.
     */
    fun searchCourses(query: String) {
        // A new ApiService is created from ApiClient's client on every call.
        val apiService = ApiClient.getClient().create(ApiService::class.java)

        val call = apiService.getSearchSuggestions(
            search = query,
            tab = "courses"
        )

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, where the views can be touched.
        call.enqueue(object : Callback<CourseSearchResponse> {
            override fun onResponse(
                call: Call<CourseSearchResponse>,
                response: Response<CourseSearchResponse>
            ) {
                // An answer for an earlier text than the one now typed is dropped.
                if (binding.actvSearch.text.toString() != query) return
                val suggestions = mutableListOf<String>()
                // body() is null for an unsuccessful response; then no titles are collected and
                // the suggestions are cleared. For example, three results with one null title give
                // two suggestions.
                val searchResults = response.body()

                searchResults?.forEach { suggestion ->
                    suggestion.title?.let { suggestions.add(it) }

                }
                suggestionAdapter?.clear()
                suggestionAdapter?.addAll(suggestions)
                suggestionAdapter?.notifyDataSetChanged()
                // Once the box has filtered, the adapter shows only its filtered copy, so the new
                // suggestions are filtered by the box's text to reach the dropdown.
                suggestionAdapter?.filter?.filter(binding.actvSearch.text, binding.actvSearch)
            }

            // A failed request leaves the previous suggestions in place.
            override fun onFailure(call: Call<CourseSearchResponse>, t: Throwable) {
            }
        })
    }

    fun setupSearch() {
        val suggestions = mutableListOf<String>()

        // Each suggestion row uses item_course_search, and its text goes into the TextView with id
        // autoCompleteItem.
        suggestionAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_course_search,
            R.id.autoCompleteItem,
            suggestions
        )


        binding.actvSearch.apply {
            // With a threshold of 1, the dropdown can open after a single typed character.
            threshold = 1
            setAdapter(suggestionAdapter)
        }

        // A pick shows the results for the chosen title under the box; replace keeps at most one
        // results fragment in frame_container.
        binding.actvSearch
            .setOnItemClickListener { parent, view, position, id ->

                showSearchKeyboard()

                val fragment = SearchResultsFragment()
                val bundle = Bundle()

                bundle.apply {
                    putString("ITEM_TYPE", "courses")
                    putBoolean("IS_SEARCH", true)
                    // The query is the adapter item at the picked position, read before the clear
                    // below empties the adapter.
                    putString("SEARCH_QUERY", suggestionAdapter?.getItem(position).toString())
                }

                fragment.arguments = bundle

                childFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit()


                // Empties the suggestions after a pick; the next answer from searchCourses fills
                // them again.
                suggestionAdapter?.clear()
            }

        binding.actvSearch
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Every change sends the whole current text, including an empty one after
                    // clearing, and a null sequence sends nothing.
                    s?.let { searchCourses(it.toString()) }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
    }

    fun setOffersBinding(offersBinding: StoreOffersBinding?) {
        contentBinding = offersBinding
    }

    fun setWelcomeTextView(view: TextView?) {
        welcomeView = view
    }

    /**
     * Shows the same two-line welcome as updateWelcomeMessage in the no-internet layout. The text
     * is hidden unless continue watching is enabled, and a null session counts as disabled.
     */
    fun showNoNetworkWelcome() {
        val welcomeMessage = mApp.getSpString(
            R.string.welcome_back_message,
            "welcome_back_message"
        ) + "\n" + sessionUtility?.getUserName()

        binding.layoutNoInternet.titleLayout.txtHello.text = welcomeMessage

        val showContinueLearning = sessionUtility?.showContinueWatching() ?: false

        binding.layoutNoInternet.titleLayout.txtHello.visibility =
            if (showContinueLearning) View.VISIBLE else View.GONE
    }
}
