/*
 * Defines the traffic between the community screens and ChannelsViewModel: the events a screen
 * sends, the single ChannelsState it observes, and the result types behind each state field. Each
 * REST-backed field of ChannelsState holds a sealed state of Loading, Success or Error, where
 * Error wraps the store's LoadError. The chat fragments read the same data through derived getters
 * on ChannelsState, which rename the view model's states and drop their Loading case.
 * RequestResult is the shape ChannelsRepository answers with before the view model turns it into
 * these states, and LogTags builds a log tag from an object's class name.
 */
package channels

import models.AssetModel
import models.ChannelModel
import models.EntityActivityStatus
import models.LinkPreview
import models.LinkPreviewRequest
import models.Mention
import models.MessageModel
import java.time.Instant

/** The events the community screens send to ChannelsViewModel. */
sealed class ChannelsEvent {
    // the view model's own events
    data class FetchChannelList(val teamId: String) : ChannelsEvent()
    /**
     * These events take non-null ids; the report sheet, for one, passes an empty string when it
     * has none.
     */
    data class FetchChannelDetail(val teamId: String, val channelId: String) : ChannelsEvent()
    data class FetchChannelMessages(val teamId: String, val channelId: String, val cursor: String) : ChannelsEvent()
    /**
     * The reply cursor here is already in milliseconds; cursorMillis turns a string cursor into
     * this form.
     */
    data class FetchMessageReplies(val teamId: String, val channelId: String, val threadId: String, val messageId: String, val cursor: Long?) : ChannelsEvent()
    data class FetchMessageSuggestions(val teamId: String, val channelId: String, val query: String) : ChannelsEvent()
    /**
     * offset and limit may be null, and ChannelsRepository passes them on unchanged to the members
     * call.
     */
    data class FetchChannelMembers(val teamId: String, val channelId: String, val offset: Long?, val limit: Long?) : ChannelsEvent()
    data class FetchRecentFiles(val teamId: String) : ChannelsEvent()
    /**
     * reasonType picks which list of reasons comes back; the report sheet sends "message" or
     * "user".
     */
    data class GetUgcReasons(val reasonType: String) : ChannelsEvent()
    data class ReportUser(val teamId: String, val userId: String, val reason: ReportReason) : ChannelsEvent()
    data class ReportMessage(val teamId: String, val channelId: String, val messageId: String, val reason: ReportReason) : ChannelsEvent()
    data class GetLinksPreview(val request: LinkPreviewRequest) : ChannelsEvent()
    object GetEntities : ChannelsEvent()

    // the events the chat fragments send
    data class LoadChannel(val entityId: String?, val channelUuid: String?) : ChannelsEvent()
    data class FetchChannelInfo(val channelId: String?, val inviteId: String?, val uuid: String?) : ChannelsEvent()
    data class FetchMessages(val entityId: String?, val channelUuid: String?, val cursor: String?) : ChannelsEvent()
    data class FetchReplies(val entityId: String?, val channelUuid: String?, val messageUuid: String?, val cursor: String?, val limit: Long?) : ChannelsEvent()
    data class FetchLinkPreview(val request: LinkPreviewRequest) : ChannelsEvent()
    /** The mentions search: query is the text typed after "@" (the view model names it userId). */
    data class FetchMentions(val teamId: String?, val channelId: String?, val query: String?) : ChannelsEvent() {
        // Reads as an empty string when no query was typed, so the mentions call always gets a
        // non-null userId.
        val userId: String get() = query ?: ""
    }
    data class LoadRecentFiles(val channelId: String?) : ChannelsEvent()

    companion object {
        /** A reply cursor as the server takes it: createdAt (ISO instant) as epoch milliseconds. */
        fun cursorMillis(cursor: String?): Long? = cursor?.takeIf { it.isNotEmpty() }?.let {
            // A string made only of digits is taken as milliseconds as it stands, and anything
            // else is parsed as an ISO instant; for example "1500" gives 1500, while a null or
            // empty cursor gives null, meaning no cursor.
            it.toLongOrNull() ?: Instant.parse(it).toEpochMilli()
        }
    }
}

/**
 * One state of the community screens. The view model sets one field per update; the chat
 * fragments read the same fields under their own names (channelState, messagesState, ...).
 */
data class ChannelsState(
    val channels: ChannelListState? = null,
    val messages: MessagesState? = null,
    val replies: RepliesState? = null,
    val messageSuggestions: MessageSuggestionsState? = null,
    val channelDetail: ChannelDetailState? = null,
    val members: MembersState? = null,
    val mentions: MentionsState? = null,
    val recentFiles: RecentFilesAttachment = RecentFilesAttachment.Loading,
    val ugcReasons: UgcReasonsState? = null,
    val linksPreview: LinksPreviewState? = null,
    val entities: EntitiesState? = null,
    val effect: ViewEffect? = null,
) {
    /**
     * The chat's names for the same fields; these two pass the state through unchanged, Loading
     * included.
     */
    val messagesState: MessagesState? get() = messages
    val repliesState: RepliesState? get() = replies
    /**
     * Maps the channel detail into the chat's ChannelState; Loading and null both give null, so a
     * chat screen sees nothing until the call has ended.
     */
    val channelState: ChannelState?
        get() = when (val it = channelDetail) {
            is ChannelDetailState.Success -> ChannelState.Success(it.channel)
            is ChannelDetailState.Error -> ChannelState.Error(it.error)
            else -> null
        }
    /**
     * The same mapping for the suggested messages: only Success and Error pass through.
     */
    val tagsState: TagsState?
        get() = when (val it = messageSuggestions) {
            is MessageSuggestionsState.Success -> TagsState.Success(it.response)
            is MessageSuggestionsState.Error -> TagsState.Error(it.error)
            else -> null
        }
    /**
     * The same mapping for the link previews of the text being written.
     */
    val linkPreviewState: LinkPreviewState?
        get() = when (val it = linksPreview) {
            is LinksPreviewState.Success -> LinkPreviewState.Success(it.links)
            is LinksPreviewState.Error -> LinkPreviewState.Error(it.error)
            else -> null
        }
    /**
     * A Success whose member list is null becomes Empty instead of a Success without a list; an
     * empty but non-null list stays Success.
     */
    val mentionsResult: MentionsResult?
        get() = when (val it = mentions) {
            is MentionsState.Success -> if (it.members == null) MentionsResult.Empty else MentionsResult.Success(it.members)   // no member found still offers @channel / @here
            is MentionsState.Error -> MentionsResult.Failure(it.error)
            else -> null
        }
}

/** A failed community call as the screens see it: the same as the store's LoadError. */
typealias ErrorInfo = load.LoadError

/**
 * What each ChannelsRepository call returns: Success may carry a null body, and Failure carries
 * the HTTP status, or -1 when the call threw, together with the error body or the exception
 * message.
 */
sealed class RequestResult<out T> {
    data class Success<T>(val data: T?) : RequestResult<T>()
    data class Failure<T>(val code: Int, val message: String?) : RequestResult<T>()
}

sealed class ChannelListState {
    object Loading : ChannelListState()
    data class Success(val data: ArrayList<ChannelModel>) : ChannelListState()
    data class Error(val error: ErrorInfo) : ChannelListState()
}

data class MessagesResponse(val messages: ArrayList<MessageModel>? = null, val total: Int? = null, val nextCursor: String? = null)

sealed class MessagesState {
    object Loading : MessagesState()
    data class Success(val response: MessagesResponse?) : MessagesState()
    data class Error(val error: ErrorInfo) : MessagesState()
}

data class RepliesResponse(val messages: ArrayList<MessageModel>? = null, val rootMessage: MessageModel? = null)

sealed class RepliesState {
    object Loading : RepliesState()
    data class Success(val response: RepliesResponse?) : RepliesState()
    data class Error(val error: ErrorInfo) : RepliesState()
}

data class TagsResponse(val tags: ArrayList<String>? = null)

/** The channel's suggested messages (the chat names them tags). */
sealed class MessageSuggestionsState {
    object Loading : MessageSuggestionsState()
    data class Success(val response: TagsResponse?) : MessageSuggestionsState()
    data class Error(val error: ErrorInfo) : MessageSuggestionsState()
}

/** The suggested messages as the chat screen reads them. */
sealed class TagsState {
    data class Success(val response: TagsResponse?) : TagsState()
    data class Error(val error: ErrorInfo) : TagsState()
}

/** The channel as loaded (the chat names it ChannelState). */
sealed class ChannelDetailState {
    object Loading : ChannelDetailState()
    data class Success(val channel: ChannelModel?) : ChannelDetailState()
    data class Error(val error: ErrorInfo) : ChannelDetailState()
}

/** The channel as the chat screen reads it. */
sealed class ChannelState {
    data class Success(val channel: ChannelModel?) : ChannelState()
    data class Error(val error: ErrorInfo) : ChannelState()
}

data class MembersResponse(val members: ArrayList<Mention>? = null, val total: Int? = null)

sealed class MembersState {
    object Loading : MembersState()
    data class Success(val data: MembersResponse) : MembersState()
    data class Error(val error: ErrorInfo) : MembersState()
}

sealed class MentionsState {
    object Loading : MentionsState()
    data class Success(val members: ArrayList<Mention>?) : MentionsState()
    data class Error(val error: ErrorInfo) : MentionsState()
}

/** The mentions search as MentionsFragment reads it. */
sealed class MentionsResult {
    data class Success(val members: ArrayList<Mention>?) : MentionsResult()
    /**
     * The error is nullable here, unlike the other Error states, although mentionsResult always
     * passes on the MentionsState error.
     */
    data class Failure(val error: ErrorInfo?) : MentionsResult()
    object Empty : MentionsResult()
}

data class RecentFilesResponse(val assets: ArrayList<AssetModel>? = null)

/**
 * ChannelsState starts this field at Loading rather than null, so readers never have to handle a
 * missing value.
 */
sealed class RecentFilesAttachment {
    object Loading : RecentFilesAttachment()
    data class Success(val data: RecentFilesResponse?) : RecentFilesAttachment()
    data class Error(val error: ErrorInfo) : RecentFilesAttachment()
}

/**
 * The report sheet shows reason as each row's text and sends the whole object back with the
 * report.
 */
data class ReportReason(val id: String? = null, val reason: String? = null, val type: String? = null)

/**
 * One body serves both reports: a user report fills teamId, userId and reason, a message report
 * fills teamId, channelId, messageId and reason, and the rest stay null.
 */
data class ReportRequest(
    val teamId: String? = null,
    val channelId: String? = null,
    val messageId: String? = null,
    val userId: String? = null,
    val reason: ReportReason? = null,
)

data class ReportResponse(val success: Boolean? = null, val reportId: String? = null)

sealed class UgcReasonsState {
    object Loading : UgcReasonsState()
    /**
     * data is untyped because the same state carries both the reason list and the answer to a
     * report; the report sheet tells them apart by type.
     */
    data class Success(val data: Any) : UgcReasonsState()
    data class Error(val error: ErrorInfo) : UgcReasonsState()
}

sealed class LinksPreviewState {
    object Loading : LinksPreviewState()
    data class Success(val links: ArrayList<LinkPreview>?) : LinksPreviewState()
    data class Error(val error: ErrorInfo) : LinksPreviewState()
}

/** The link preview of the text being written, as the chat screen reads it. */
sealed class LinkPreviewState {
    data class Success(val links: ArrayList<LinkPreview>?) : LinkPreviewState()
    data class Error(val error: ErrorInfo) : LinkPreviewState()
}

sealed class EntitiesState {
    object Loading : EntitiesState()
    data class Success(val data: ArrayList<EntityActivityStatus>) : EntitiesState()
    data class Error(val error: ErrorInfo) : EntitiesState()
}

sealed class ViewEffect {
    object ResetEffect : ViewEffect()
    object ShowErrorEffect : ViewEffect()
    object NoneEffect : ViewEffect()
}

/** Log tags: the simple name of the object's class. */
object LogTags {
    @JvmStatic
    fun getTag(any: Any): String = any.javaClass.simpleName.ifEmpty { any.javaClass.name }

    /**
     * The same tag under a second name, callable from Java as a static method.
     */
    @JvmStatic
    fun tagOf(any: Any): String = getTag(any)
}

/**
 * Extension form, so Kotlin code can write logTag on any object.
 */
val Any.logTag: String get() = LogTags.getTag(this)
