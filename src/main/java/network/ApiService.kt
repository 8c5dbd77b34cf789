/*
 * Declares the backend's REST endpoints for Retrofit, each relative to the client's base address.
 * The community chat endpoints are suspend functions that return Response, so callers await them
 * in a coroutine and read the status and body themselves. The upload and store endpoints return
 * Call objects, which are run with execute or enqueue, as SearchResultsFragment does with
 * getSearchResults. Path values are placed into the URL, and Query values become query parameters;
 * Retrofit leaves a null Query value out of the URL.
 */
package network

import channels.MembersResponse
import channels.MessagesResponse
import channels.RecentFilesResponse
import channels.RepliesResponse
import channels.ReportReason
import channels.ReportRequest
import channels.ReportResponse
import channels.TagsResponse
import models.ChannelModel
import models.EntityActivityStatus
import models.LinkPreview
import models.LinkPreviewRequest
import models.Mention
import models.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import com.galridex.reader.models.ContinueWatchingResponse
import com.galridex.reader.models.HomeFeedResponse
import com.galridex.reader.models.SubFilterResponse
import com.galridex.reader.entities.MembershipModel
import com.galridex.reader.entities.StoreCategoryEntity
import okhttp3.ResponseBody
import retrofit2.http.QueryMap
import search.CourseSearchResponse

/** The backend's REST endpoints (relative to api_root): the community chat's and the store's. */
interface ApiService {
    /**
     * Retrofit URL-encodes path values, so a slash inside an id does not add a path segment.
     */
    @GET("community/teams/{teamId}/channels")
    suspend fun getChannelList(@Path("teamId") teamId: String): Response<ArrayList<ChannelModel>>

    @GET("community/teams/{teamId}/channels/{channelId}")
    suspend fun getChannelDetail(@Path("teamId") teamId: String, @Path("channelId") channelId: String): Response<ChannelModel>

    /**
     * A null cursor or teamId is left out of the query string.
     */
    @GET("community/channels/{channelId}/messages")
    suspend fun getChannelMessages(@Path("channelId") channelId: String, @Query("cursor") cursor: String?, @Query("teamId") teamId: String?): Response<MessagesResponse>

    /**
     * rootId picks the thread in the path. The cursor here is a number, unlike the string cursor
     * in getChannelMessages.
     */
    @GET("community/channels/{channelId}/messages/{rootId}/replies")
    suspend fun getMessageReplies(@Path("channelId") channelId: String, @Path("rootId") rootId: String, @Query("messageId") messageId: String?, @Query("cursor") cursor: Long?, @Query("teamId") teamId: String?): Response<RepliesResponse>

    @GET("community/channels/{channelId}/suggestions")
    suspend fun getMessageSuggestions(@Path("channelId") channelId: String, @Query("query") query: String?, @Query("teamId") teamId: String?): Response<TagsResponse>

    /**
     * offset and limit page the member list, and either one is dropped from the URL when null.
     */
    @GET("community/channels/{channelId}/members")
    suspend fun getChannelMembers(@Path("channelId") channelId: String, @Query("offset") offset: Long?, @Query("limit") limit: Long?, @Query("teamId") teamId: String?): Response<MembersResponse>

    @GET("community/channels/{channelId}/mentions")
    suspend fun getMentions(@Path("channelId") channelId: String, @Query("search") search: String?, @Query("teamId") teamId: String?): Response<ArrayList<Mention>>

    @GET("community/channels/{channelId}/files")
    suspend fun getRecentFiles(@Path("channelId") channelId: String): Response<RecentFilesResponse>

    @GET("community/ugc-reasons")
    suspend fun getUgcReasons(@Query("type") reasonType: String): Response<ArrayList<ReportReason>>

    @POST("community/report/user")
    suspend fun reportUser(@Body request: ReportRequest): Response<ReportResponse>

    @POST("community/report/message")
    suspend fun reportMessage(@Body request: ReportRequest): Response<ReportResponse>

    @POST("community/links-preview")
    suspend fun getLinksPreview(@Body request: LinkPreviewRequest): Response<ArrayList<LinkPreview>>

    @GET("community/entities")
    suspend fun getEntities(): Response<ArrayList<EntityActivityStatus>>

    /**
     * Multipart sends one part per list element, and the caller names each part and sets its media
     * type. Unlike the other chat calls, this one returns a Call.
     */
    @Multipart
    @POST("community/uploads")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Call<UploadResponse>


    /**
     * Answers with a raw ResponseBody, which the caller must read and close.
     */
    @GET("v1/app/config")
    fun getAppConfig(): Call<ResponseBody>

    @GET("v1/store/home")
    fun getHomeFeed(): Call<HomeFeedResponse>

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("v1/store/items")
    fun getStoreItems(@QueryMap params: Map<String, String>): Call<SubFilterResponse>

    /**
     * The parameter name breadCrum is sent exactly as written.
     */
    @GET("v1/store/categories")
    fun getCategories(@Query("breadCrum") breadCrum: String?): Call<List<StoreCategoryEntity>>

    @GET("v1/store/search/suggestions")
    fun getSearchSuggestions(@Query("search") search: String, @Query("tab") tab: String): Call<CourseSearchResponse>

    /**
     * SearchResultsFragment sends the search text as query and its ITEM_TYPE argument as tab.
     */
    @GET("v1/store/search")
    fun getSearchResults(@Query("query") query: String, @Query("tab") tab: String): Call<SubFilterResponse>

    /**
     * The course's web URL id goes in the path, and the body comes back raw for the caller to
     * parse.
     */
    @GET("v1/store/courses/{webUrlId}")
    fun getCourseDetail(@Path("webUrlId") webUrlId: String): Call<ResponseBody>

    @GET("v1/courses/{courseId}/toc")
    fun getCourseToc(@Path("courseId") courseId: String): Call<ResponseBody>

    @GET("v1/packages/{packageId}/courses")
    fun getPackageCourses(@Path("packageId") packageId: String): Call<ResponseBody>

    @GET("v1/notifications")
    fun getNotifications(): Call<ResponseBody>

    @GET("v1/user/continue-watching")
    fun getContinueWatching(): Call<ContinueWatchingResponse>

    @GET("v1/membership")
    fun getMembership(): Call<MembershipModel>
}
