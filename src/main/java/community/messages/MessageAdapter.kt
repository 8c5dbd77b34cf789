package community.messages

import app.adapters.LoaderHolder
import app.adapters.FilesAdapter
import app.adapters.FilesAdapter2
import app.adapters.MessageItemAdapter
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cylara.MessageActionsFragment
import app.cylara.MessageFragment
import cylara.UserSheetFragment
import app.binding.LoaderItemBinding
import app.binding.MessageItemBinding2
import java.util.regex.Matcher
import java.util.regex.Pattern
import models.AssetModel
import models.LinksPreviewUpdated
import models.Mention
import models.MessageDeleted
import models.MessageModel
import models.ReactionEvent
import models.ReactionsModel
import text.TextRenderer
import app.notifications.Analytics2
import app.utils.AppUtils
import utils.ImageCropper
import utils.MediaTypes
import utils.UserSession

class MessageAdapter(
    // UI context used for opening dialogs, inflating views, and resolving resources.
    val activity: AppCompatActivity,

    // Owning message fragment; source of reply-mode callbacks and actions.
    val messageFragment: MessageFragment,

    // Backing message list source for classic RecyclerView rendering.
    var messageList: ArrayList<MessageModel>,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var viewTypeMessage: Int = 0
    private val viewTypeLoading: Int = 1

    private var hasLoading: Boolean = false

    // When true, row clicks are ignored (set while a mention span handles a tap)
    private var suppressClicks: Boolean = false

    private val TAG = "MessageAdapter"

    private val diffCallback = MessageDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    // Compares messages by id and content for the list differ.
    private class MessageDiffCallback : DiffUtil.ItemCallback<MessageModel>() {

        // Content changed when message equality fails (used by DiffUtil to animate changes)
        override fun areContentsTheSame(oldItem: MessageModel, newItem: MessageModel): Boolean {
            return oldItem == newItem
        }

        // Determines whether two messages represent the same underlying message.
        override fun areItemsTheSame(oldItem: MessageModel, newItem: MessageModel): Boolean {
            // The same id means the same row, and areContentsTheSame then decides whether that row
            // is rebound.
            return oldItem.id.equals(newItem.id)
        }
    }

    // Appends a batch of messages, applying the reaction limit to each, and submits the new list.
    fun addMessages(newMessages: List<MessageModel>) {

        // Create a mutable copy of the current list
        val newList = ArrayList<MessageModel>()

        // Always start with existing items
        newList.addAll(messageList)

        // Append new messages with reaction limit applied
        for (message in newMessages) {
            // A new list is built instead of appending to messageList, because AsyncListDiffer
            // ignores a submitList call with the list it already holds.
            newList.add(applyReactionLimit(message))
        }

        // Update internal reference
        messageList = newList

        // Submit new list to DiffUtil for efficient UI update
        differ.submitList(newList)
    }

    // Flags whether the message has at most ten reaction groups and returns the same model.
    fun applyReactionLimit(message: MessageModel): MessageModel {
        val reactions = AppUtils.groupReactions(message.reactions)
        // Example: 10 reaction groups sets reactionsLimited to true, and 11 sets it to false. The
        // message is changed in place and returned for chaining, and groupReactions must not
        // return null.
        message.reactionsLimited = reactions!!.size <= 10
        return message
    }

    /////////////////  Loader ///////////////////////////////////////////////////////////////
    // Loader is currently the only non-message custom row type rendered by this adapter.

    // Inserts a loading row at the end of the current list and announces it inserted.
    fun addLoadingItem() {
        // Must be set before the insert, because binding the new last row reads hasLoading through
        // getItemViewType.
        this.hasLoading = true
        val oldSize = this.messageList.size
        messageList.add(
            oldSize, MessageModel(isLoadingItem = true)
        )
        this.notifyItemInserted(oldSize)
    }

    fun bindText(
        activity: AppCompatActivity,
        item: MessageModel?,
        textView: AppCompatTextView,
        cardView: RelativeLayout? = null
    ) {
        // item and its text must be non-null. When extractUrl returns null, nothing is rendered.
        val extractedText: String? = AppUtils.extractUrl(item?.text!!)
        val renderer = TextRenderer.create(activity)

        // Mentions are applied after render because applyMentions replaces the text the renderer
        // set. It shows its words as plain text, so it reads the message's own text, not the
        // HTML-escaped one ("Q&A" would show as "Q&amp;A").
        extractedText?.let {
            renderer.render(textView, it)
            // The " \n" replacement puts a space before each line break. A mention at the end of a
            // line then splits off as its own word ending in ">", and the next word carries the
            // leading "\n", which trim removes.
            applyMentions(activity, item!!, item.text!!.replace("\n", " \n"), textView)
        }
    }

    // Removes the first loading row, if any.
    fun removeLoading() {
        // Cleared even when no loading row is found. Only the first loading row is removed.
        this.hasLoading = false
        if (this.messageList.size > 0) {
            var removableIndex = -1

            for ((index, item) in this.messageList.withIndex()) {
                if (item.isLoadingItem) {
                    removableIndex = index
                    break
                }
            }

            if (removableIndex >= 0) {
                this.messageList.removeAt(removableIndex)
                notifyItemRemoved(removableIndex)
            }
        }
    }

    private fun applyMentions(
        activity: AppCompatActivity,
        messageModel: MessageModel,
        content: String,
        field: AppCompatTextView
    ) {

        val mentionsFragment = messageFragment.mentionsFragment

        // Only rewrite the text when the message has mentions or contains a broadcast mention
        if (!messageModel.mentions.isNullOrEmpty() ||
            (mentionsFragment != null && mentionsFragment.isBroadcastMention(messageModel.text))
        ) {
            val words = content.split(" ").toMutableList()

            if (words.isNotEmpty()) {

                for ((index, word) in words.withIndex()) {
                    val cleanedWord = word.trim()

                    if (mentionsFragment != null && mentionsFragment.isBroadcastMention(cleanedWord)) {
                        // A broadcast token gets "< @" in place of its first "@" and a trailing "
                        // >", so buildMentionText turns it into a span just like a user mention.
                        words[index] = cleanedWord.replaceFirst("@", "< @")
                        words[index] += " >"
                        continue
                    }

                    // Convert escaped HTML to real tags
                    var processedWord = cleanedWord
                    // Turns "&lt;@id&gt;" into "<@id>" so escaped and plain mentions go through
                    // the same check below.
                    if (cleanedWord.startsWith("&lt;@") && cleanedWord.endsWith("&gt;")) {
                        processedWord =
                            cleanedWord.replaceFirst("&lt;@", "<@").replace("&gt;", ">")
                    }

                    // Only process if it's a real mention (<@userId>)
                    if (processedWord.startsWith("<@") &&
                        processedWord.endsWith(">") &&
                        mentionsFragment != null && !mentionsFragment.isBroadcastMention(processedWord)
                    ) {

                        // Example: "<@abc>" yields the key "abc" for the mentions map.
                        val userId = processedWord.replaceFirst("<@", "").replace(">", "")

                        // An id missing from the mentions map keeps its word as it is.
                        val user = messageModel.mentions?.get(userId) ?: continue

                        // The result is "< @username displayName >", or "< @username >" when there
                        // is no display name. findMentionedUser matches spans against the same two
                        // forms.
                        words[index] = if (user?.displayName.isNullOrEmpty()) {
                            "< @${user?.username}"
                        } else {
                            "< @${user?.username} ${user?.displayName}"
                        }

                        words[index] += " >"
                    }
                }
            }

            val messageAdapter = messageFragment.messageAdapter

            val modifiedText = messageFragment.mentionsFragment?.joinWords(words as ArrayList<String>)

            val spannable = buildMentionText(this.activity, messageAdapter, messageModel, modifiedText)

            field.text = spannable
        }
    }

    /**
     * Binds one message row. Placeholder rows show only the welcome layout.
     */
    class MessageViewHolder(
        private val activity: AppCompatActivity,
        private val messageFragment: MessageFragment,
        private val adapter: MessageAdapter,
        val binding: MessageItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(message: MessageModel, position: Int) {
            // Every view toggled in one branch is set again in the other, so a recycled row never
            // keeps another message's state.
            if (message.isPlaceholder) {
                binding.messageRoot.setBackgroundResource(0)
                binding.userImage.setImageResource(com.sudarshanclasses.courses.R.drawable.howler_og)
                binding.messageLayout.visibility = View.GONE
                binding.welcomeMessageLayout.visibility = View.VISIBLE
            } else {
                val typedValue = TypedValue()
                activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                // Restores the selectable background that a placeholder binding cleared with
                // setBackgroundResource(0), because row views are recycled.
                binding.messageRoot.setBackgroundResource(typedValue.resourceId)
                binding.messageLayout.visibility = View.VISIBLE
                binding.welcomeMessageLayout.visibility = View.GONE

                message.text?.let {
                    if (it.isEmpty()) {
                        binding.messageText.visibility = View.GONE
                    } else {
                        adapter.bindText(activity, message, binding.messageText, binding.messageRoot)
                        binding.messageText.visibility = View.VISIBLE
                    }

                } ?: run {
                    binding.messageText.visibility = View.GONE
                }


                var senderType: Int = message.sender?.type ?: 0
                // Sender type 1 gets padded name text and a rounded background. Other types clear
                // any background a recycled row may carry.
                if (senderType == 1) {
                    binding.nameText.text = " ${message.sender?.let { AppUtils.displayNameOf(it) }} "
                    binding.nameText.setBackgroundResource(com.sudarshanclasses.courses.R.drawable.shape_rounded_small)
                } else {
                    binding.nameText.text = message.sender?.let { AppUtils.displayNameOf(it) }
                    binding.nameText.setBackgroundResource(0) // remove background (no highlight)
                }

                binding.userImage.visibility = View.VISIBLE
                binding.initialsText.visibility = View.GONE
                ImageCropper.setAvatar(
                    binding.userImage,
                    message.sender?.avatar,
                    binding.initialsText,
                    AppUtils.displayNameOf(message.sender),
                    message.sender?.id
                )

                binding.timeText.text = AppUtils.formatTime(message.timestamp)
                // The reply count is hidden inside reply mode, and also when it is zero or null.
                if ((message.replyCount ?: 0) > 0 && !messageFragment.isInReplyMode) {
                    binding.repliesText.visibility = View.VISIBLE
                    binding.repliesText.text = message.replyCount?.let { AppUtils.formatReplyCount(it) }
                } else {
                    binding.repliesText.visibility = View.GONE
                }

                if (message.reactors.isNullOrEmpty()) {
                    binding.repliesList.visibility = View.GONE
                } else {
                    binding.repliesList.visibility = View.VISIBLE
                    binding.repliesList.adapter = MessageItemAdapter(activity, message.reactors!!, messageFragment)
                }

                binding.repliesText.setOnClickListener {
                    messageFragment.enterReplyMode(message, "reply_list")
                }

                if (!message.preview?.assets.isNullOrEmpty()) {
                    binding.filesList.visibility = View.VISIBLE

                    val imagesList = message.preview?.assets?.filter { MediaTypes.isImage(it.type) }

                    // Four or more images go into a grid of their own; the other files stay in the file list
                    if ((imagesList?.size ?: 0) >= 4) {
                        binding.cardImageAttachments.visibility = View.VISIBLE
                        binding.imageAttachmentsList.adapter =
                            FilesAdapter(activity, messageFragment, message, imagesList as ArrayList<AssetModel>)

                        // Show a list of n files, from asset provider
                        val filteredList = message.preview?.assets?.filter { !MediaTypes.isImage(it.type) }
                        binding.filesList.adapter =
                            FilesAdapter2(activity, messageFragment, message, filteredList as ArrayList<AssetModel>)
                    } else {
                        binding.cardImageAttachments.visibility = View.GONE
                        binding.filesList.adapter = FilesAdapter2(
                            activity,
                            messageFragment,
                            message,
                            message.preview?.assets as ArrayList<AssetModel>
                        )
                    }

                } else {
                    binding.filesList.visibility = View.GONE
                    binding.cardImageAttachments.visibility = View.GONE
                }

                if (message.reactions.isNullOrEmpty()) {
                    binding.flowReactions.visibility = View.GONE
                } else {
                    binding.flowReactions.visibility = View.VISIBLE
                    messageFragment.renderReactions(message, binding.flowReactions)
                }

                // The link card needs a visible first link with both a title and a cover
                if (message.preview?.links.isNullOrEmpty() ||
                    message.preview?.links?.get(0)?.visible == false ||
                    message.preview?.links?.get(0)?.siteTitle.isNullOrEmpty() ||
                    message.preview?.links?.get(0)?.cover.isNullOrEmpty()
                ) {
                    binding.cardLink.visibility = View.GONE
                    // Replaces any URL listener left over from a previous binding of this recycled
                    // view.
                    binding.cardLink.setOnClickListener {

                    }
                } else {
                    val linkPreview = message.preview?.links!![0]
                    binding.cardLink.visibility = View.VISIBLE
                    if (!linkPreview?.cover.isNullOrEmpty()) {
                        ImageCropper.setAvatar(binding.linkCover, linkPreview?.cover?.get(0))
                    } else {
                        binding.linkCover.setImageResource(com.sudarshanclasses.courses.R.drawable.default_avatar)
                    }

                    if (!linkPreview?.icons.isNullOrEmpty()) {
                        ImageCropper.setAvatar(binding.siteIcon, linkPreview?.icons?.get(0))
                    } else {
                        binding.siteIcon.setImageResource(com.sudarshanclasses.courses.R.drawable.default_avatar)
                    }
                    binding.siteNameText.text = linkPreview?.siteName
                    binding.siteTitleText.text = linkPreview?.siteTitle
                    binding.siteDescriptionText.text = linkPreview?.siteDescription

                    binding.cardLink.setOnClickListener {
                        linkPreview?.url?.let { AppUtils.openUrl(activity, it) }
                    }
                }

                if (message.preview?.loading != null) {
                    val showJoinCard = message.preview?.loading?.isLoading ?: false
                    // The join card shows only when preview.loading.isLoading is true, and
                    // resetPreviewState clears that flag.
                    if (showJoinCard == true) {
                        binding.cardJoinNow.visibility = View.VISIBLE
                        binding.cardJoinNow.setOnClickListener {

                            messageFragment.requestAudioPermission()
                        }
                    } else {
                        binding.cardJoinNow.visibility = View.GONE
                    }
                } else {
                    binding.cardJoinNow.visibility = View.GONE
                }

            }
        }
    }

    class MentionSpan(
        private var activity: AppCompatActivity,
        private var adapter: MessageAdapter?,
        private var message: MessageModel,
        private var mentionText: String?
    ) : ClickableSpan() {

        private fun handleSpanClick(message: MessageModel, chunk: String?) {
            val firstMention = findMentionedUser(message, chunk)

            adapter?.showUserSheet(activity, firstMention)
        }

        private fun findMentionedUser(message: MessageModel, chunk: String?): Mention? {
            var firstMention: Mention? = null

            // A message without mentions (a broadcast only) matches nothing. After trimming,
            // dropping every "@" and turning "&nbsp;" into a space, a chunk matches "username"
            // only when the display name is empty, and "username displayName" otherwise. No match
            // returns null.
            for ((_, mention) in message.mentions.orEmpty()) {
                if (mention.displayName.isNullOrEmpty()) {
                    if (chunk?.trim()?.replace("@", "")?.replace("&nbsp;", " ")
                            .equals(mention.username)
                    ) {
                        firstMention = mention
                        break
                    }
                }

                if (chunk?.trim()?.replace("@", "")?.replace("&nbsp;", " ")
                        .equals("${mention.username} ${mention.displayName}")
                ) {
                    firstMention = mention
                    break
                }
            }
            return firstMention
        }

        override fun onClick(p0: View) {
            Log.d("TAG", "onClickView: span")
            // A tap on a mention also reaches the TextView and row click listeners. This flag
            // makes handleClick ignore that same tap, and it is cleared 100 ms later on the main
            // thread.
            adapter?.suppressClicks = true

            handleSpanClick(message, mentionText)

            Handler(Looper.getMainLooper()).postDelayed(
                { adapter?.suppressClicks = false }, 100
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            // Trimmed here so later lookups compare without the spaces buildMentionText leaves
            // around the inner text.
            mentionText = mentionText?.trim()
            val mentionedUser = findMentionedUser(message, mentionText)

            // Type 1 gets the instructor colors. Otherwise the mentioned user's id is compared
            // with the session user, and every other mention gets the primary colors.
            val isInstructor = (mentionedUser?.type ?: 0) == 1

            if (isInstructor) {
                // Instructor mention
                ds.color = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.instructor_text)
                ds.bgColor = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.instructor_bg)
            } else {
                // Current user mention
                if (mentionedUser?.userId.equals(UserSession.getUserId())) {
                    ds.color = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.user_text)
                    ds.bgColor = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.user_bg)
                } else {
                    // Other non-instructor user
                    ds.color = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.colorPrimary40)
                    ds.bgColor = ContextCompat.getColor(activity, com.sudarshanclasses.courses.R.color.colorPrimary95)
                }
            }
        }
    }

    fun buildMentionText(activity: AppCompatActivity, adapter: MessageAdapter?, message: MessageModel, content: String?): SpannableStringBuilder {
        val sb = StringBuffer() // must be StringBuffer for appendReplacement
        val spannable = SpannableStringBuilder()

        // Regex to match mentions like: < @some text >
        val pattern = Pattern.compile("\\< @.*?\\ >")
        // The pattern needs "< @" and a closing " >" with a space before the bracket, which is
        // exactly the shape applyMentions writes. The lazy match keeps two mentions on one line
        // separate.
        val matcher = pattern.matcher(content)

        while (matcher.find()) {
            // appendReplacement adds the text since the previous match plus the replacement.
            // Clearing sb first leaves it holding only the new segment, and the start offset below
            // depends on that.
            sb.setLength(0) // clear buffer for reuse

            val match = matcher.group() // e.g. "< @username Display Name >"
            // Only the angle brackets are dropped, so a space stays on each side. For example, "<
            // @bob Bob Smith >" becomes " @bob Bob Smith ", and findMentionedUser trims it before
            // comparing.
            val innerText = match.substring(1, match.length - 1) // remove < and >

            // Replace the match with its inner text (removing < >)
            matcher.appendReplacement(sb, Matcher.quoteReplacement(innerText))

            // Add processed text to spannable
            spannable.append(sb.toString())

            // Calculate where this mention starts in spannable
            val start = spannable.length - innerText.length
            // The span starts innerText.length back from the end. Example: "hi < @bob > x" gives
            // sb "hi  @bob " (length 9) and inner " @bob " (length 6), so the span covers 3..9.
            // appendTail later adds " x".
            spannable.setSpan(
                MentionSpan(activity, adapter, message, innerText),
                start,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        sb.setLength(0)

        // Append the remaining text after last match
        matcher.appendTail(sb)
        spannable.append(sb.toString())

        return spannable
    }

    // Resets the preview loading state for the message at the given position and refreshes its row.
    fun resetPreviewState(position: Int) {
        // Setting isLoading to false makes the next bind hide cardJoinNow. The assignment is
        // skipped when preview or loading is null.
        this.messageList[position].preview?.loading?.isLoading = false
        this.notifyItemChanged(position)
    }

    // Writes freshly loaded link previews onto the message preview model and refreshes the row.
    fun setLinkPreview(at: Int, linkPreview: LinksPreviewUpdated) {
        // A message with no preview gets a new ReactionsModel that holds only these links.
        val previewModel = messageList[at].preview ?: ReactionsModel()
        previewModel.links = linkPreview.links
        messageList[at].preview = previewModel
        this.notifyItemChanged(at)
    }

    // Adds or removes a reaction through the fragment and refreshes the row.
    fun applyReaction(at: Int, reaction: ReactionEvent) {
        val msg: MessageModel = this.messageList[at]

        if (reaction.isAdd) {
            messageFragment.addReaction(msg, reaction)
        } else {
            messageFragment.removeReaction(msg, reaction)
        }

        // The reaction limit is recomputed only for messages not marked processed.
        if (!msg.isProcessed) {
            applyReactionLimit(msg)
        }

        this.notifyItemChanged(at)
    }

    // Increments the reply count and records the user once in the message's list.
    fun addReactor(at: Int, reactor: Mention?) {
        // The count rises on every call, even when the user is already listed or is null. The user
        // itself is added only once, matched by id.
        messageList[at].replyCount = (messageList[at].replyCount ?: 0) + 1
        val reactors = messageList[at].reactors ?: arrayListOf()
        val existingReactor = reactors.find {
            it.id.equals(reactor?.id)
        }

        if (existingReactor == null) {
            reactor?.let { reactors.add(it) }
            messageList[at].reactors = reactors
        }
        this.notifyItemChanged(at)
    }

    override fun getItemCount(): Int {
        // The count comes from the list last submitted to the differ, while binding and in-place
        // edits use messageList. Rows appear only after a list has been submitted, so a
        // messageList passed to the constructor and never submitted is not counted.
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the loader, and only while hasLoading is set.
        // addLoadingItem appends the loader at the end.
        return if ((position == this.messageList.size - 1) && this.hasLoading) {
            viewTypeLoading
        } else {
            viewTypeMessage
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            viewTypeLoading -> {
                (holder as LoaderHolder).show()
            }
            viewTypeMessage -> {
                val messageViewHolder = (holder as MessageViewHolder)
                messageViewHolder.bind(this.messageList[position], position)

                // Listeners are set on every bind, so a recycled view's previous ones are
                // replaced. They read the row's position when they run: a message inserted above
                // moves the rows shown without rebinding them.
                messageViewHolder.binding.cardUser.setOnClickListener {

                    if (messageList[holder.bindingAdapterPosition].isPlaceholder) {
                        return@setOnClickListener
                    }
                    // User bottom sheet
                    showUserSheet(activity, messageList[holder.bindingAdapterPosition].sender)
                }

                messageViewHolder.itemView.setOnLongClickListener {
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return@setOnLongClickListener onLongPress(holder.bindingAdapterPosition)
                }

                messageViewHolder.binding.messageText.setOnLongClickListener {
                    return@setOnLongClickListener onLongPress(holder.bindingAdapterPosition)
                }

                /////////////////////////////////////////////////////////////////////////
// Set click listeners
/////////////////////////////////////////////////////////////////////////

                fun handleClick() {
                    if (messageList[holder.bindingAdapterPosition].isPlaceholder) {
                        return
                    }
                    // MentionSpan.onClick sets this for 100 ms, so a mention tap does not also
                    // open the reply list.
                    if (suppressClicks) return
                    Log.d(TAG, "onClickView: main")
                    if (!messageFragment.isInReplyMode) {
                        // Open the reply list unless already replying
                        messageFragment.enterReplyMode(messageList[holder.bindingAdapterPosition], "reply_list")
                    }
                }

                messageViewHolder.itemView.setOnClickListener {
                    handleClick()
                }

                messageViewHolder.binding.messageText.setOnClickListener {
                    handleClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(activity)

        return when (viewType) {
            viewTypeLoading -> {
                val loadingBinding = LoaderItemBinding.inflate(inflater, parent, false)
                LoaderHolder(activity, loadingBinding)
            }

            else -> {
                // Default to text message
                val adapter = this

                val textBinding = MessageItemBinding2.inflate(inflater, parent, false)
                MessageViewHolder(activity, messageFragment, adapter, textBinding)
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    ///////////////////// Menu, & List based functionality //////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    // Inserts a message at the top; an empty list is replaced through the differ instead.
    fun addMessage(message: MessageModel) {
        Log.d(TAG, "add: ")
        // While the list is empty, a fresh list is submitted so that the differ, which supplies
        // the item count, holds it. Otherwise the message is inserted in place at index 0, the top
        // of the list.
        if (messageList.isEmpty()) {
            val newList = ArrayList<MessageModel>()
            newList.add(applyReactionLimit(message))
            messageList = newList
            differ.submitList(newList)
            return
        }

        messageList.add(0, applyReactionLimit(message))

        notifyItemInserted(0)
    }

    // Removes the row of a deleted message at the given position.
    fun removeMessage(at: Int, messageDeleted: MessageDeleted) {
        messageList.removeAt(at)
        notifyItemRemoved(at)
    }

    /////////////////////////////////////////////////////////////////////////////
    ////////////////////// Interactive components //////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    // Opens the user bottom sheet for the given user.
    private fun showUserSheet(activity: AppCompatActivity, user: Mention?) {
        // A null user opens nothing.
        if (user != null) {
            UserSheetFragment.newInstance(user, messageFragment.channelId, user.id)
                .show(activity.supportFragmentManager, "tag_sheet_transaction_fragment")
        }
    }

    // Shows message actions on long press, then opens the reaction picker once they are dismissed.
    private fun onLongPress(position: Int): Boolean {
        // Placeholders return false, which leaves the long press unconsumed.
        if (messageList[position].isPlaceholder) {
            return false
        }

        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)

        MessageActionsFragment.newInstance(messageList[position], object : MessageActionsFragment.DismissCallback {
            override fun onDismissed(dismissed: Boolean) {
                // The reaction picker opens 200 ms after the actions sheet is dismissed, using the
                // position read at the long press.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Show reaction bottom sheet and send selected reaction
                        messageFragment.startReactionPicker(activity, messageList[position])
                    },
                    200
                )
            }
        }).show(messageFragment.childFragmentManager, "tag_sheet_transaction_fragment")

        Analytics2.logMessageOpened(messageList[position].id)

        return true
    }

    // region the names MessageFragment and MessageItemFragment call these by

    fun getMessages(): ArrayList<MessageModel> = messageList

    fun hideLoading() = removeLoading()

    fun removeAt(at: Int) {
        messageList.removeAt(at)
        notifyItemRemoved(at)
    }

    /** A message deleted by its author: its text says so, its files and previews go. */
    fun markDeleted(at: Int, messageDeleted: MessageDeleted) {
        messageList[at].text = "This message was deleted"
        messageList[at].preview = null
        notifyItemChanged(at)
    }

    fun updateLinkPreview(at: Int, linkPreview: LinksPreviewUpdated) = setLinkPreview(at, linkPreview)

    fun updateThreadReply(at: Int, reactor: Mention?) = addReactor(at, reactor)

    fun updateReaction(at: Int, reaction: ReactionEvent) = applyReaction(at, reaction)

    fun setMessageText(activity: AppCompatActivity, item: MessageModel?, textView: AppCompatTextView) = bindText(activity, item, textView)

    // endregion
}
