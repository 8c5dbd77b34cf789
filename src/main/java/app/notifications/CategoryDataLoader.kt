/*
 * Fetches store data from the backend and reports it through small callback interfaces. Every
 * Retrofit fetch goes through load, which enqueues the call and maps its outcome to onSuccess with
 * the body or to onError with a LoadError. The params helpers build query maps of the shape
 * fetchSubFilter takes. fetchIpInfo alone uses AuthRepository, inside a coroutine.
 */
package app.notifications

import load.LoadError
import load.LoadResult
import onboarding.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.torvobex.ui.FeedSectionType
import com.galridex.reader.entities.MembershipModel
import com.galridex.reader.entities.StoreCategoryEntity
import com.galridex.reader.entities.StoreHomeEntity
import com.galridex.reader.models.ContinueWatchingResponse
import com.galridex.reader.models.HomeFeedResponse
import com.galridex.reader.models.SubFilterResponse
import network.ApiClient
import network.ApiService
import org.json.JSONObject
import android.util.Log
import retrofit2.Call
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response

/** Loads the store's feed, pages of items, categories, continue watching and membership. */
object CategoryDataLoader {

    interface Listener {
        fun onSuccess(response: HomeFeedResponse)
        fun onError(error: LoadError)
    }

    interface SubFilterCallback {
        fun onSuccess(subFilterResponse: SubFilterResponse)
        fun onError(error: LoadError?)
    }

    interface ContinueWatchingCallback {
        fun onSuccess(watchingResponse: ContinueWatchingResponse)
        fun onError(error: LoadError)
    }

    interface MembershipCallback {
        fun onSuccess(entity: MembershipModel)
        fun onError(error: LoadError)
    }

    interface CategoryCallback {
        fun onSuccess(categoryDataResponse: List<StoreCategoryEntity>)
        fun onError(error: LoadError?)
    }

    /** Answers with the payload of the call it was given: a list of categories or a JSON object. */
    interface Callback {
        /**
         * Both success methods default to doing nothing, so an implementer overrides only the one
         * that matches the call it is passed to; onError must always be written.
         */
        fun onSuccess(list: List<StoreCategoryEntity>) {}
        fun onSuccess(ipInfoJson: JSONObject) {}
        fun onError(error: LoadError)
    }

    /**
     * Builds the service from ApiClient's client on every call rather than holding one.
     */
    private fun api(): ApiService = ApiClient.getClient().create(ApiService::class.java)

    /**
     * Calls enqueue, so it returns at once, and exactly one of the two lambdas runs later.
     */
    private fun <T> load(call: Call<T>, onSuccess: (T) -> Unit, onError: (LoadError) -> Unit) {
        call.enqueue(object : RetrofitCallback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A 2xx with an empty body counts as an error too, carrying the response's code
                // and message.
                if (response.isSuccessful && body != null) onSuccess(body)
                else onError(LoadError(response.code(), response.message()))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                Log.w("CategoryDataLoader", call.request().url.toString(), t)
                // Code 0 marks a call that got no HTTP response; the message is the exception's.
                onError(LoadError(0, t.message))
            }
        })
    }

    fun fetchHomeFeed(listener: Listener) =
        load(api().getHomeFeed(), listener::onSuccess, listener::onError)

    /**
     * Only fills the fields given; sortDir and filterId stay as StoreHomeEntity leaves them.
     */
    fun createStoreEntity(
        title: String,
        sortBy: String? = null,
        marginTop: Int,
        imageIcon: Int,
        storeSection: FeedSectionType
    ): StoreHomeEntity {
        val entity = StoreHomeEntity()
        entity.title = title
        entity.sortBy = sortBy
        entity.marginTop = marginTop
        entity.titleIcon = imageIcon
        entity.storeSection = storeSection
        return entity
    }

    /** Query of one page of a feed section: its sort or store filter, packages only if asked. */
    fun buildParams(entity: StoreHomeEntity?, limit: Int, skip: Int, isPackage: Boolean): Map<String, String> {
        // Null entity fields are left out. Example: limit 10, skip 20, sortBy "price" and
        // isPackage true give limit=10, skip=20, sortBy=price, type=package.
        val params = HashMap<String, String>()
        params["limit"] = limit.toString()
        params["skip"] = skip.toString()
        entity?.sortBy?.let { params["sortBy"] = it }
        entity?.sortDir?.let { params["sortDir"] = it }
        entity?.filterId?.let { params["filterId"] = it }
        if (isPackage) params["type"] = "package"
        return params
    }

    fun homeParams(entity: StoreHomeEntity?, size: Int, offset: Int, isPackage: Boolean): Map<String, String> =
        buildParams(entity, size, offset, isPackage)

    /** Query of one page of a category (its path from the top level). */
    fun categoryParams(entity: StoreCategoryEntity?, size: Int, offset: Int): Map<String, String> {
        val params = HashMap<String, String>()
        params["limit"] = size.toString()
        params["skip"] = offset.toString()
        // A path of ["science", "physics"] is sent as category=science/physics; an empty path
        // sends no category.
        if (entity != null && entity.breadCrum.isNotEmpty()) params["category"] = entity.breadCrum.joinToString("/")
        // The !! is reached only with a non-null entity, since a null one makes the check above
        // true.
        if (!entity?.queryData.isNullOrEmpty()) params["query"] = entity!!.queryData
        return params
    }

    fun fetchSubFilter(params: Map<String, String>, callback: SubFilterCallback) =
        load(api().getStoreItems(params), callback::onSuccess, callback::onError)

    /**
     * Same request and callback as fetchSubFilter.
     */
    fun fetchBooks(params: Map<String, String>, callback: SubFilterCallback) = fetchSubFilter(params, callback)

    /** The sub-categories of a category; of no category: the top-level categories. */
    fun fetchSubCategories(callback: CategoryCallback, entity: StoreCategoryEntity?) =
        load(api().getCategories(entity?.breadCrum?.joinToString("/")), callback::onSuccess, callback::onError)

    /**
     * A lambda picks the List overload of Callback.onSuccess, which a bound reference could not
     * name unambiguously.
     */
    fun loadSubCategories(callback: Callback, entity: StoreCategoryEntity) =
        load(api().getCategories(entity.breadCrum.joinToString("/")), { callback.onSuccess(it) }, callback::onError)

    fun fetchContinueWatching(callback: ContinueWatchingCallback) =
        load(api().getContinueWatching(), callback::onSuccess, callback::onError)

    fun getMembership(callback: MembershipCallback) =
        load(api().getMembership(), callback::onSuccess, callback::onError)

    /** Where the device is (the server's look-up of the caller's IP), for sign-up. */
    fun fetchIpInfo(callback: Callback) {
        // The scope is created here and tied to no lifecycle; the callback runs on the main thread
        // once AuthRepository.call returns.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = AuthRepository.call("GET", "v1/ipinfo", null, false)) {
                is LoadResult.Success -> callback.onSuccess(JSONObject(result.value!!))
                is LoadResult.Error -> callback.onError(LoadError(result))
            }
        }
    }
}
