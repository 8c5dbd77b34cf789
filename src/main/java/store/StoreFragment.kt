/*
 * Runs a store screen with three parts that share one view: a pager of offers read from AppConfig,
 * with dot indicators and a Handler-driven auto-scroll; a search field whose every text change
 * requests course titles for its dropdown; and a content fragment placed in frame_container.
 * onViewCreated wires clicks and search before loading offers and the content fragment, since all
 * of them look up views through requireView. onPause removes the scroll posts and onResume posts
 * them again, while autoScrollIndex and lastSelectedPage carry the pager position between runs.
 * Picking a suggestion replaces the content fragment with search results and hides the offers, and
 * the close button undoes this.
 */
package store

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.galridex.reader.activity.NotificationActivity
import com.galridex.reader.activity.SearchActivity
import com.galridex.reader.home.activities.HomeActivity
import com.sudarshanclasses.courses.R
import fragments.CoursesFragment
import fragments.FilterFragment
import fragments.SearchResultsFragment
import types.ScreenType
import jl.h_2
import models.CourseSearchResponse
import ln.b_2
import ln.d_2
import ln.t_2
import org.json.JSONException
import org.json.JSONObject
import rk.u_2
import network.ApiClient
import network.ApiService
import app.notifications.AppConfig
import app.notifications.AppUtils
import app.notifications.AuthGuard
import adapters.OffersPagerAdapter

class StoreFragment : BaseFragment() {
    /**
     * Null until loadOffers finds at least one offer. The runnable and setupPageIndicators
     * dereference it with !!, so they must run only after that point.
     */
    private var offersAdapter: OffersPagerAdapter? = null
    /**
     * Page restored by loadOffers through setCurrentItem. The runnable sets it to the index after
     * the page it has just shown.
     */
    private var lastSelectedPage: Int = 0
    private val TAG = "StoreFragment"
    /**
     * Height in pixels given to offer_container: 220 dp outside portrait and 260 dp in portrait.
     */
    private var offerHeight = 0
    /**
     * Single handler that carries every post of autoScrollRunnable, so one removeCallbacks on it
     * stops the whole loop.
     */
    private val handler = Handler()
    /**
     * Only ever incremented, never reset. Once it reaches the offer count, later runs of the loop,
     * including those posted by onResume, only remove their own callbacks.
     */
    private var autoScrollIndex = 0
    /**
     * Created in setupSearchView and shared by the dropdown, the suggestion callback and the item
     * click handler.
     */
    private var searchAdapter: ArrayAdapter<String>? = null

    /**
     * Pages through the offers every 4000 ms. With 3 offers it shows index 0, 1 and 2, then
     * stops when the index reaches 3.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // isAdded is checked before requireActivity, which throws on a detached fragment. A
            // single offer never scrolls, because the count must exceed 1.
            if (isAdded && !requireActivity().isFinishing && offersAdapter!!.count > 1) {
                if (autoScrollIndex >= offersAdapter!!.count) {
                    handler.removeCallbacks(this)
                } else {
                    requireView().findViewById<ViewPager>(R.id.store_offers_pager).setCurrentItem(
                        autoScrollIndex,
                        true
                    )
                    // Each run schedules the next before advancing the index, so the loop keeps
                    // itself going until the index check above ends it.
                    handler.postDelayed(this, 4000)
                    autoScrollIndex++
                    lastSelectedPage = autoScrollIndex
                }
            }
        }
    }

    /**
     * Called from onViewCreated and from the close button. It shows offer_container again, undoing
     * the suggestion click handler, and then replaces whatever fragment is in frame_container.
     */
    private fun showContentFragment() {
        requireView().findViewById<FrameLayout>(R.id.offer_container).visibility = View.VISIBLE;

        val appConfig = AppConfig.getInstance(requireActivity())

        try {
            // Absent "androidOptions" count as empty ones, which pick the default fragment.
            val androidOptions = appConfig.getConfig()
                .optJSONObject("androidOptions") ?: JSONObject()
            // A missing key yields the empty string.
            val storeTheme = androidOptions.optString("storeTheme", "")

            // FilterFragment is used when h_2.t passes for storeTheme and "filterview", or when
            // storeFilters holds a non-empty array; any other config gives CoursesFragment. If
            // storeFilters exists but is not an array, getJSONArray throws and the catch below
            // leaves frame_container as it was.
            val contentFragment = if (storeTheme != null && h_2.t(
                    storeTheme,
                    "filterview",
                    true
                )
            ) {
                // First condition matches
                FilterFragment()
            } else if (androidOptions.has("storeFilters") && androidOptions.getJSONArray("storeFilters").length() > 0) {
                // Second condition matches
                FilterFragment()
            } else {
                // Default fallback
                CoursesFragment()
            }

            // Prepare arguments for the fragment
            val args = Bundle().apply {
                // Both this fragment and the search results fragment receive ITEM_TYPE "courses".
                putString("ITEM_TYPE", "courses")
            }
            contentFragment.arguments = args

            // Show the fragment in the frame container
            childFragmentManager.l()
                .r(R.id.frame_container, contentFragment)
                .i()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    private fun updateNotificationCount() {
        val notificationCount = getSession().getNotificationCount()


        requireView().findViewById<AppCompatTextView>(R.id.txt_notification_count).visibility = View.GONE

        // Example: a session count of 5 shows the badge with the text "5"; 0 or any negative count
        // keeps it GONE.
        if (notificationCount > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.txt_notification_count).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.txt_notification_count).text =
                String.format("%d", notificationCount)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.txt_notification_count).visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        // Stops pending auto-scroll posts so the pager does not change page while the fragment is
        // paused.
        handler.removeCallbacks(autoScrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        hideKeyboard()
        updateNotificationCount()
        // Starts the auto-scroll loop again that onPause stopped (there is none without offers).
        if (offersAdapter != null) {
            // Removing first keeps a single chain of posts. Two chains would each reschedule
            // themselves and turn pages twice as often.
            handler.removeCallbacks(autoScrollRunnable)
            handler.postDelayed(autoScrollRunnable, 4000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_store_old, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search adapter exists before any text event can reach fetchSearchSuggestions.
        // loadOffers runs before showContentFragment, so the final visibility of offer_container
        // is the one showContentFragment sets.
        setupClickListeners()
        setupSearchView()
        loadOffers()
        showContentFragment()
    }

    private fun setupClickListeners() {
        requireView().findViewById<MaterialCardView>(R.id.card_profile_pic).setOnClickListener {
            // Assumes the host is HomeActivity; any other host makes this cast throw a
            // ClassCastException on click.
            val drawerLayout =
                (activity as HomeActivity).findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout.K(Gravity.LEFT)
        }
        requireView().findViewById<AppCompatImageButton>(R.id.ib_search)
            .setOnClickListener(View.OnClickListener {
                startActivity(Intent(requireActivity(), SearchActivity::class.java))
            })
        requireView().findViewById<AppCompatImageButton>(R.id.ib_close_new)
            .setOnClickListener(View.OnClickListener {
                // Clearing the text fires the TextWatcher from setupSearchView, so this also
                // issues a suggestion request for the empty string.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search)
                    .setText("")
                requireView().findViewById<AppCompatImageButton>(R.id.ib_notifications)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageButton>(R.id.ib_search)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<MaterialCardView>(R.id.card_profile_pic)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<FrameLayout>(R.id.frame_search)
                    .setVisibility(View.GONE)




                hideKeyboard()
                showContentFragment()
            })

        requireView().findViewById<AppCompatImageButton>(R.id.ib_notifications).setOnClickListener {
                // Only a false result from showLoginAlertIfRequired opens NotificationActivity; a
                // true result leaves the user on this screen.
                if (!AuthGuard.showLoginAlertIfRequired(
                        requireActivity(),
                        ScreenType.STORE.name,
                        getString(R.string.login_notification_alert)
                    )
                ) {
                    startActivity(
                        Intent(
                            requireActivity(), NotificationActivity::class.java
                        )
                    )
                }
            }

    }

    private fun setupPageIndicators() {
        // Existing dots are cleared first so a second loadOffers does not append another row.
        requireView().findViewById<LinearLayout>(R.id.viewPagerCountDots).removeAllViews()
        val count = offersAdapter!!.count
        val dots = arrayOfNulls<ImageView>(count)
        for (i in 0 until count) {
            dots[i] = ImageView(requireContext())
            dots[i]?.setImageDrawable(
                resources.getDrawable(R.drawable.nonselecteditem_dot)
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, not dp.
            params.setMargins(4, 0, 4, 0)
            requireView().findViewById<LinearLayout>(R.id.viewPagerCountDots)
                .addView(dots[i], params)
        }
        // Requires count > 0, which loadOffers checks before calling; index 0 of an empty array
        // would throw.
        dots[0]?.setImageDrawable(resources.getDrawable(R.drawable.selecteditem_dot))

        // The listener receives this same dots array, so page changes repaint these views.
        requireView().findViewById<ViewPager>(R.id.store_offers_pager).addOnPageChangeListener(
            DotsPageListener(count, dots, this@StoreFragment)
        )
    }

    fun hideKeyboard() {
        // Needs the view to exist. It runs from onResume, the close button and suggestion clicks,
        // all after onViewCreated.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search).requestFocus()

        val imm = requireActivity().getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search).getWindowToken(), 0)
    }

    /**
     * Each call issues one request. Its result replaces all current suggestions while its query
     * is still the typed text.
     */
    fun fetchSearchSuggestions(query: String) {
        // Get the API service instance
        val apiService = ApiClient.getClient()
            .b(ApiService::class.java)

        // Make the API call
        val call: b_2<CourseSearchResponse> =
            apiService.getSearchSuggestions(
                keyword = query,
                itemtype = "courses"
            )

        call.T1(object : d_2<CourseSearchResponse> {
            // Runs when the request answers. Because view is read null-safely, an answer that
            // arrives after onDestroyView finds null, fails the comparison and is dropped as well.
            override fun a(
                call: b_2<CourseSearchResponse>, response: t_2<CourseSearchResponse>
            ) {
                // An answer for an earlier text than the one now typed is dropped.
                if (view?.findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search)?.text?.toString() != query) return
                val results: MutableList<String> =
                    ArrayList<String>()
                // A null body leaves results empty, so the adapter below is cleared to no
                // suggestions. Null titles are skipped.
                val courseResponse: CourseSearchResponse? = response.a()
                if (courseResponse != null) {
                    for (course in courseResponse) {
                        val title = course.title
                        if (title != null) {
                            results.add(title)
                        }
                    }
                }

                // Update the adapter with new data
                searchAdapter?.clear()
                searchAdapter?.addAll(results)
                searchAdapter?.notifyDataSetChanged()
            }

            // Failures are ignored, leaving the previous suggestions in place.
            override fun b(call: b_2<CourseSearchResponse>, t: Throwable) {
            }
        })
    }

    fun setupSearchView() {
        searchAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.item_course_search,
            R.id.autoCompleteItem,
            u_2.g()
        )

        // A threshold of 1 lets the dropdown appear from the first typed character.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search).setThreshold(1)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search)
            .setAdapter(searchAdapter)

        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search)
            .setOnItemClickListener(
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    hideKeyboard()

                    // The chosen suggestion's text becomes SEARCH_QUERY for SearchResultsFragment,
                    // with IS_SEARCH set to true.
                    val fragment: Fragment = SearchResultsFragment()
                    Bundle().apply {
                        putString("ITEM_TYPE", "courses")
                        putBoolean("IS_SEARCH", true)
                        putString("SEARCH_QUERY", searchAdapter?.getItem(position).toString())
                        fragment.arguments = this
                    }
                    childFragmentManager.l()
                        .r(R.id.frame_container, fragment)
                        .i()

                    // Clears the suggestions and hides the offers. The close button in
                    // setupClickListeners shows the offers again through showContentFragment.
                    searchAdapter?.clear()
                    requireView().findViewById<FrameLayout>(R.id.offer_container).setVisibility(
                        View.GONE
                    )
                })

        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Every change issues a request: typing "java" sends "j", "ja", "jav" and
                        // "java", and only an answer whose query equals the field's text when it
                        // arrives is applied.
                        fetchSearchSuggestions(it.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
    }

    fun loadOffers() {
        // Removes any pending run first so a repeat call does not leave an older loop running
        // beside the new one.
        handler.removeCallbacks(autoScrollRunnable)
        val offers = AppUtils.getOffers(AppConfig.getInstance(context))
        // A null or empty offer array hides the container and leaves offersAdapter as it was.
        if (offers != null && offers.length() != 0) {
            requireView().findViewById<FrameLayout>(R.id.offer_container).setVisibility(
                View.VISIBLE
            )

            val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            val orientation = resources.configuration.orientation
            when {
                // Any orientation other than portrait takes this branch. The adapter gets the
                // screen's height-to-width ratio, for example 1080 / 2340 ≈ 0.46 on a 2340×1080
                // landscape display, while portrait passes 1.
                orientation != Configuration.ORIENTATION_PORTRAIT -> {
                    offerHeight = AppUtils.dpToPx(resources, 220f).toInt()
                    offersAdapter = OffersPagerAdapter(
                        (activity as AppCompatActivity).supportFragmentManager,
                        requireContext(), (height.toFloat()) / width
                    )
                }

                else -> {
                    offerHeight = AppUtils.dpToPx(resources, 260f).toInt()
                    offersAdapter = OffersPagerAdapter(
                        (activity as AppCompatActivity).supportFragmentManager, requireContext(), 1f
                    )
                }
            }

            requireView().findViewById<ViewPager>(R.id.store_offers_pager).setAdapter(
                offersAdapter
            )
            try {
                if (offersAdapter!!.count > 0) {
                    // With the limit equal to the page count, every offer page stays alive while
                    // swiping.
                    requireView().findViewById<ViewPager>(R.id.store_offers_pager).offscreenPageLimit =
                        offersAdapter!!.count
                    setupPageIndicators()
                    // The first auto-scroll run comes 4000 ms after loading.
                    handler.postDelayed(autoScrollRunnable, 4000)
                }
            } catch (e: Exception) {
                // The catch keeps an exception from the indicators or the pager from skipping the
                // height and page setup below.
                e.printStackTrace()
            }

            val params =
                requireView().findViewById<FrameLayout>(R.id.offer_container).layoutParams as CollapsingToolbarLayout.LayoutParams
            params.height = offerHeight
            requireView().findViewById<FrameLayout>(R.id.offer_container).layoutParams = params
            // Restores the page recorded by the auto-scroll loop, or page 0 before the loop has
            // run.
            requireView().findViewById<ViewPager>(R.id.store_offers_pager).setCurrentItem(lastSelectedPage)
        } else {
            requireView().findViewById<FrameLayout>(R.id.offer_container).setVisibility(
                View.GONE
            )
        }
    }

    companion object {

        /**
         * Returns a fresh fragment with no arguments set.
         */
        fun newInstance(): StoreFragment {
            return StoreFragment()
        }
    }
}
