/*
 * Runs a channel's chat screen: a newest-first message list, a composer with mentions, link
 * previews, attachments and voice notes, and a reply thread for one root message. Requests go out
 * as ChannelsEvent values through viewModel.processEvent, and render applies the resulting
 * ChannelsState. A loaded channel with no messages shown triggers mentions setup and the first
 * message and channel-info fetches, and message and reply pages fill two MessageAdapter lists.
 * Live changes arrive as EventBus events on the main thread, while outgoing messages and reactions
 * go through SocketManager. Attachments upload over Retrofit as soon as they are picked, and only
 * the assets the server returns are sent with the next message.
 */
package app.cylara

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.vdurmont.emoji.EmojiParser
import com.community.utils.FlowLayout
import com.community.utils.WrapContentLinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.vanniktech.emoji.EmojiImageView
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.listeners.OnEmojiClickListener
import app.adapters.AttachmentAdapter
import app.binding.*
import channels.ChannelState
import channels.ChannelsEvent
import channels.ChannelsState
import channels.ChannelsViewModel
import channels.LinkPreviewState
import channels.MessagesState
import app.cylara.MviFragment
import channels.RepliesState
import channels.TagsState
import channels.logTag
import com.sudarshanclasses.courses.R
import events.SocketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import community.messages.MessageAdapter
import models.AssetModel
import models.Attachment
import models.ChannelModel
import models.EntityActivityStatus
import models.LinkPreview as LinkPreviewModel
import models.LinkPreviewRequest
import models.LinksPreviewUpdated
import models.Mention
import models.MessageDeleted
import models.MessageModel
import models.ReactionEvent
import models.ReactionsModel
import models.UploadResponse
import models.UploadStatus
import members.MemberPicker
import com.community.activities.AudioRoomsActivity
import network.ApiClient
import network.ApiService
import network.ChatSession
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.SocketManager
import app.notifications.Analytics2
import app.utils.AppUtils
import utils.AudioRecorder
import utils.FileUtils
import utils.ImageCropper
import utils.LoadingDialog
import utils.MediaTypes
import utils.ProgressRequestBody
import utils.UriPathResolver
import utils.UserSession
import callbacks.CallbackResult
import channels.LogTags
import kotlin.jvm.internal.Ref
import java.io.File
import java.time.Instant
import java.util.UUID

/**
 * Built on MviFragment with ChannelsState, ChannelsEvent and ChannelsViewModel: render is the
 * state hook, and viewModel receives every request this screen makes.
 */
class MessageFragment :
    MviFragment<ChannelsState, ChannelsEvent, ChannelsViewModel>() {
    val TAG = "MessageFragment"

    // region Pagination
    private var isLoadingTop = false
    /**
     * Set when a message page comes back empty and never cleared in this class. While it is true,
     * loadMoreMessages does nothing and render stops chaining extra page requests. isLoadingTop,
     * just above, is the per-request guard that showMessages clears when a page arrives.
     */
    private var isLoadingBottom = false
    private var isLoadingReplies = false
    /**
     * Becomes true once the reply list holds at least the root message's replyCount, or once a
     * reply page is empty. updateReplyCount then shows the count and ignores taps on the label.
     * enterReplyMode resets it for each thread.
     */
    private var allRepliesLoaded = false

    // endregion

    private var parentMessageFragment: MessageItemFragment? = null
    /**
     * Created by setupMentions only after a channel loads with no messages shown. Until then every
     * mentionsFragment?. call resolves to null, including the text and mention list that
     * sendMessage passes to the socket.
     */
    var mentionsFragment: MentionsFragment? = null
        private set

    // region State
    var inReplyMode = false
        private set
    /**
     * entity and channel come from the fragment arguments in onViewCreated. channel is then
     * replaced by every channel that render receives in ChannelState.Success, so its canSend and
     * other fields follow the latest load.
     */
    var entity: EntityActivityStatus? = null
        private set
    var channel: ChannelModel? = null
        private set
    /**
     * The thread root while reply mode is open, and null otherwise. Its uuid becomes the parent of
     * sent messages only while inReplyMode is true, and onSocketReactionEvent redraws the header
     * chips from it.
     */
    var replyMessage: MessageModel? = null
        private set
    /**
     * The message the emoji popup reacts to. showReactionPicker sets it before the popup opens,
     * and the popup's click listener sends the reaction to its uuid.
     */
    var reactionTarget: MessageModel? = null
        private set
    /**
     * Thread size shown on the reply label. It is taken from the root message on each reply page,
     * incremented for each live reply to the open root, and reset to zero when reply mode opens.
     */
    private var replyCount = 0

    // endregion

    var attachmentAdapter: AttachmentAdapter? = null
        private set

    /**
     * True between onResume and onPause. The connection toasts in onSocketEvent are shown only
     * while it is true.
     */
    private var resumed = false

    //	region Adapters
    var messageAdapter: MessageAdapter? = null
        private set
    /**
     * Adapter of the open reply thread. setupReplyList builds a new one each time reply mode opens
     * and exitReplyMode drops it, so it is null outside reply mode and socket events then skip the
     * thread list.
     */
    private var replyAdapter: MessageAdapter? = null

    // endregion

    lateinit var emojiPopup: EmojiPopup

    /**
     * Whether the reaction popup counts as open. showReactionPicker sets it. It is cleared when
     * under 15% of the root height is covered by the keyboard, and also by
     * KeyboardVisibilityListener each time the keyboard opens.
     */
    private var emojiVisible: Boolean = false

    /**
     * Set by the first DISCONNECTED event and cleared by CONNECTED. A run of disconnects therefore
     * shows a single 'Trying to connect' toast, and the connect that follows shows 'Connected'.
     */
    private var wasDisconnected = false
    /**
     * Starts true and follows the latest socket event. sendMessage refuses to send while the last
     * event was DISCONNECTED.
     */
    private var socketConnected = true
    private var reconnected = false
    private var canShowTags = true

    /**
     * Set when the notification extras name a root message. The next successful reply page then
     * opens reply mode on that root instead of being listed.
     */
    private var fromNotification = false

    /**
     * Registered in startPickerLauncher during onViewCreated. openDocumentPicker dereferences it
     * with !!, so it needs that setup to have run.
     */
    private var documentLauncher: ActivityResultLauncher<Intent>? = null

    lateinit var binding: ChatScreenBinding

    override val viewModel: ChannelsViewModel by viewModels()

    /**
     * Link previews sent with the next message. It holds the server preview that passed render's
     * checks, a bare url added by addLinkFromInput at send time, or null. resetInput and every
     * failed preview check clear it.
     */
    private var links: ArrayList<LinkPreviewModel>? = null

    /**
     * Server assets from finished uploads, in the order the uploads completed. These, not the
     * adapter's local items, are what sendMessage sends and what its emptiness check counts.
     */
    val attachments = ArrayList<AssetModel>()
    private val attachmentPaths = ArrayList<String>()

    /**
     * Callbacks keyed by an int code, exposed unchanged through callbacksByCode. This class only
     * stores the map and never reads it.
     */
    val positionCallbacks = HashMap<Int, (Int) -> Unit>()

    /**
     * The last chooser sheet shown. addAndUploadAttachment dismisses it as soon as a file has been
     * picked.
     */
    private var attachmentSheet: ChooseAttachmentDialogFragment? = null

    /**
     * Chooses toggleRecording's branch. A mic tap sets it false, which starts a recording; a tap
     * on the recording bar sets it true, which stops and uploads.
     */
    private var stopRecording = false
    /**
     * Output file of the current recording. The stop branch of toggleRecording uploads it like any
     * other attachment.
     */
    private var recordingPath: String? = null

    /**
     * recordingTimer caps and displays recording time, and progressTimer, below, drives the
     * playback seek bar. Each start method cancels its previous timer before creating a new one.
     */
    private var recordingTimer: CountDownTimer? = null
    private var progressTimer: CountDownTimer? = null

    /**
     * One player shared by every attachment's audio. playingIndex is the attachment position it
     * was last started for, and -1 before any playback; togglePlayback compares it with the tapped
     * position.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var playingIndex: Int = -1
    /**
     * Views of the item last passed to playAudio. When another item starts they are reset to the
     * play icon, a zero seek bar and, with resetPrevious, the full duration.
     */
    private var audioDuration: AppCompatTextView? = null
    private var audioSeekBar: AppCompatSeekBar? = null
    private var audioPlayPause: AppCompatImageButton? = null
    private var playbackStopping = false

    /**
     * Receives the cropper's result. A successful crop goes to handleCroppedImage; a failed one is
     * only logged.
     */
    private val cropLauncher = registerForActivityResult(
        CropImageContract()
    ) { result: CropImageView.CropResult ->
        if (result.isSuccessful) {
            handleCroppedImage(result)
        } else {
            Log.d(TAG, "Crop Error: ${result.error}")
        }
    }

    /**
     * Result of the audio picker opened by openAudioPicker, handled by handleFilePicked.
     */
    private var audioLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleFilePicked(result)
        }

    /**
     * Every resume marks resumed and goes through loadChannelState, which reconnects the socket
     * and requests the channel again.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        resumed = true
        loadChannelState()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Undoes onViewCreated's EventBus registration and chat-open flag, and disconnects the socket
     * that loadChannelState connects.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppUtils.setChatOpen(false)
        SocketManager.instance.disconnect()
    }

    /**
     * Frees the shared MediaPlayer along with the view and clears the chat-open flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        AppUtils.setChatOpen(false)
    }

    /**
     * Marks this entity and channel as the open conversation, connects the socket and requests the
     * channel. render's ChannelState.Success then decides whether messages must be fetched. It is
     * called on resume, on a hard delete, and when a live message grants send permission.
     */
    private fun loadChannelState() {
        ChatSession.conversationOpen(entity?.id, channel?.uuid)
        // the chat screen keeps the socket connected (and joined to this channel)
        SocketManager.instance.connect()
        viewModel.processEvent(ChannelsEvent.LoadChannel(entity?.id, channel?.uuid))
    }

    /**
     * Requests channel details by channelId, inviteId and uuid. render sends it only when a loaded
     * channel has no messages shown.
     */
    private fun fetchChannelInfo() {
        viewModel.processEvent(ChannelsEvent.FetchChannelInfo(channel?.channelId, channel?.inviteId, channel?.uuid))
    }

    /**
     * Requests the next page. The cursor is the createdAt of the last message in the adapter,
     * skipping loading and activity-status rows. That last item is the one shown at the top of the
     * reversed list. An empty adapter sends an empty string as cursor.
     */
    private fun fetchMessages() {
        Log.d(TAG, "fetchMessages: ${Instant.now()}")
        // The loading row added by loadMoreMessages is removed first, so it is gone before the
        // cursor is read.
        removeLoadingItem()
        val filteredMessages = messageAdapter?.getMessages()
            ?.filter { !it.isLoading }
            ?.filter { !it.isActivityStatus }

        viewModel.processEvent(
            ChannelsEvent.FetchMessages(
                entity?.id,
                channel?.uuid,
                if (messageAdapter?.getMessages()
                        .isNullOrEmpty()
                ) "" else filteredMessages?.get(
                    (filteredMessages.size - 1)
                )?.createdAt,
            )
        )
    }

    /**
     * reverseLayout together with stackFromEnd puts adapter position 0 at the bottom next to the
     * input and the last position at the top. That is why new messages go to position 0 and older
     * pages extend the end of the list.
     */
    private fun setupMessageList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.rvMessages.layoutManager = linearLayoutManager
        messageAdapter =
            MessageAdapter(requireActivity() as AppCompatActivity, this, arrayListOf())
        binding.rvMessages.adapter = messageAdapter
        // A scroll that settles where the list cannot move further up asks for another page.
        // loadMoreMessages ignores it while a page is pending or after pagination has ended.
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // reached the oldest loaded message
                if (!recyclerView.canScrollVertically(-1)) {
                    loadMoreMessages()
                }
            }
        })
    }

    /**
     * Guarded by isLoadingTop, which showMessages clears, and by isLoadingBottom, which an empty
     * page sets. The loading row is added at once. After 500 ms fetchMessages removes it again
     * before reading the cursor, so the row shows only during the delay.
     */
    private fun loadMoreMessages() {
        if (!isLoadingTop && !isLoadingBottom) {
            Log.d(TAG, "onScrollStateChanged: TOP")
            isLoadingTop = true
            messageAdapter?.addLoadingItem()
            // Runs on the main dispatcher because fetchMessages and the adapter reads touch the
            // list and its views.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                fetchMessages()
                // Analytics range. firstId reads adapter index 1, or the current time for an empty
                // list. With a single message, index 1 is out of range and the empty catch leaves
                // firstId null. lastId reads the last index, or the current time when the list is
                // empty.
                var firstId: String? = null
                try {
                    firstId = if (!messageAdapter?.getMessages().isNullOrEmpty()) {
                        messageAdapter?.getMessages()?.get(1)?.createdAt
                    } else {
                        Instant.now().toString()
                    }
                } catch (e: Exception) {
                }
                Analytics2.paginationStarted(
                    channel,
                    firstId = firstId,
                    lastId = if (messageAdapter?.getMessages()
                            .isNullOrEmpty()
                    ) Instant.now().toString() else messageAdapter?.getMessages()
                        ?.get(messageAdapter?.getMessages()!!.size - 1)?.createdAt
                )
            }
        }
    }

    /**
     * Removes the first row flagged isLoading. A null adapter returns early, and a list without a
     * loading row stays unchanged.
     */
    private fun removeLoadingItem() {
        val loadingIndex =
            messageAdapter?.getMessages()?.indexOfFirst { it.isLoading } ?: return
        if (loadingIndex >= 0) {
            messageAdapter?.getMessages()?.removeAt(loadingIndex)
            messageAdapter?.notifyItemRemoved(messageAdapter?.getMessages()?.size ?: 0)
        }
    }

    /**
     * The arguments are read before setup, so updateInputVisibility already sees the passed
     * channel's canSend. setupEmojiPicker must run before any reaction chip or input tap uses
     * emojiPopup. Loading itself is left to onResume, which runs after this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.setChatOpen(true)
        EventBus.getDefault().register(this)
        entity = arguments?.getParcelable("ENTITY")
        channel = arguments?.getParcelable("CHANNEL")
        setupClickListeners()
        setupMessageList()
        setupEmojiPicker()
        setupMessageTextWatcher()
        updateInputVisibility()
        setupKeyboardListener()
        startPickerLauncher()
        setupAttachmentList()
        Log.d(TAG, "onViewCreated: ")
    }

    /**
     * Runs after every successful message page. When the notification bundle names a root message,
     * it fetches that thread with a MessageModel carrying only the uuid. It also sets
     * fromNotification, so render opens reply mode on the returned root.
     */
    private fun handleNotificationExtras() {
        val extras = arguments?.getBundle("NOTIFICATION_EXTRAS") ?: return
        val rootId = extras.getString("rootMessageUuid")
        if (!rootId.isNullOrEmpty()) {
            fromNotification = true
            val message = MessageModel()
            message.uuid = extras.getString("rootMessageUuid")
            fetchReplies(message)
        }
    }

    /**
     * Inflates the data-bound layout before calling super. The view returned is binding.root, so
     * super's return value is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_message,
                container, false
            )
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * The mic button starts a recording once the audio permission is granted, and a tap on the
     * recording bar stops it. The attach button first stops any recorder, then shows the
     * attachment strip and opens the chooser.
     */
    private fun setupClickListeners() {
        binding.ibSend.setOnClickListener { sendMessage() }
        binding.edtChat.setOnClickListener {
            if (emojiVisible) {
                emojiPopup.toggle()
            }
        }
        binding.ibMic.setOnClickListener {
            stopRecording = false
            requestAudioPermission()
        }
        binding.layoutRecording.setOnClickListener {
            stopRecording = true
            toggleRecording()
        }
        binding.ibAttach.setOnClickListener {
            resetRecordingUi()
            openChooseAttachment()
            binding.rvAttachments.visibility = View.VISIBLE
            Analytics2.attachmentButtonTapped()
        }
    }

    /**
     * Entry used by the chooser's document choice. It opens the picker without going through
     * requestStoragePermission.
     */
    fun onDocumentClick() {
        openDocumentPicker()
    }

    /**
     * Asks for RECORD_AUDIO, then toggles recording with whatever stopRecording currently holds.
     */
    fun onRecordAudioClick() {
        requestAudioPermission()
    }

    /**
     * Checks run in order: network, socket connection, no attachment still uploading, then
     * something to send. Each failed check shows a message, except an empty composer, which
     * returns silently. Only after the socket send does resetInput clear the text, previews,
     * attachments and mentions.
     */
    private fun sendMessage() {
        if (!AppUtils.isNetworkConnected(requireActivity())) {
            AppUtils.showMessage(requireActivity(), "Please connect to working internet connection.")
            return
        }
        if (!socketConnected) {
            AppUtils.showMessage(requireActivity(), "Trying to connect, Please wait...")
            return
        }
        // An item still in STARTED has not yet added its server asset to attachments, so sending
        // is held back until every upload has finished or failed.
        if (!attachmentAdapter?.getItems().isNullOrEmpty()) {
            val uploadInProgress =
                attachmentAdapter?.getItems()?.firstOrNull { it.uploadStatus == UploadStatus.STARTED }
            if (uploadInProgress != null) {
                AppUtils.showWarning(requireActivity(), "Uploading under process. Please wait...")
                return
            }
        }
        // Text alone or uploaded assets alone are enough. attachments holds only server assets, so
        // a picked file whose upload failed does not count.
        if (binding.edtChat.text.toString().isEmpty() && attachments.isEmpty()) return

        // Runs before the send, so a url typed without a loaded preview still goes out as a bare
        // link.
        addLinkFromInput()

        // The reply parent is passed only in reply mode. The text and mentions come from
        // mentionsFragment and are null if setupMentions has not run.
        SocketManager.instance.sendMessage(
            mentionsFragment?.getSendMessage(),
            channel?.uuid,
            if (inReplyMode) replyMessage?.uuid else null,
            attachments,
            mentionsFragment?.getMappedMentions(),
            links
        )
        // Analytics reads the text before resetInput clears it. The media type is taken from the
        // first asset only.
        Analytics2.messageSent(
            channel,
            if (attachments.size > 0) MediaTypes.getAnalyticsType(attachments[0].type) else null,
            replyMessage?.uuid,
            wordCount = AppUtils.countWords(binding.edtChat.text.toString()),
            mentionCount = mentionsFragment?.getMappedMentions()?.size ?: 0
        )
        resetInput()
    }

    /**
     * Clears both the adapter's local items and the uploaded assets, so the next message starts
     * empty. It also restores the layout transition that addAndUploadAttachment removed.
     */
    private fun resetInput() {
        binding.edtChat.setText("")
        binding.cardLinkPreview.visibility = View.GONE
        attachmentAdapter?.getItems()?.clear()
        attachmentAdapter?.notifyDataSetChanged()
        binding.rvAttachments.visibility = View.GONE
        attachmentPaths.clear()
        attachments.clear()
        mentionsFragment?.clearMentions()
        links = null
        binding.layoutInput.layoutTransition = LayoutTransition()
    }

    /**
     * Keeps any preview list already held. Otherwise it wraps the first url in the text in a
     * LinkPreviewModel whose other fields are null; text with two urls yields one link, for the
     * first.
     */
    private fun addLinkFromInput() {
        if (links.isNullOrEmpty()) {
            val urls = AppUtils.extractUrls(binding.edtChat.text.toString())
            if (!urls.isNullOrEmpty()) {
                val link = LinkPreviewModel(null, null, null, null, null, null, null, urls[0])
                links = ArrayList()
                links!!.add(link)
            }
        }
    }

    /**
     * Asks for a preview only when no held link already has the first url in the text, so edits
     * around the same url send no new request. Text without a url hides the card and drops the
     * preview.
     */
    private fun handleLinkPreviews() {
        val urls = AppUtils.extractUrls(binding.edtChat.text.toString())
        Log.d(TAG, "handleLinkPreviews: $urls")
        if (!urls.isNullOrEmpty()) {
            if (links?.firstOrNull { it.url.equals(urls[0]) } == null) {
                viewModel.processEvent(ChannelsEvent.FetchLinkPreview(LinkPreviewRequest(urls)))
            }
        } else {
            binding.cardLinkPreview.visibility = View.GONE
            links = null
        }
    }

    //region Reply Mode
    fun enterReplyMode(parent: MessageModel?, from: String?) {
        // Reply mode is set before updateInputVisibility, so the input shows even in a channel
        // where canSend is false. A fresh reply adapter is built before fetchReplies reads it for
        // the cursor.
        inReplyMode = true
        updateInputVisibility()
        setupReplyList()
        allRepliesLoaded = false
        isLoadingReplies = false
        replyCount = 0
        // Set before logReplyOpen runs, since that call reads replyMessage's uuid.
        replyMessage = parent

        // The thread replaces the main list on screen. The reply label stays hidden until the
        // first page sets replyCount.
        binding.scrollReplies.visibility = View.VISIBLE
        binding.rvMessages.visibility = View.GONE
        binding.txtViewReplies.visibility = View.GONE

        showParentMessage(parent)

        // This dialog is hidden by showReplies or by a reply error in render.
        LoadingDialog.show(requireActivity())
        fetchReplies(parent)
        AppUtils.openKeyboard(requireActivity(), binding.edtChat)
        mentionsFragment?.clearMentions()
        binding.edtChat.setText("")
        logReplyOpen(from)
        binding.edtChat.hint = "Send a reply"
    }

    /**
     * Logs the thread size before clearing state, since the analytics call reads replyMessage and
     * replyCount. Dropping replyAdapter makes later socket events skip the thread list.
     */
    fun exitReplyMode() {
        Analytics2.replyClosed(channel, replyMessage?.uuid, replyCount)
        AppUtils.openKeyboard(requireActivity(), binding.edtChat)
        inReplyMode = false
        updateInputVisibility()
        replyAdapter = null
        binding.rvReplies.adapter = null
        binding.txtViewReplies.visibility = View.GONE
        replyMessage = null
        binding.scrollReplies.visibility = View.GONE
        binding.rvMessages.visibility = View.VISIBLE
        mentionsFragment?.clearMentions()
        binding.edtChat.setText("")
        binding.edtChat.hint = "Message"
    }
    //endregion

    //region Pagination
    private fun fetchReplies(
        message: MessageModel?,
        limit: Long? = 100L
    ) {
        // The loading dialog is shown only for the first page. The cursor is the createdAt of the
        // reply list's last item, or the current time when the list is empty; limit defaults to
        // 100.
        if (replyAdapter?.getMessages()
                .isNullOrEmpty()
        ) LoadingDialog.show(requireActivity())
        viewModel.processEvent(
            ChannelsEvent.FetchReplies(
                entity?.id,
                channel?.uuid,
                message?.uuid,
                if (replyAdapter?.getMessages()
                        .isNullOrEmpty()
                ) Instant.now().toString() else replyAdapter?.getMessages()
                    ?.get((replyAdapter?.getMessages()!!.size - 1))?.createdAt,
                limit
            )
        )
    }

    /**
     * Appends the page and takes the thread size from the returned root message. The thread counts
     * as complete once the list holds at least that many replies or a page is empty. Example: a
     * root with replyCount 120 stays incomplete after a first page of 100, and completes once the
     * next page brings the list to 120.
     */
    private fun showReplies(state: RepliesState.Success) {
        isLoadingReplies = false
        if (!state.response?.messages.isNullOrEmpty()) {
            replyAdapter?.getMessages()?.isEmpty()
            replyAdapter?.addMessages(state.response?.messages!!)
            state.response?.rootMessage?.replyCount?.let {
                replyCount = it
            }
        }
        if (!state.response?.messages.isNullOrEmpty()) {
            val total = state.response?.rootMessage?.replyCount ?: 0
            if (total <= (replyAdapter?.getMessages()?.size ?: 0)) {
                allRepliesLoaded = true
            }
        } else {
            allRepliesLoaded = true
        }
        updateReplyCount()
        LoadingDialog.hide()
    }

    /**
     * A zero count hides the label whatever allRepliesLoaded says. The click listener is replaced
     * on every call and reads replyMessage when tapped.
     */
    private fun updateReplyCount() {
        if (replyCount == 0) {
            binding.txtViewReplies.visibility = View.GONE
            return
        }
        binding.txtViewReplies.visibility = View.VISIBLE
        // While allRepliesLoaded is false, the label offers older replies and a tap fetches up to
        // 100 more. Once it is true, the label shows the count and taps do nothing.
        binding.txtViewReplies.text =
            if (!allRepliesLoaded) "View older replies" else AppUtils.formatReplyCount(replyCount)
        binding.txtViewReplies.setOnClickListener {
            if (allRepliesLoaded) return@setOnClickListener
            LoadingDialog.show(requireActivity())
            fetchReplies(replyMessage, 100L)
        }
    }
    //endregion

    private fun showParentMessage(parent: MessageModel?) {
        // Shows the thread root in its own MessageItemFragment. onSocketReactionEvent later
        // redraws that fragment's flowReactions from replyMessage.
        parentMessageFragment = MessageItemFragment.newInstance(
            parent
        )

        childFragmentManager.beginTransaction()
            .replace(R.id.frame_parent_message, parentMessageFragment!!)
            .commit()
    }

    /**
     * Places the onboarding fragment only when a channel is known. updateEmptyState calls it each
     * time it finds the main list empty, and each call replaces the earlier instance.
     */
    private fun showChannelOnboarding() {
        if (channel != null) {
            val fragment = ChannelOnboardingFragment.newInstance(channel!!)
            childFragmentManager.beginTransaction()
                .replace(R.id.frame_channels_onboarding, fragment!!)
                .commit()
        }
    }

    /**
     * Needs a loaded channel because of channel!!. render calls it right after assigning one, and
     * each call replaces the fragment that holds the draft's mentions.
     */
    private fun setupMentions() {
        mentionsFragment = MentionsFragment.newInstance(entity, channel!!)
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_mentions, mentionsFragment!!)
            .commit()
    }

    /**
     * Opens the suggestions sheet with every tag, casting the list to ArrayList for newInstance.
     */
    private fun showTags(tags: List<String>?) {
        MessageSuggestionsFragment.newInstance(tags as ArrayList<String>?)
            .show(childFragmentManager, "tag_sheet_transaction_fragment")
    }

    /**
     * Opens the actions sheet for the message. Whenever the sheet calls onDismissed, the emoji
     * picker opens for this message 200 ms later.
     */
    fun showMessageOptions(message: MessageModel) {
        MessageActionsFragment.newInstance(message, reactionPickerOnDismiss(message)).show(childFragmentManager, "tag_sheet_transaction_fragment")
    }

    /**
     * Reply mode always shows the input. Outside it, only an explicit canSend == false swaps in
     * the cannot-send layout; a null channel or a null canSend keeps the input.
     */
    private fun updateInputVisibility() {
        if (channel?.canSend == false && !inReplyMode) {
            binding.layoutInput.visibility = View.GONE
            binding.layoutCannotSend.visibility = View.VISIBLE
        } else {
            binding.layoutInput.visibility = View.VISIBLE
            binding.layoutCannotSend.visibility = View.GONE
        }
    }

    /**
     * Does nothing in reply mode. It reads the list through rvMessages' adapter, so
     * setupMessageList must have run. An empty list shows the empty layout and onboarding, and a
     * non-empty one reveals rvMessages.
     */
    private fun updateEmptyState() {
        if (inReplyMode) return
        val messages = (binding.rvMessages.adapter as MessageAdapter).getMessages()
        if (messages.isNullOrEmpty()) {
            binding.layoutLoading.root.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            showChannelOnboarding()
        } else {
            binding.layoutLoading.root.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
            binding.rvMessages.visibility = View.VISIBLE
        }
    }

    /**
     * Clears isLoadingTop, so the next scroll to the top may load again. wasEmpty ignores loading
     * rows, so after the first page the list jumps to position 0. The !! relies on render calling
     * this only for a non-empty page.
     */
    private fun showMessages(state: MessagesState.Success) {
        messageAdapter?.hideLoading()
        isLoadingTop = false
        val shownMessages = messageAdapter?.getMessages()?.filter { !it.isLoading }
        val wasEmpty = shownMessages.isNullOrEmpty()
        messageAdapter?.addMessages(state.response?.messages!!)
        if (wasEmpty) {
            binding.rvMessages.scrollToPosition(0)
        }
        onMessagesUpdated()
    }

    // first item of an empty channel
    private fun addPlaceholderMessage() {
        // The row is a MessageModel with a random uuid and its last constructor argument true. An
        // empty list gets it through addMessage; a non-empty one gets it appended at the last
        // index, the top of the reversed list.
        removeLoadingItem()
        var position: Int? = null
        val placeholder = MessageModel(
            null, null, null, null, null, null, null, null,
            UUID.randomUUID().toString(), null, null, null, true
        )
        if (messageAdapter?.getMessages().isNullOrEmpty()) {
            messageAdapter?.addMessage(placeholder)
        } else {
            position = messageAdapter?.getMessages()?.size
            val index = position!!
            messageAdapter?.getMessages()?.add(index, placeholder)
            messageAdapter?.notifyItemInserted(index)
        }
        // The empty state is refreshed here only when the placeholder is the sole row.
        if (messageAdapter?.getMessages()?.size == 1) {
            updateEmptyState()
        }
    }

    private fun onMessagesUpdated() {}

    /**
     * Handles five parts of the state in order: tags, link preview, channel, messages, replies. A
     * return inside the link-preview branch ends the whole call, so the later parts of that state
     * are then not applied.
     */
    override fun render(viewState: ChannelsState) {
        when (val tagsState = viewState.tagsState) {
            is TagsState.Success -> {
                // Only the first tag is shown inline. Tapping it copies it into the input and
                // hides the row, and the more button opens every tag.
                if (!tagsState.response?.tags.isNullOrEmpty()) {
                    canShowTags = false
                    binding.layoutTags.visibility = View.VISIBLE
                    binding.txtTag.text = tagsState.response?.tags?.get(0)
                    binding.txtTag.setOnClickListener {
                        binding.edtChat.setText(binding.txtTag.text)
                        binding.layoutTags.visibility = View.GONE
                    }
                    binding.btnMoreTags.setOnClickListener {
                        showTags(tagsState.response?.tags)
                    }
                }
                onMessagesUpdated()
            }
            else -> {}
        }

        when (val linkState = viewState.linkPreviewState) {
            is LinkPreviewState.Success -> {
                // A preview is kept only if it succeeded, the input still has a url, the preview's
                // url (when it has one) matches the first url, and it has a title and an image.
                // Each failed check hides the card, clears links and returns from render.
                val previewLinks = linkState.links
                if (!previewLinks?.isEmpty()!!) {
                    if (previewLinks!![0]?.success ?: false) {
                        val urls = AppUtils.extractUrls(binding.edtChat.text.toString())
                        if (urls.isNullOrEmpty()) {
                            binding.cardLinkPreview.visibility = View.GONE
                            links = null
                            return
                        }
                        val previewUrl = previewLinks[0]?.url
                        if (previewUrl != null && previewUrl != urls[0]) {
                            binding.cardLinkPreview.visibility = View.GONE
                            links = null
                            return
                        }
                        if (previewLinks[0]?.title.isNullOrEmpty()) {
                            binding.cardLinkPreview.visibility = View.GONE
                            links = null
                            return
                        }
                        if (previewLinks[0]?.images.isNullOrEmpty()) {
                            binding.cardLinkPreview.visibility = View.GONE
                            links = null
                            return
                        }
                        // links now holds the whole preview list. sendMessage sends it, and
                        // addLinkFromInput leaves it as it is.
                        links = previewLinks
                        val link = previewLinks[0]
                        binding.cardLinkPreview.visibility = View.VISIBLE
                        if (!link.images.isNullOrEmpty()) {
                            ImageCropper.loadImage(binding.imgLinkPreview, link.images?.get(0))
                        }
                        if (!link.icons.isNullOrEmpty()) {
                            ImageCropper.loadImage(binding.imgLinkIcon, link.icons?.get(0))
                        }
                        binding.txtLinkSite.text = link.siteName
                        binding.txtLinkTitle.text = link.title
                        binding.txtLinkDescription.text = link.description
                        if (link.description.isNullOrEmpty()) {
                            binding.txtLinkDescription.visibility = View.GONE
                        } else {
                            binding.txtLinkDescription.visibility = View.VISIBLE
                        }
                        binding.cardLinkPreview.setOnClickListener {
                            link.url?.let { url ->
                                AppUtils.openUrl(requireActivity(), url)
                            }
                        }
                    } else {
                        links = null
                        binding.cardLinkPreview.visibility = View.GONE
                    }
                } else {
                    links = null
                    binding.cardLinkPreview.visibility = View.GONE
                }
            }
            is LinkPreviewState.Error -> {
                binding.cardLinkPreview.visibility = View.GONE
                links = null
            }
            else -> {}
        }

        // Every loaded channel replaces channel and refreshes the input and the activity's header.
        // Mentions, the first page and channel info are fetched only while no real message is
        // shown, so reloads on resume or after a hard delete keep the existing list.
        when (val channelState = viewState.channelState) {
            is ChannelState.Success -> {
                LoadingDialog.hide()
                val newChannel = channelState.channel
                if (newChannel != null) {
                    channel = newChannel
                    // the loaded channel says whether this user may send here
                    updateInputVisibility()
                    (activity as? com.community.activities.MessageActivity)?.showChannel(newChannel)
                    val shownMessages = messageAdapter?.getMessages()
                        ?.filter { !it.isLoading }
                        ?.filter { !it.isActivityStatus }
                    if (shownMessages.isNullOrEmpty()) {
                        setupMentions()
                        fetchMessages()
                        fetchChannelInfo()
                    }
                }
            }
            is ChannelState.Error -> {
                LoadingDialog.hide()
                binding.layoutLoading.root.visibility = View.GONE
            }
            else -> {}
        }

        when (val messagesState = viewState.messagesState) {
            is MessagesState.Success -> {
                LoadingDialog.hide()
                binding.progressBar.visibility = View.GONE
                messageAdapter?.hideLoading()
                // An empty page sets isLoadingBottom, which ends pagination, and adds the
                // placeholder row.
                if (!messagesState.response?.messages.isNullOrEmpty()) {
                    showMessages(messagesState)
                } else {
                    isLoadingBottom = true
                    addPlaceholderMessage()
                }
                updateEmptyState()
                handleNotificationExtras()
                // A short page with a small total chains one more request. Example: a page of 10
                // with total 10 calls loadMoreMessages; the next page comes back empty, sets
                // isLoadingBottom and the chain stops. A page of 10 with total 40 does not chain.
                val size = messagesState.response?.messages?.size ?: 0
                if (size < 15) {
                    val total = messagesState.response?.total ?: 0
                    if (total < 15 && !isLoadingBottom) {
                        loadMoreMessages()
                    }
                }
            }
            is MessagesState.Error -> LoadingDialog.hide()
            else -> {}
        }

        when (val repliesState = viewState.repliesState) {
            is RepliesState.Success -> {
                // Coming from a notification, the first reply page opens reply mode on the
                // returned root message. The flag is then cleared so later reply pages do not
                // reopen it. Reply mode fetches the thread's first page itself, so this one is not
                // shown as well (its replies would show twice).
                if (fromNotification) {
                    // The notification path ends here. enterReplyMode fetches the thread's first
                    // page itself, and the flag is cleared so that page is listed normally.
                    enterReplyMode(repliesState.response?.rootMessage, "notification")
                    fromNotification = false
                } else {
                    showReplies(repliesState)
                }
            }
            is RepliesState.Error -> LoadingDialog.hide()
            else -> {}
        }
    }

    /**
     * Records the target before toggling the popup, because the popup's click listener sends the
     * reaction for reactionTarget. toggle also closes a popup that is already open, while
     * emojiVisible is set true either way.
     */
    fun showReactionPicker(activity: AppCompatActivity, message: MessageModel) {
        reactionTarget = message
        emojiPopup.toggle()
        emojiVisible = true
    }

    /**
     * Rebuilds the chip row: one chip per emoji name, sorted by name, then an add chip. A
     * collapsed message with more than ten names shows the first ten in the grouped map's
     * iteration order plus a more chip counting grouped.size - shown.size + 1. With 14 names,
     * shown has 11 entries including more, so the chip reads 4 more.
     */
    fun setReactions(message: MessageModel?, flowLayout: FlowLayout) {
        if (message == null) return
        flowLayout.removeAllViews()
        val grouped = AppUtils.groupReactions(message.reactions)
        var shown = HashMap<String, ArrayList<ReactionsModel>>()
        // collapsed: at most ten emojis plus a "more" chip
        if (!message.showAllReactions && grouped.size > 10) {
            var count = 0
            for ((key, value) in grouped) {
                if (count >= 10) break
                shown[key] = value
                count++
            }
            val more = ArrayList<ReactionsModel>()
            more.add(ReactionsModel(null, null, "more"))
            shown["more"] = more
        } else {
            shown = grouped
        }
        // toSortedMap places the more chip alphabetically among the emoji names rather than last.
        shown.toSortedMap().forEach { (emojiName, reactions) ->
            flowLayout.addView(
                createReactionView(
                    requireActivity() as AppCompatActivity,
                    emojiName,
                    message,
                    reactions,
                    flowLayout,
                    grouped.size - shown.size + 1
                )
            )
        }
        flowLayout.addView(
            createReactionView(
                requireActivity() as AppCompatActivity,
                "add",
                message,
                ArrayList(),
                flowLayout
            )
        )
    }

    /**
     * Inflates one chip. 'more' shows the hidden count and expands the message's reactions, 'add'
     * shows the add icon and opens the picker, and any other name shows the emoji with the number
     * of reactions.
     */
    private fun createReactionView(
        activity: AppCompatActivity,
        emojiName: String,
        message: MessageModel,
        reactions: ArrayList<ReactionsModel>,
        flowLayout: FlowLayout,
        moreCount: Int? = null
    ): View {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_reactions_flow, null)
        val txtReactionsCount = view.findViewById<AppCompatTextView>(R.id.txt_reactions_count)!!
        val cardReaction = view.findViewById<MaterialCardView>(R.id.card_reaction)!!
        val ibAddReaction = view.findViewById<AppCompatImageView>(R.id.ib_add_reaction)!!
        val txtMore = view.findViewById<AppCompatTextView>(R.id.txt_more)!!
        if (emojiName == "more") {
            txtMore.visibility = View.VISIBLE
            txtMore.text = "$moreCount more"
            cardReaction.setOnClickListener {
                message.showAllReactions = true
                setReactions(message, flowLayout)
            }
        } else if (emojiName != "add") {
            txtReactionsCount.visibility = View.VISIBLE
            // The emoji is rebuilt from the first reaction's hex code as an HTML entity. A result
            // of four or more characters falls back to the reaction's stored emoji through
            // AppUtils.decodeEmoji.
            val emoji = EmojiParser.parseToUnicode("&#x" + reactions[0].unicode + ";")
            txtReactionsCount.text =
                (if (emoji.length >= 4) AppUtils.decodeEmoji(reactions[0].emoji).toString() else emoji) +
                    " " + reactions.size
            Log.d(
                TAG,
                "setReactions: " + reactions.firstOrNull { (it.user?.id ?: "") == UserSession.getUserId() }
            )
            // A chip the current user reacted with gets a 1 dp primary outline and a primary
            // background; other chips get no outline and a neutral background.
            val ownReaction = reactions.firstOrNull { it.user?.id.equals(UserSession.getUserId()) }
            if (ownReaction != null) {
                cardReaction.strokeWidth = AppUtils.dpToPx(1.0f).toInt()
                cardReaction.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary50))
                cardReaction.setCardBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorPrimary95)
                )
            } else {
                cardReaction.strokeWidth = AppUtils.dpToPx(0.0f).toInt()
                cardReaction.setStrokeColor(null as ColorStateList?)
                cardReaction.setCardBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorNeutral95)
                )
            }
            // A tap toggles the current user's reaction, and a long press opens the message's
            // actions sheet.
            cardReaction.setOnClickListener {
                onReactionClick(reactions, emojiName, message)
            }
            cardReaction.setOnLongClickListener {
                showMessageOptions(message)
                true
            }
        } else {
            ibAddReaction.visibility = View.VISIBLE
            cardReaction.setOnClickListener {
                showReactionPicker(activity, message)
            }
        }
        // Wrap-content chips, centred, with 4 dp to the right and 8 dp below each one.
        val params = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, AppUtils.dpToPx(4.0f).toInt(), AppUtils.dpToPx(8.0f).toInt())
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        return view
    }

    // toggles the current user's reaction on a chip
    private fun onReactionClick(
        reactions: ArrayList<ReactionsModel>,
        emojiName: String,
        message: MessageModel
    ) {
        // Without an own reaction, one is sent with the chip's emoji name and the first reaction's
        // code; with one, it is deleted by its uuid. The chips change only when
        // onSocketReactionEvent updates the message.
        val ownReaction = reactions.firstOrNull { it.user?.id.equals(UserSession.getUserId()) }
        if (ownReaction == null) {
            SocketManager.instance.sendReaction(emojiName, channel?.uuid, message.uuid, reactions[0].unicode)
        } else {
            SocketManager.instance.deleteReaction(ownReaction.uuid, channel?.uuid)
        }
        // The list has not changed yet, so the label reads 'removed' when the user had reacted
        // before the tap and 'added' otherwise.
        logReaction(
            reactions[0].unicode,
            reactionTarget?.uuid,
            "emoji_picker",
            if (reactions.firstOrNull { it.user?.id.equals(UserSession.getUserId()) } != null) "removed" else "added"
        )
    }

    /**
     * Creates the list when it is null or empty, then appends. Duplicates are not checked.
     */
    fun addReaction(message: MessageModel, reaction: ReactionsModel) {
        if (message.reactions.isNullOrEmpty()) {
            message.reactions = ArrayList()
        }
        message.reactions?.add(reaction)
    }

    /**
     * Removes the reaction with the same uuid. indexOfFirst gives -1 when none matches, so nothing
     * is removed; a null list was already replaced by an empty one.
     */
    fun removeReaction(message: MessageModel, reaction: ReactionsModel) {
        if (message.reactions.isNullOrEmpty()) {
            message.reactions = ArrayList()
        }
        val index = message.reactions?.indexOfFirst { it.uuid.equals(reaction.uuid) }
        if ((index ?: 0) >= 0) {
            message.reactions?.removeAt(index!!)
        }
    }

    private fun cancelRecordingTimer() {
        recordingTimer?.cancel()
        recordingTimer = null
    }

    private fun cancelProgressTimer() {
        Log.d(TAG, "Countdown timer stopped: ")
        progressTimer?.cancel()
        progressTimer = null
    }

    // caps a voice recording at five minutes
    private fun startRecordingTimer() {
        // The LongRef hands the 300000 ms total to RecordingTimer, so each tick can show elapsed
        // time. At 180000 ms remaining it passes 120 seconds to formatDuration.
        cancelRecordingTimer()
        val remaining = Ref.LongRef()
        remaining.element = 300000L
        recordingTimer = RecordingTimer(remaining, this).start()
    }

    /**
     * Counts down the track's full duration in one-second ticks, copying the player's position to
     * the seek bar and the label in whole seconds. mediaPlayer!! is read when the timer is built,
     * so a prepared player must exist first.
     */
    private fun startProgressTimer(
        audioDuration: AppCompatTextView,
        audioSeekBar: AppCompatSeekBar
    ) {
        cancelProgressTimer()
        Log.d(TAG, "Countdown timer started: ")
        progressTimer = object : CountDownTimer(mediaPlayer!!.duration.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (mediaPlayer == null) {
                    cancelRecordingTimer()
                    return
                }
                val currentPosition = mediaPlayer!!.currentPosition
                audioDuration.text =
                    AppUtils.formatDuration(currentPosition / 1000)
                        .toString()
                audioSeekBar.progress = currentPosition
            }

            override fun onFinish() {
                cancelProgressTimer()
            }

        }.start()
    }

    /**
     * Any playback is stopped first. The start branch changes the layout only from
     * onRecordingStarted, so a null recording path leaves the input as it is, while the start is
     * still logged. The stop branch restores the input and uploads recordingPath like any other
     * attachment.
     */
    private fun toggleRecording() {
        releasePlayer()
        if (!stopRecording) {
            val path = ImageCropper.createRecordingPath(requireContext())
            recordingPath = path
            if (path != null) {
                AudioRecorder.startRecording(
                    requireActivity() as AppCompatActivity,
                    path,
                    object : AudioRecorder.Listener {
                        override fun onRecordingStarted() {
                            binding.rvAttachments.visibility = View.VISIBLE
                            binding.layoutRecording.visibility = View.VISIBLE
                            binding.layoutTextInput.visibility = View.GONE
                            binding.ibSend.visibility = View.GONE
                            startRecordingTimer()
                        }
                    }
                )
            }
            Analytics2.voiceRecording("start")
        } else {
            Analytics2.voiceRecording("stop")
            cancelRecordingTimer()
            AudioRecorder.stopRecording()
            binding.layoutRecording.visibility = View.GONE
            binding.layoutTextInput.visibility = View.VISIBLE
            binding.ibSend.visibility = View.VISIBLE
            binding.rvAttachments.visibility = View.VISIBLE
            addAndUploadAttachment(recordingPath)
        }
    }

    /**
     * Stops the recorder and hides the recording bar without uploading. The attach button and the
     * end of the five-minute timer both use it.
     */
    fun resetRecordingUi() {
        AudioRecorder.stopRecording()
        binding.ibMic.visibility = View.VISIBLE
        binding.layoutRecording.visibility = View.GONE
        stopRecording = false
    }

    /**
     * A grant runs toggleRecording once ChatSession reports ready. A permanent denial shows a
     * warning and opens the app settings; a plain denial does nothing.
     */
    fun requestAudioPermission() {
        val activity = requireActivity()
        activity.askPermission(Manifest.permission.RECORD_AUDIO) {
            ChatSession.runWhenReady {
                toggleRecording()
            }
        }.onDeclined { e ->
            if (!e.foreverDenied.isNullOrEmpty()) {
                AppUtils.showWarning(requireActivity(), "Kindly provide storage permission")
                AppUtils.openAppSettings(requireActivity())
            }
        }
    }

    /**
     * Read and write storage must both be granted before the document or audio picker opens. Any
     * denial shows a toast, and a permanent one also opens the app settings.
     */
    fun requestStoragePermission(openDocuments: Boolean) {
        askPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            if (openDocuments) openDocumentPicker() else openAudioPicker()
        }.onDeclined { e ->
            Toast.makeText(requireActivity(), "Kindly provide storage permission", Toast.LENGTH_SHORT).show()
            if (!e.foreverDenied.isNullOrEmpty()) {
                AppUtils.openAppSettings(requireActivity())
            }
        }
    }

    /**
     * Each call shows a new chooser sheet and keeps it, so the next picked file can dismiss it.
     */
    fun openChooseAttachment() {
        Log.d(TAG, "openChooseAttachmentDialog: ")
        attachmentSheet = ChooseAttachmentDialogFragment.newInstance()
        attachmentSheet?.show(childFragmentManager, "tag_sheet_transaction_fragment")
    }

    /**
     * Handles gallery and camera results. A data uri whose text contains 'video' is uploaded at
     * once with its resolved path. Any other result goes to the cropper, from the picked uri for
     * the gallery or from the camera output uri for the camera; a camera result without data gives
     * the text 'null', so it takes the crop path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageCropper.galleryRequestCode() || requestCode == ImageCropper.cameraRequestCode()) {
                if (data?.data.toString().contains("video")) {
                    val filePath = FileUtils.getPath(requireActivity(), data?.data!!)
                    Log.d(TAG, "onViewCreated: $filePath")
                    addAndUploadAttachment(filePath, data?.data.toString())
                    return
                }
                val cropImageUri = ImageCropper.getCropOutputUri(requireContext())!!
                if (resultCode == Activity.RESULT_OK) {
                    cropLauncher.launch(
                        if (requestCode == ImageCropper.galleryRequestCode()) {
                            CropImageContractOptions(data?.data, cropOptions(cropImageUri))
                        } else {
                            CropImageContractOptions(ImageCropper.getCameraImageUri(), cropOptions(cropImageUri))
                        }
                    )
                }
            }
        }
    }

    /**
     * Resolves the cropped uri to a path and uploads it only if MediaTypes treats it as an image.
     * A null uri does nothing.
     */
    fun handleCroppedImage(cropResult: CropImageView.CropResult) {
        val uri = cropResult.uriContent
        if (uri != null) {
            Log.d(TAG, "onActivityResult: $uri")
            val filePath = ImageCropper.getPathFromUri(requireActivity(), uri)
            Log.d(TAG, "handleCroppedImage: $filePath")
            if (!MediaTypes.isImage(filePath)) {
                AppUtils.showWarning(requireActivity(), "Invalid Image")
            } else {
                Log.d(TAG, "onActivityResult: $filePath")
                addAndUploadAttachment(filePath)
            }
        }
    }

    /**
     * The file shows as a local item at once, and the upload starts 300 ms later on the IO
     * dispatcher. The layout transition is removed so the strip appears without animation;
     * resetInput and updateSendState put one back.
     */
    fun addAndUploadAttachment(
        filePath: String?,
        uri: String? = null
    ) {
        Log.d(TAG, "addAndUploadAttachment: ")
        binding.layoutInput.layoutTransition = null
        attachmentSheet?.dismiss()
        attachmentAdapter?.addAttachment(
            Attachment(filePath, null, uri)
        )
        binding.rvAttachments.smoothScrollToPosition(attachmentAdapter?.itemCount ?: 0)
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            uploadFile(filePath)
        }
    }

    /**
     * The intent ends with action ACTION_OPEN_DOCUMENT for any type. A failure to launch is only
     * printed.
     */
    private fun openDocumentPicker() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            documentLauncher!!.launch(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks any audio type; the result arrives in handleFilePicked through audioLauncher.
     */
    fun openAudioPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*"
        audioLauncher.launch(intent)
    }

    /**
     * Registered from onViewCreated. A picked document is refused when the same content uri is
     * already in the strip or when its resolved path is not a supported type. Otherwise it is
     * uploaded with its uri kept, which makes the duplicate check work for the next pick.
     */
    private fun startPickerLauncher() {
        documentLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    try {
                        val uri = result.data!!.data
                        Log.d(
                            TAG,
                            "setResultLauncherForDocs: $uri"
                        )
                        if (attachmentAdapter?.getItems()?.firstOrNull { it.contentUri == uri.toString() } != null) {
                            AppUtils.showMessage(requireActivity(), "File already added")
                            return@registerForActivityResult
                        }
                        val filePath = FileUtils.getPath(requireActivity(), uri!!)
                        if (!MediaTypes.isSupported(filePath)) {
                            AppUtils.showMessage(requireActivity(), "File type not supported")
                            return@registerForActivityResult
                        }
                        Log.d(TAG, "onViewCreated: $filePath")
                        Log.d(TAG, "onViewCreated: $filePath")
                        addAndUploadAttachment(filePath, uri.toString())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * Audio picks resolve their path through UriPathResolver and are not checked for duplicates.
     * An unsupported type is refused with a message.
     */
    private fun handleFilePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d(TAG, ": RESULT_OK")
            val intent = result.data
            val uri = intent?.data
            if (uri != null) {
                Log.d(TAG, "uri: $uri")
                val pickedPath = UriPathResolver.getInstance().getPath(requireActivity(), uri)
                if (!MediaTypes.isSupported(pickedPath)) {
                    AppUtils.showMessage(requireActivity(), "File type not supported")
                    return
                }
                addAndUploadAttachment(pickedPath)
            }
        }
    }

    /**
     * Starts a track from the beginning. The previous item's views are reset first: seek bar to 0,
     * play icon and, with resetPrevious, its label back to the full duration of the attachment at
     * playingIndex. Then this item's views become current. position must index attachmentAdapter's
     * items, since that duration lookup reads them.
     */
    fun playAudio(
        position: Int,
        ibPlayPause: AppCompatImageButton,
        audioDuration: AppCompatTextView,
        audioSeekBar: AppCompatSeekBar,
        audioPath: String,
        resetPrevious: Boolean = true
    ) {
        try {
            Log.d(TAG, "playAudio: $position")
            this.audioSeekBar?.progress = 0
            audioPlayPause?.setImageResource(R.drawable.ic_n_play)
            // restore the full duration on the previously played item
            if (playingIndex >= 0 && resetPrevious) {
                this.audioDuration?.text =
                    AppUtils.formatDuration(
                        AppUtils.getMediaDuration(
                            requireActivity() as AppCompatActivity,
                            attachmentAdapter?.getItems()?.get(playingIndex)?.filePath
                        ).toInt()
                    ).toString()
            }

            this.audioSeekBar = audioSeekBar
            this.audioPlayPause = ibPlayPause
            this.audioDuration = audioDuration

            releasePlayer()
            playingIndex = position
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                releasePlayer()
                audioSeekBar.progress = 0
                playbackStopping = true
                ibPlayPause.setImageResource(R.drawable.ic_n_play)
                Log.d(TAG, "already playing stopped: ")
            }
            if (!playbackStopping) {
                if (mediaPlayer == null) {
                    Log.d(TAG, "new instance: ")
                    mediaPlayer = MediaPlayer()
                }
                // prepare() blocks until the file is ready, so the duration is known before the
                // seek bar's maximum is set and playback starts. A bad path throws, and the catch
                // only prints it.
                mediaPlayer!!.setDataSource(audioPath)
                ibPlayPause.setImageResource(R.drawable.ic_n_pause)
                mediaPlayer!!.prepare()
                mediaPlayer!!.isLooping = false
                audioSeekBar.max = mediaPlayer!!.duration
                mediaPlayer!!.start()
                // On completion the player is freed and the item returns to a zero seek bar, its
                // full duration and the play icon.
                mediaPlayer!!.setOnCompletionListener {
                    Log.d(TAG, "completed: ")
                    releasePlayer()
                    this.audioSeekBar?.progress = 0
                    this.audioDuration?.text =
                        AppUtils.formatDuration(
                            AppUtils.getMediaDuration(
                                requireActivity() as AppCompatActivity,
                                audioPath
                            ).toInt()
                        ).toString()
                    ibPlayPause.setImageResource(R.drawable.ic_n_play)
                }
                startProgressTimer(audioDuration, audioSeekBar)
            }
            playbackStopping = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a player, the item starts; on the same position it pauses or resumes; on another
     * position it switches. Example: a tap on item 2 plays it, a second tap pauses it, and a tap
     * on item 3 releases the player and plays item 3. Resuming builds a new progress timer over
     * the track's full duration.
     */
    fun togglePlayback(
        position: Int,
        ibPlayPause: AppCompatImageButton,
        audioDuration: AppCompatTextView,
        audioSeekBar: AppCompatSeekBar,
        audioPath: String
    ) {
        if (mediaPlayer == null) {
            playAudio(position, ibPlayPause, audioDuration, audioSeekBar, audioPath)
        } else if (playingIndex == position) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                Log.d(TAG, "handleAudioPlayPause: ")
                mediaPlayer?.pause()
                ibPlayPause.setImageResource(R.drawable.ic_n_play)
                cancelProgressTimer()
                return
            }
            mediaPlayer?.start()
            ibPlayPause.setImageResource(R.drawable.ic_n_pause)
            startProgressTimer(audioDuration, audioSeekBar)
        } else {
            playAudio(position, ibPlayPause, audioDuration, audioSeekBar, audioPath)
        }
    }

    /**
     * Builds a multipart body under the 'files' field. The mime type is a family (image/, audio/,
     * otherwise application/) followed by the file's extension. A video also gets a generated
     * thumbnail as a second part with the same mime type. Upload progress goes to the attachment
     * item matched by path.
     */
    private fun uploadFile(
        filePath: String?
    ) {
        Log.d(TAG, "filePath: $filePath")
        val fileParts = ArrayList<MultipartBody.Part>()
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            val builder = StringBuilder()
            builder.append(
                when {
                    MediaTypes.isImage(filePath) -> {
                        "image/"
                    }

                    MediaTypes.isAudio(filePath) -> {
                        "audio/"
                    }

                    else -> {
                        "application/"
                    }
                }
            )
            builder.append(MediaTypes.getExtension(filePath))
            val fileType = builder.toString()
            val requestFile = ProgressRequestBody(
                file,
                fileType,
                object : ProgressRequestBody.UploadListener {
                    override fun onProgressUpdate(percentage: Int) {
                        Log.d(TAG, "onProgressUpdate: $percentage")
                        attachmentAdapter?.updateProgress(filePath, percentage)
                    }
                }
            )
            val body = MultipartBody.Part.createFormData("files", MediaTypes.getFileName(filePath), requestFile)
            fileParts.add(body)

            // videos are uploaded together with a thumbnail image
            if (MediaTypes.isVideo(MediaTypes.getExtension(filePath))) {
                val thumbnailPath = AppUtils.createVideoThumbnail(
                    requireActivity() as AppCompatActivity,
                    AppUtils.getUriFromPath(filePath)
                )
                Log.d(TAG, "updateMessageMedia: $thumbnailPath")
                val requestBody = File(thumbnailPath).asRequestBody(fileType.toMediaTypeOrNull())
                val thumbnailBody =
                    MultipartBody.Part.createFormData("files", MediaTypes.getFileName(thumbnailPath), requestBody)
                fileParts.add(thumbnailBody)
            }
        }
        // A null or empty path sends nothing and leaves the item's status as it is.
        if (!fileParts.isEmpty()) {
            ApiClient.getInstance(false).create(ApiService::class.java).uploadFiles(fileParts)
                .enqueue(object : Callback<UploadResponse> {
                    // Tags the server asset with the local file path before collecting it for the
                    // next send.
                    private fun addAsset(asset: AssetModel) {
                        asset.localPath = filePath
                        attachments.add(asset)
                    }

                    override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                        Log.d(TAG, "onResponse: $attachments")
                        LoadingDialog.hide()
                        if (!response.body()?.files.isNullOrEmpty()) {
                            val firstAsset = response.body()?.files?.get(0)
                            if (firstAsset != null) {
                                Log.d(this.logTag, "onResponse: Asset adding:")
                                val receivedAttachments = response.body()?.files
                                // For a video with two or more returned files, the image's url
                                // becomes the video's thumbnailUrl, the local duration is
                                // attached, and only the video asset is kept. Without an image
                                // part, the first file is kept.
                                if (MediaTypes.isVideo(filePath) && (receivedAttachments?.size
                                        ?: 0) >= 2
                                ) {
                                    val image =
                                        receivedAttachments?.firstOrNull { it.type == "image" }
                                    if (image != null) {
                                        val video =
                                            receivedAttachments.firstOrNull { it.type == "video" }
                                        video?.thumbnailUrl = image.url
                                        video?.duration = AppUtils.getMediaDuration(
                                            requireActivity() as AppCompatActivity,
                                            filePath
                                        )
                                        video?.let {
                                            addAsset(it)
                                        }
                                    } else {
                                        addAsset(receivedAttachments!![0])
                                    }
                                } else {
                                    addAsset(receivedAttachments!![0])
                                }
                                Log.d(TAG, "Asset size: ${attachments.size}")
                                // FINISHED lets sendMessage go ahead, and updateSendState shows
                                // the send button.
                                attachmentAdapter?.updateUploadStatus(filePath, UploadStatus.FINISHED)
                                updateSendState()
                            }
                        }
                        Analytics2.messageAttachmentUploadSucceeded(
                            channel,
                            replyMessage?.uuid,
                            File(filePath).length(),
                            MediaTypes.getFileType(filePath)
                        )
                    }

                    // A FAILED item does not block sendMessage, which checks only for STARTED; its
                    // asset never reaches attachments.
                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        Log.d(TAG, "onFailure: " + t.message)
                        if (filePath != null) {
                            attachmentAdapter?.updateUploadStatus(filePath, UploadStatus.FAILED)
                        }
                    }
                })
        }
    }

    /**
     * Same reversed layout as the main list, with a new adapter each time reply mode opens. The
     * listener on the enclosing scroll view only logs.
     */
    private fun setupReplyList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.rvReplies.layoutManager = linearLayoutManager
        replyAdapter =
            MessageAdapter(requireActivity() as AppCompatActivity, this, arrayListOf())
        binding.rvReplies.adapter = replyAdapter
        binding.scrollReplies.setOnScrollChangeListener(ScrollStateListener())
    }

    /**
     * Adds two listeners to the activity's root content view. KeyboardVisibilityListener scrolls
     * the main list to the newest message when the keyboard opens. The lambda clears emojiVisible
     * when the keyboard covers under 15% of the root height.
     */
    private fun setupKeyboardListener() {
        val contentView =
            requireActivity().findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = contentView.getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(rootView, this))
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            // Example: with a root view 2000 px tall, a gap of under 300 px below the visible
            // frame counts as a closed keyboard.
            val keyboardHeight = rootView.rootView.height - visibleFrame.bottom
            // a closed keyboard also closes the emoji popup
            if (keyboardHeight < rootView.rootView.height * 0.15 && emojiVisible) {
                emojiVisible = false
            }
        }
    }

    /**
     * The popup is attached to the chat input but used for reactions. A picked emoji is sent as a
     * reaction to reactionTarget with its alias name and HTML hex code. The popup then closes, the
     * input text is cleared and the keyboard is hidden.
     */
    fun setupEmojiPicker() {
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.rootLayout)
            .setOnEmojiClickListener(object : OnEmojiClickListener {
                override fun onEmojiClick(imageView: EmojiImageView, emoji: Emoji) {
                    Log.d(this.logTag, "onEmojiClick: ${emoji.unicode}")
                    if (!emoji.unicode.isNullOrEmpty()) {
                        val emojiName = EmojiParser.parseToAliases(emoji.unicode)
                        SocketManager.instance.sendReaction(
                            emojiName,
                            channel?.uuid,
                            reactionTarget?.uuid,
                            EmojiParser.parseToHtmlHexadecimal(emoji.unicode)
                        )
                        emojiPopup.dismiss()
                        binding.edtChat.setText("")
                        AppUtils.hideKeyboard(requireActivity() as AppCompatActivity)
                        Log.d(this.logTag, "onEmojiClick: ${AppUtils.toUnicodeString(emoji.unicode)}")
                        logReaction(
                            emoji.unicode,
                            reactionTarget?.uuid,
                            "emoji_picker",
                            "added"
                        )
                    }
                }
            }).build(binding.edtChat)
    }

    /**
     * Turns the emoji into its alias without colons and into its hex code without the entity
     * markers before logging. replyMessage supplies the thread context.
     */
    fun logReaction(emoji: String?, messageId: String?, source: String, action: String) {
        val emojiTrunc: String = EmojiParser.parseToAliases(emoji)
        val emojiUnicode = EmojiParser.parseToHtmlHexadecimal(emoji)?.replace("&#x", "")?.replace(";", "")
        Analytics2.reactionSelected(
            channel,
            emojiUnicode,
            replyMessage?.uuid,
            messageId,
            emojiTrunc.replace(":", ""),
            source,
            action
        )
    }

    fun logReplyOpen(from: String?) {
        Analytics2.messageReplyButtonTapped(channel, replyMessage?.uuid, from)
    }

    /**
     * Two watchers run on every edit. MentionTextWatcher handles mentions and calls
     * triggerLinkPreviews; this one updates the send button and calls handleLinkPreviews again
     * only when the length changed. An edit that keeps the same length skips that second call.
     */
    private fun setupMessageTextWatcher() {
        var previousLength = 0
        binding.edtChat.addTextChangedListener(MentionTextWatcher(Ref.IntRef(), Ref.IntRef(), this))
        binding.edtChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendState()
                if ((s?.length ?: 0) != previousLength) {
                    handleLinkPreviews()
                }
            }
        })
    }

    /**
     * The strip's adapter starts empty. addAndUploadAttachment, updateSendState, sendMessage and
     * playAudio all read it afterwards.
     */
    fun setupAttachmentList() {
        attachmentAdapter = AttachmentAdapter(
            requireActivity() as AppCompatActivity,
            ArrayList(),
            this
        )
        binding.rvAttachments.adapter = attachmentAdapter
    }

    /**
     * The send button is hidden only when there are no attachment items and no text, and then the
     * input outline is removed. Any text or any item, even a failed one, shows it with a 1 dp
     * outline.
     */
    fun updateSendState() {
        if (attachmentAdapter?.getItems().isNullOrEmpty()) {
            if (binding.edtChat.text.isNullOrEmpty()) {
                binding.layoutInput.layoutTransition = LayoutTransition()
                binding.ibSend.visibility = View.GONE
                binding.cardInput.strokeWidth = AppUtils.dpToPx(0.0f).toInt()
                return
            }
        }
        binding.cardInput.strokeWidth = AppUtils.dpToPx(1.0f).toInt()
        binding.ibSend.visibility = View.VISIBLE
    }

    /**
     * Does nothing without a player. Otherwise it stops and frees the player, and the next
     * playAudio builds a new one.
     */
    fun releasePlayer() {
        Log.d(TAG, "cleared: ")
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    //region Receive Socket Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketDeleteEvent(messageDeleted: MessageDeleted) {
        // A hard delete reloads the channel and removes the row from the main list only. A soft
        // delete marks the row in both lists through markDeleted.
        if (messageDeleted.messageUuid.isNullOrEmpty()) return
        var index = -1
        if (messageDeleted.hardDelete) {
            loadChannelState()
            index = messageAdapter?.getMessages()
                ?.indexOfFirst { it.uuid.equals(messageDeleted.messageUuid) } ?: -1
            if (index >= 0) {
                messageAdapter?.removeAt(index)
            }
            return
        }
        updateEmptyState()
        if (inReplyMode) {
            replyAdapter?.let { adapter ->
                val replyIndex = adapter.getMessages().indexOfFirst { it.uuid.equals(messageDeleted.messageUuid) }
                if (replyIndex >= 0) {
                    adapter.markDeleted(replyIndex, messageDeleted)
                }
            }
        }
        messageAdapter?.let { adapter ->
            index = adapter.getMessages().indexOfFirst { it.uuid.equals(messageDeleted.messageUuid) }
            if (index >= 0) {
                adapter.markDeleted(index, messageDeleted)
            }
        }
    }

    /**
     * Example sequence: DISCONNECTED shows 'Trying to connect' once, further DISCONNECTED events
     * are ignored, and the next CONNECTED shows 'Connected'. Both toasts need the fragment to be
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketEvent(socketEventsEnum: SocketEvent) {
        when (socketEventsEnum) {
            SocketEvent.CONNECTED -> {
                socketConnected = true
                reconnected = true
                if (resumed && wasDisconnected) {
                    AppUtils.showMessage(requireActivity(), "Connected")
                }
                wasDisconnected = false
            }

            SocketEvent.DISCONNECTED -> {
                socketConnected = false
                if (wasDisconnected) return
                wasDisconnected = true
                if (resumed) {
                    AppUtils.showMessage(requireActivity(), "Trying to connect")
                }
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketLinkUpdated(linkPreview: LinksPreviewUpdated) {
        // Applies the server's preview to the matching message in the reply list, in reply mode,
        // and in the main list. Messages not loaded in either list are ignored.
        if (linkPreview.messageUuid.isNullOrEmpty()) return
        updateEmptyState()
        if (inReplyMode) {
            replyAdapter?.let { adapter ->
                val replyIndex = adapter.getMessages().indexOfFirst { it.uuid.equals(linkPreview.messageUuid) }
                if (replyIndex >= 0) {
                    adapter.updateLinkPreview(replyIndex, linkPreview)
                }
            }
        }
        messageAdapter?.let { adapter ->
            val index = adapter.getMessages().indexOfFirst { it.uuid.equals(linkPreview.messageUuid) }
            if (index >= 0) {
                adapter.updateLinkPreview(index, linkPreview)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketMessageEvent(messageModel: MessageModel) {
        Log.d(
            TAG,
            "onSocketMessageEvent: " + messageModel.createdBy?.id + " : " + UserSession.getUserId()
        )
        // Messages without a uuid or for another channel are dropped. A message whose meta grants
        // canSend marks the channel sendable and reloads it. In reply mode, a reply to the open
        // root is added to the thread and counted, and the thread scrolls down when the current
        // user sent it.
        if (messageModel.uuid.isNullOrEmpty()) return
        if (!channel?.uuid.equals(messageModel.channel?.uuid)) return
        if (messageModel.meta?.permissions?.canSend ?: false) {
            channel?.canSend = true
            loadChannelState()
        }
        if (inReplyMode) {
            if (messageModel.parentUuid.equals(replyMessage?.uuid)) {
                replyCount++
                updateReplyCount()
                Log.d("MessageAdapter", "onSocketMessageEvent: ")
                (binding.rvReplies.adapter as MessageAdapter).addMessage(messageModel)
                Log.d(
                    TAG,
                    "onSocketMessageEvent: " + messageModel.createdBy?.id + " : " + UserSession.getUserId()
                )
                if (messageModel.createdBy?.id?.equals(UserSession.getUserId()) ?: false) {
                    binding.scrollReplies.post {
                        binding.scrollReplies.fullScroll(View.FOCUS_DOWN)
                        binding.edtChat.requestFocus()
                    }
                }
            }
        }
        messageAdapter?.let { adapter ->
            // a reply only updates its parent in the main list
            val parentIndex = adapter.getMessages().indexOfFirst { it.uuid != null && it.uuid.equals(messageModel.parentUuid) }
            if (parentIndex >= 0) {
                adapter.updateThreadReply(parentIndex, messageModel.createdBy)
                return
            }
            // Any other message joins the main list. The first one clears the empty state, and the
            // user's own message scrolls to position 0, the newest end.
            adapter.addMessage(messageModel)
            if (adapter.getMessages().size == 1) {
                updateEmptyState()
            }
            if (messageModel.createdBy?.id?.equals(UserSession.getUserId()) ?: false) {
                binding.rvMessages.scrollToPosition(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketReactionEvent(reaction: ReactionEvent) {
        // Updates the reaction in whichever lists hold the message. Then, while a header fragment
        // exists, its chips are redrawn from replyMessage; with replyMessage null, setReactions
        // returns at once.
        if (reaction.messageUuid.isNullOrEmpty()) return
        updateEmptyState()
        if (inReplyMode) {
            replyAdapter?.let { adapter ->
                val replyIndex = adapter.getMessages().indexOfFirst { it.uuid.equals(reaction.messageUuid) }
                if (replyIndex >= 0) {
                    adapter.updateReaction(replyIndex, reaction)
                }
            }
        }
        messageAdapter?.let { adapter ->
            val index = adapter.getMessages().indexOfFirst { it.uuid.equals(reaction.messageUuid) }
            if (index >= 0) {
                adapter.updateReaction(index, reaction)
            }
            val flowLayout = parentMessageFragment?.binding?.flowReactions
            if (flowLayout != null) {
                setReactions(replyMessage, flowLayout)
            }
        }
    }
    //endregion


    /** The names other chat classes use for this screen's state. */
    val isInReplyMode: Boolean get() = inReplyMode
    /**
     * Writable so that KeyboardVisibilityListener can clear the flag after the keyboard opens.
     */
    var isEmojiVisible: Boolean
        get() = emojiVisible
        set(value) {
            emojiVisible = value
        }
    val parentMessage: MessageModel? get() = replyMessage
    val channelId: String? get() = channel?.uuid
    val callbacksByCode: HashMap<Int, (Int) -> Unit> get() = positionCallbacks

    fun showMessageActions(message: MessageModel) = showMessageOptions(message)

    fun renderReactions(message: MessageModel?, flowLayout: FlowLayout) = setReactions(message, flowLayout)

    fun startReactionPicker(activity: AppCompatActivity, message: MessageModel) = showReactionPicker(activity, message)

    fun resetAudioState() = resetRecordingUi()

    fun openAttachmentSheet() = openChooseAttachment()

    fun triggerLinkPreviews() = handleLinkPreviews()

    fun onRecordingTimerFinish() = resetRecordingUi()

    /** The chooser's callback: audio opens the audio picker, anything else the document picker. */
    fun chooserCallback(isAudio: Boolean): (CallbackResult) -> Unit = ChooserCallback(isAudio, this)

    /** The actions sheet's "add reaction" opens the emoji picker for the message. */
    private fun reactionPickerOnDismiss(message: MessageModel) = object : MessageActionsFragment.DismissCallback {
        override fun onDismissed(dismissed: Boolean) {
            // Posts to the main looper 200 ms later. The dismissed flag is not consulted, so the
            // picker opens on every onDismissed call.
            Handler(Looper.getMainLooper()).postDelayed({ startReactionPicker(requireActivity() as AppCompatActivity, message) }, 200)
        }
    }

    /** The crop settings: a rectangle, written to the crop output uri. */
    private fun cropOptions(outputUri: android.net.Uri?) =
        CropImageOptions(cropShape = CropImageView.CropShape.RECTANGLE, customOutputUri = outputUri)

    /**
     * Only logs the scroll direction and when the bottom is reached, that is when scrollY equals
     * the child's height minus the view's height. It changes no state.
     */
    private class ScrollStateListener
        : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            if (scrollY > oldScrollY) {
                Log.i(LogTags.tagOf(this), "Scroll DOWN")
            }
            if (scrollY < oldScrollY) {
                Log.i(LogTags.tagOf(this), "Scroll UP")
            }
            if (v != null && scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                Log.i(LogTags.tagOf(this), "BOTTOM SCROLL")
            }
        }
    }

    /**
     * The two IntRefs hold the text length before and after each edit. A shorter text counts as a
     * deletion and is reported to mentionsFragment with the cursor's end.
     */
    private class MentionTextWatcher(
        private val beforeLength: Ref.IntRef,
        private val afterLength: Ref.IntRef,
        private val messageFragment: MessageFragment
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            afterLength.element = s?.length ?: 0
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            Log.d(LogTags.tagOf(this), "beforeTextChanged: ")
            beforeLength.element = s?.length ?: 0
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                afterLength.element = s?.length ?: 0

                if (beforeLength.element > afterLength.element) {
                    messageFragment.mentionsFragment?.onTextDeletion(messageFragment.binding.edtChat.selectionEnd)
                }

                // While MentionsFragment suppresses text changes, the send state, mention search
                // and link preview steps are skipped; deletions have already been reported.
                if (MentionsFragment.isSuppressTextChange()) {
                    return
                }

                Log.d(LogTags.tagOf(this), "onTextChanged: $s")
                Log.d(
                    LogTags.tagOf(this),
                    "onTextChanged: startIndex $start : ${if ((s?.length ?: 0) > start) s.toString()[start] else ""}"
                )


                val binding = messageFragment.binding
                val input = binding.edtChat.text.toString()
                messageFragment.updateSendState()


                // An '@' at the changed index starts a mention only when it begins the input or
                // follows a space. For example, typing '@' into "hi " gives start 3, and the space
                // at index 2 qualifies.
                if (input.length > start && input[start] == '@' && (start == 0 || input[start - 1] == ' ')) {
                    messageFragment.mentionsFragment?.mentionInProgress = true
                    messageFragment.mentionsFragment?.cursorStart = start
                    Log.d(
                        LogTags.tagOf(this),
                        "onTextChanged: @ searching ${messageFragment.mentionsFragment?.mentionInProgress}"
                    )

                }

                // While a mention is in progress, the query runs from the '@' index to just past
                // the changed index. Example: input 'hi @al' with '@' at 3 and a change at 5 gives
                // substring(3, 6), which is '@al'.
                if (messageFragment.mentionsFragment?.mentionInProgress == true) {
                    Log.d(
                        LogTags.tagOf(this),
                        "onTextChanged: search index ${messageFragment.mentionsFragment?.cursorStart} : ${input.substring(
                            messageFragment.mentionsFragment?.cursorStart!!,
                            if (start + 1 <= input.length) start + 1 else start
                        )}"
                    )
                    messageFragment.mentionsFragment?.onQueryChanged(input.substring(
                        messageFragment.mentionsFragment?.cursorStart!!,
                        if (start + 1 <= input.length) start + 1 else start
                    ))
                }


                val commentInput = binding.edtChat.text
                // Clearing the input hides the link preview card; refilling it does not show it again here.
                if(commentInput.isNullOrEmpty()){
                    binding.cardLinkPreview.visibility = View.GONE
                }
                messageFragment.triggerLinkPreviews()
            } catch (ex: Exception) {
                // Exceptions are printed and swallowed, so an edit never fails here.
                ex.printStackTrace()
            }
        }

    }

    /**
     * Ticks each second with the remaining time and shows the elapsed seconds. At the end it calls
     * onRecordingTimerFinish, which stops the recorder without uploading.
     */
    private class RecordingTimer(
        private val millisInFuture: Ref.LongRef,
        private val messageFragment: MessageFragment

    ) : CountDownTimer(millisInFuture.element, 1000L) {
        override fun onTick(millisRemaining: Long) {
            messageFragment
                .binding
                .txtAudioDuration
                .text =
                AppUtils.formatDuration(((millisInFuture.element - millisRemaining) / 1000).toInt())
            // Update UI with the formatted time
        }

        override fun onFinish() {
            messageFragment.onRecordingTimerFinish()
        }
    }

    /**
     * Counts the keyboard as open when the part of the root height outside the visible frame is at
     * least 148 dp. Example: a root 2400 px tall at density 2.75 gives a threshold of 407 px, and
     * a visible frame 1500 px tall leaves 900 px covered, so it is open.
     */
    private class KeyboardVisibilityListener(
        private val view: View,
        private val messageFragment: MessageFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var keyboardOpen = false
        private val visibleFrame = Rect()
        /**
         * baseHeightDp plus 48 gives the 148 dp threshold used in onGlobalLayout.
         */
        private val baseHeightDp = 100
        private val keyboardThresholdDp = baseHeightDp + 48

        override fun onGlobalLayout() {
            val threshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                keyboardThresholdDp.toFloat(),
                view.resources.displayMetrics
            )

            view.getWindowVisibleDisplayFrame(visibleFrame)
            val height = view.rootView.height
            val isOpened = (height - (visibleFrame.bottom - visibleFrame.top)) >= threshold

            // Only a change of state acts. When the keyboard opens, after 100 ms the main list
            // scrolls to position 0 unless the emoji popup or reply mode is active, and the emoji
            // flag is cleared either way.
            if (isOpened == keyboardOpen) {
                if (keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                }
                return
            }

            keyboardOpen = isOpened

            if (keyboardOpen) {
                Handler(Looper.getMainLooper()).postDelayed({
                    scrollToTopIfIdle(messageFragment)
                }, 100)
            }


            Log.d(LogTags.tagOf(this), "onGlobalLayout: $keyboardOpen")
        }

        private fun scrollToTopIfIdle(messageFragment: MessageFragment) {

            if (!(messageFragment.isEmojiVisible || messageFragment.isInReplyMode)) {
                messageFragment.binding.rvMessages.scrollToPosition(0)

            }
            messageFragment.isEmojiVisible = false

        }
    }

    /**
     * The CallbackResult is not read; isAudio alone chooses between the audio picker and the
     * document picker, and neither path asks for storage permission here.
     */
    private class ChooserCallback(
        private val isAudio: Boolean,
        private val messageFragment: MessageFragment
    ) : (CallbackResult) -> Unit {
        override fun invoke(item: CallbackResult) {
            onToggle(item)
        }

        fun onToggle(item: CallbackResult) {
            if (isAudio) {
                messageFragment.openAudioPicker()
            } else {
                messageFragment.onDocumentClick()
            }
        }


    }

    /**
     * Opens AudioRoomsActivity for the chosen member with the current channel, under the CHANNEL
     * and USER extras.
     */
    class InviteMemberListener(private val messageFragment: MessageFragment) :
        MemberPicker.MemberSelectListener {
        override fun onMemberSelected(member: Mention) {
            messageFragment.startActivity(
                Intent(
                    messageFragment.requireActivity(),
                    AudioRoomsActivity::class.java
                )
                    .putExtra("CHANNEL", messageFragment.channel)
                    .putExtra("USER", member)
            )

        }

    }

    companion object {
        /**
         * These keys must match the ones read in onViewCreated (CHANNEL, ENTITY) and in
         * handleNotificationExtras (NOTIFICATION_EXTRAS). A null notificationExtras makes
         * handleNotificationExtras return at once.
         */
        fun newInstance(
            entity: EntityActivityStatus?,
            channel: ChannelModel?,
            notificationExtras: Bundle?
        ): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putParcelable("CHANNEL", channel)
            bundle.putParcelable("ENTITY", entity)
            bundle.putBundle("NOTIFICATION_EXTRAS", notificationExtras)
            fragment.arguments = bundle
            return fragment
        }
    }
}
