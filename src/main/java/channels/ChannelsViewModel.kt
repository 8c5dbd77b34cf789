/*
 * Turns ChannelsEvent view events into repository calls and publishes each outcome as a
 * ChannelsState through setState. handleViewEvent sends every event to one private fetch or report
 * method. Each of these first sets a Loading state for its own slice, then launches a coroutine in
 * viewModelScope that awaits the matching ChannelsRepository call. RequestResult.Success becomes
 * that slice's Success, and RequestResult.Failure becomes its Error wrapping ErrorInfo. Each
 * setState builds a new ChannelsState with one named field, so the latest update carries only that
 * slice, and ApiClient is set up in init before any event can be handled.
 */
package channels

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import models.LinkPreviewRequest
import network.ApiClient
import kotlinx.coroutines.launch

class ChannelsViewModel(application: Application) : BaseViewModel<ChannelsState, ChannelsEvent>(application) {
    /**
     * Holds the ChannelsRepository object itself, not a new instance, so every ChannelsViewModel
     * works through the same repository.
     */
    private val repository: ChannelsRepository = ChannelsRepository

    /**
     * Log tag used only by fetchMessageReplies.
     */
    private val tag = "MainVM"

    /**
     * Runs once at construction, so ApiClient is initialised with the application before
     * handleViewEvent can start any repository call.
     */
    init {
        ApiClient.init(application)
    }

    /**
     * Fetch the Channel list
     * */
    private fun fetchChannelList(teamId: String) {
        // Only channels is given, so the new ChannelsState leaves every other field at its
        // constructor default; after this call, observers see those defaults in the other slices
        // rather than their previous values.
        setState(ChannelsState(channels = ChannelListState.Loading))
        // The launched job is neither stored nor cancelled by later calls, so two overlapping list
        // fetches both run and whichever result arrives last sets the state; viewModelScope
        // cancels the job if the view model is cleared.
        viewModelScope.launch {
            // Success is expected to carry non-null data, because the !! below throws
            // NullPointerException inside the coroutine when data is null; the same holds for
            // every fetch except message suggestions.
            when (val result = repository.getChannelList(teamId = teamId)) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        channels = ChannelListState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> {
                    // ErrorInfo is built from the whole Failure result rather than from a message
                    // string.
                    setState(
                        ChannelsState(
                            channels = ChannelListState.Error(
                                ErrorInfo(result)
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetch the Messages of a channel
     * */
    private fun fetchChannelMessages(teamId: String, channelId: String, cursor: String) {
        // The cursor is a String and goes to the repository unchanged; a FetchMessages event with
        // no cursor arrives here as an empty string.
        setState(ChannelsState(messages = MessagesState.Loading))
        viewModelScope.launch {
            when (val result = repository.getChannelMessages(
                teamId = teamId,
                channelId = channelId,
                cursor = cursor
            )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        messages = MessagesState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        messages = MessagesState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch the Replies of a messageId
     * */
    private fun fetchMessageReplies(
        teamId: String,
        channelId: String,
        threadId: String,
        messageId: String,
        cursor: Long?
    ) {
        // Logs only the message id at debug level; the team, channel and thread ids are not
        // logged.
        Log.d(tag, "fetchMessageReplies: $messageId")
        setState(ChannelsState(replies = RepliesState.Loading))
        viewModelScope.launch {
            // threadId is passed as rootId. FetchReplies sends the same messageUuid as both
            // threadId and messageId, so a messageUuid of m7 gives rootId m7 and messageId m7.
            when (val result =
                repository.getMessageReplies(
                    teamId = teamId,
                    channelId = channelId,
                    rootId = threadId,
                    messageId = messageId,
                    cursor = cursor
                )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        replies = RepliesState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        replies = RepliesState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch message suggestions
     * */
    private fun fetchMessageSuggestions(teamId: String, channelId: String, query: String) {
        // FetchChannelInfo also ends here, always with an empty query.
        setState(ChannelsState(messageSuggestions = MessageSuggestionsState.Loading))
        viewModelScope.launch {
            // Unlike the other fetches, Success passes result.data without !!, so
            // MessageSuggestionsState.Success receives the data exactly as the repository returned
            // it.
            when (val result =
                repository.getMessageSuggestions(
                    teamId = teamId,
                    channelId = channelId,
                    query = query
                )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        messageSuggestions = MessageSuggestionsState.Success(result.data)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        messageSuggestions = MessageSuggestionsState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch the channel detail
     * */
    private fun fetchChannelDetail(teamId: String, channelId: String) {
        // teamId and channelId are passed by position to getChannelDetail, so their order must
        // match that method's parameters.
        setState(ChannelsState(channelDetail = ChannelDetailState.Loading))
        viewModelScope.launch {
            when (val result = repository.getChannelDetail(teamId, channelId)) {
                is RequestResult.Success -> setState(ChannelsState(channelDetail = ChannelDetailState.Success(result.data!!)))
                is RequestResult.Failure -> setState(
                    ChannelsState(
                        channelDetail = ChannelDetailState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch the channel members
     * */
    private fun fetchChannelMembers(teamId: String, channelId: String, offset: Long?, limit: Long?) {
        // offset and limit may be null and go to the repository unchanged; no paging defaults are
        // applied here.
        setState(ChannelsState(members = MembersState.Loading))
        viewModelScope.launch {
            when (val result = repository.getChannelMembers(
                teamId = teamId,
                channelId = channelId,
                offset = offset,
                limit = limit
            )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        members = MembersState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        members = MembersState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch mentions
     * */
    private fun fetchMentions(teamId: String?, channelId: String?, userId: String) {
        // teamId and channelId are optional, so a mention fetch can be sent with only a userId;
        // nulls are passed on as they are.
        setState(ChannelsState(mentions = MentionsState.Loading))
        viewModelScope.launch {
            when (val result = repository.getMentions(
                teamId = teamId,
                channelId = channelId,
                userId = userId
            )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        mentions = MentionsState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        mentions = MentionsState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Fetch recent files
     * */
    private fun fetchRecentFiles(teamId: String) {
        // Recent files use RecentFilesAttachment as their state type. LoadRecentFiles routes its
        // channelId into the teamId parameter here.
        setState(ChannelsState(recentFiles = RecentFilesAttachment.Loading))
        viewModelScope.launch {
            when (val result = repository.getRecentFiles(teamId = teamId)) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        recentFiles = RecentFilesAttachment.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        recentFiles = RecentFilesAttachment.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Loads the report reasons for reasonType into the ugcReasons slice; reportUser and
     * reportMessage write to this same slice.
     */
    private fun getUgcReasons(reasonType: String) {
        setState(ChannelsState(ugcReasons = UgcReasonsState.Loading))
        viewModelScope.launch {
            when (val result = repository.getUgcReasons(reasonType)) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Reports a user for the given reason. Its Loading, Success and Error states go into
     * ugcReasons, so they replace any reason list already held there.
     */
    private fun reportUser(
        teamId: String,
        userId: String,
        reason: ReportReason
    ) {
        setState(ChannelsState(ugcReasons = UgcReasonsState.Loading))
        viewModelScope.launch {
            when (val result = repository.reportUser(teamId, userId, reason)) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Reports one message. Like reportUser, its outcome is written to ugcReasons, so after a
     * report that slice holds the report's result rather than the reason list.
     */
    private fun reportMessage(
        teamId: String,
        channelId: String,
        messageId: String,
        reason: ReportReason
    ) {
        setState(ChannelsState(ugcReasons = UgcReasonsState.Loading))
        viewModelScope.launch {
            when (val result =
                repository.reportMessage(
                    teamId = teamId,
                    channelId = channelId,
                    messageId = messageId,
                    reason = reason
                )
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        ugcReasons = UgcReasonsState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Sends the whole LinkPreviewRequest to the repository; both GetLinksPreview and
     * FetchLinkPreview events end here.
     */
    private fun getLinksPreview(request: LinkPreviewRequest) {
        setState(ChannelsState(linksPreview = LinksPreviewState.Loading))
        viewModelScope.launch {
            when (val result =
                repository.getLinksPreview(request)
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        linksPreview = LinksPreviewState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        linksPreview = LinksPreviewState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Takes no arguments, so the repository call gets no team or channel to filter by.
     */
    private fun getEntities(){
        setState(ChannelsState(entities = EntitiesState.Loading))
        viewModelScope.launch {
            when (val result =
                repository.getEntities()
            ) {
                is RequestResult.Success -> setState(
                    ChannelsState(
                        entities = EntitiesState.Success(result.data!!)
                    )
                )

                is RequestResult.Failure -> setState(
                    ChannelsState(
                        entities = EntitiesState.Error(ErrorInfo(result))
                    )
                )
            }
        }
    }

    /**
     * Calls super first so BaseViewModel handles every event before it is routed by type to one
     * method. Each branch only sets Loading and starts a coroutine before returning; the result
     * arrives later through setState.
     */
    override fun handleViewEvent(viewEvent: ChannelsEvent) {
        super.handleViewEvent(viewEvent)
        // The last six branches map the chat events by position and turn each null id into an
        // empty string. For example, LoadChannel(entityId = null, channelUuid = c1) calls
        // fetchChannelDetail("", "c1"). FetchChannelInfo puts channelId in the teamId slot and
        // uuid in the channelId slot, with an empty query. LoadRecentFiles sends channelId as
        // teamId. FetchReplies converts its cursor through ChannelsEvent.cursorMillis into the
        // Long? that fetchMessageReplies takes.
        when (viewEvent) {
            is ChannelsEvent.FetchChannelList -> fetchChannelList(viewEvent.teamId)
            is ChannelsEvent.FetchChannelDetail -> fetchChannelDetail(
                viewEvent.teamId,
                viewEvent.channelId
            )

            is ChannelsEvent.FetchChannelMessages -> fetchChannelMessages(
                viewEvent.teamId,
                viewEvent.channelId,
                viewEvent.cursor
            )

            is ChannelsEvent.FetchMessageReplies -> fetchMessageReplies(
                viewEvent.teamId,
                viewEvent.channelId,
                viewEvent.threadId,
                viewEvent.messageId,
                viewEvent.cursor
            )

            is ChannelsEvent.FetchMessageSuggestions -> fetchMessageSuggestions(
                viewEvent.teamId,
                viewEvent.channelId,
                viewEvent.query
            )

            is ChannelsEvent.FetchChannelMembers -> fetchChannelMembers(
                viewEvent.teamId,
                viewEvent.channelId, viewEvent.offset, viewEvent.limit
            )

            is ChannelsEvent.FetchMentions -> fetchMentions(
                viewEvent.teamId,
                viewEvent.channelId,
                viewEvent.userId
            )

            is ChannelsEvent.FetchRecentFiles -> fetchRecentFiles(viewEvent.teamId)

            is ChannelsEvent.GetUgcReasons -> getUgcReasons(viewEvent.reasonType)

            is ChannelsEvent.ReportUser -> reportUser(
                viewEvent.teamId,
                viewEvent.userId,
                viewEvent.reason
            )

            is ChannelsEvent.ReportMessage -> reportMessage(
                viewEvent.teamId,
                viewEvent.channelId,
                viewEvent.messageId,
                viewEvent.reason
            )

            is ChannelsEvent.GetLinksPreview -> getLinksPreview(viewEvent.request)

            is ChannelsEvent.GetEntities -> getEntities()

            // the chat fragments' events, handled by the fetches above
            is ChannelsEvent.LoadChannel -> fetchChannelDetail(viewEvent.entityId ?: "", viewEvent.channelUuid ?: "")
            is ChannelsEvent.FetchChannelInfo -> fetchMessageSuggestions(viewEvent.channelId ?: "", viewEvent.uuid ?: "", "")
            is ChannelsEvent.FetchMessages -> fetchChannelMessages(viewEvent.entityId ?: "", viewEvent.channelUuid ?: "", viewEvent.cursor ?: "")
            is ChannelsEvent.FetchReplies -> fetchMessageReplies(
                viewEvent.entityId ?: "",
                viewEvent.channelUuid ?: "",
                viewEvent.messageUuid ?: "",
                viewEvent.messageUuid ?: "",
                ChannelsEvent.cursorMillis(viewEvent.cursor)
            )
            is ChannelsEvent.FetchLinkPreview -> getLinksPreview(viewEvent.request)
            is ChannelsEvent.LoadRecentFiles -> fetchRecentFiles(viewEvent.channelId ?: "")
        }
    }
}
