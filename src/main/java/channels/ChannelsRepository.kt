/*
 * Wraps each community REST call of ApiService in a suspend function that returns a RequestResult
 * instead of a Response or an exception. Every method goes through call, which turns a 2xx
 * response into Success with its body and anything else into Failure. The service comes from
 * ApiClient afresh through the api getter each time it is used.
 */
package channels

import models.ChannelModel
import models.EntityActivityStatus
import models.LinkPreview
import models.LinkPreviewRequest
import models.Mention
import network.ApiClient
import network.ApiService
import retrofit2.Response

/** The community REST calls of ChannelsViewModel, each answered as a RequestResult. */
object ChannelsRepository {
    /**
     * A getter rather than a stored value, so ApiClient.getInstance(false) and create run on every
     * access.
     */
    private val api: ApiService get() = ApiClient.getInstance(false).create(ApiService::class.java)

    /**
     * Non-2xx answers become Failure with the HTTP code and the error body read as text; a thrown
     * exception, network errors included, becomes Failure with code -1 and its message.
     */
    private suspend fun <T> call(block: suspend () -> Response<T>): RequestResult<T> = try {
        val response = block()
        if (response.isSuccessful) RequestResult.Success(response.body())
        else RequestResult.Failure(response.code(), response.errorBody()?.string())
    } catch (e: Exception) {
        RequestResult.Failure(-1, e.message)
    }

    suspend fun getChannelList(teamId: String): RequestResult<ArrayList<ChannelModel>> =
        call { api.getChannelList(teamId) }

    suspend fun getChannelDetail(teamId: String, channelId: String): RequestResult<ChannelModel> =
        call { api.getChannelDetail(teamId, channelId) }

    /**
     * ApiService takes the channel first and teamId last, so the arguments are reordered here.
     */
    suspend fun getChannelMessages(teamId: String, channelId: String, cursor: String): RequestResult<MessagesResponse> =
        call { api.getChannelMessages(channelId, cursor, teamId) }

    suspend fun getMessageReplies(teamId: String, channelId: String, rootId: String, messageId: String, cursor: Long?): RequestResult<RepliesResponse> =
        call { api.getMessageReplies(channelId, rootId, messageId, cursor, teamId) }

    suspend fun getMessageSuggestions(teamId: String, channelId: String, query: String): RequestResult<TagsResponse> =
        call { api.getMessageSuggestions(channelId, query, teamId) }

    suspend fun getChannelMembers(teamId: String, channelId: String, offset: Long?, limit: Long?): RequestResult<MembersResponse> =
        call { api.getChannelMembers(channelId, offset, limit, teamId) }

    /**
     * A null channelId is sent as an empty string, while teamId stays nullable.
     */
    suspend fun getMentions(teamId: String?, channelId: String?, userId: String): RequestResult<ArrayList<Mention>> =
        call { api.getMentions(channelId ?: "", userId, teamId) }

    suspend fun getRecentFiles(teamId: String): RequestResult<RecentFilesResponse> =
        call { api.getRecentFiles(teamId) }

    suspend fun getUgcReasons(reasonType: String): RequestResult<ArrayList<ReportReason>> =
        call { api.getUgcReasons(reasonType) }

    /**
     * Both reports build the same ReportRequest; fields a report does not use stay null.
     */
    suspend fun reportUser(teamId: String, userId: String, reason: ReportReason): RequestResult<ReportResponse> =
        call { api.reportUser(ReportRequest(teamId = teamId, userId = userId, reason = reason)) }

    suspend fun reportMessage(teamId: String, channelId: String, messageId: String, reason: ReportReason): RequestResult<ReportResponse> =
        call { api.reportMessage(ReportRequest(teamId = teamId, channelId = channelId, messageId = messageId, reason = reason)) }

    suspend fun getLinksPreview(request: LinkPreviewRequest): RequestResult<ArrayList<LinkPreview>> =
        call { api.getLinksPreview(request) }

    suspend fun getEntities(): RequestResult<ArrayList<EntityActivityStatus>> =
        call { api.getEntities() }
}
