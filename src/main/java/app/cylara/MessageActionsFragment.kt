/*
 * Shows a bottom sheet of actions for one chat message, and it must be hosted as a child of
 * MessageFragment because most actions cast parentFragment to it. newInstance stores the message
 * in the arguments and the dismiss callback in companion state. onViewCreated reads the message
 * back and wires up a row of quick reactions plus the text actions. Reactions go out through
 * SocketManager; replies, copies, reports, blocks and the reactions list are handed to the parent,
 * AppUtils or other sheets.
 */
package app.cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.adapters.RecentReactionAdapter
import app.adapters.ReactionListener
import app.binding.ChatOptionsBinding
import app.emoji.EmojiUtils
import models.MessageModel
import com.sudarshanclasses.courses.R
import unnamed.SocketManager
import app.utils.Analytics
import app.utils.AppUtils
import com.community.fragments.ReportBlockBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageActionsFragment : BottomSheetDialogFragment() {

    lateinit var binding: ChatOptionsBinding
    private val tag = "MessageActionsFragment"
    private var message: MessageModel? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_actions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the "MESSAGE" argument is missing, so the fragment must be created through
        // newInstance, which writes that key.
        message = arguments?.getParcelable<MessageModel>("MESSAGE")!!

        // Hidden while the parent is already in reply mode; the cast throws if this sheet is not a
        // child of MessageFragment.
        binding.txtReplyInThread.visibility = if ((parentFragment as MessageFragment).isInReplyMode) View.GONE else View.VISIBLE
        // Null or empty reactions count as 0, so the see-reactions row appears only when at least
        // one reaction exists.
        binding.txtSeeReactions.visibility = if ((message?.reactions?.size ?: 0) > 0) View.VISIBLE else View.GONE
        val emojis = ArrayList<String>()
        emojis.add("\uD83D\uDC4D")
        emojis.add("\uD83D\uDD25")
        emojis.add("\uD83D\uDE02")
        emojis.add("\uD83D\uDE0A")
        emojis.add("\uD83D\uDE4C")

        val adapter = RecentReactionAdapter(requireActivity() as AppCompatActivity, emojis, object : ReactionListener {
            override fun onReactionSelected(unicode: String) {
                // The reaction's name and code are both derived from the same unicode string; a
                // null channel or message uuid is passed through as null.
                SocketManager.instance.sendReaction(
                    EmojiUtils.getEmojiName(unicode),
                    (parentFragment as MessageFragment).channel?.uuid,
                    message?.uuid,
                    EmojiUtils.getEmojiCode(unicode)
                )
                (parentFragment as MessageFragment).logReaction(unicode, message?.id, "emoji_list", "added")
                this@MessageActionsFragment.dismiss()
            }

            override fun onAddReaction() {
                // Reports true to whichever callback the latest newInstance stored; this is the
                // only place in the class that uses the callback.
                dismissCallback?.onDismissed(true)
                this@MessageActionsFragment.dismiss()
            }
        })
        binding.recentReactions.adapter = adapter
        binding.txtReplyInThread.setOnClickListener { replyInThread(it) }
        binding.txtCopyText.setOnClickListener { copyMessage(it) }
        binding.txtBlockUser.setOnClickListener { doNothing(it) }
        binding.txtReportMessage.setOnClickListener { reportMessage(it) }
        binding.txtReportUser.setOnClickListener { blockUser(it) }
        binding.txtSeeReactions.setOnClickListener { seeReactions(it) }

    }

    private fun replyInThread(view: View) {
        (parentFragment as MessageFragment).enterReplyMode(
            message,
            "bottom_sheet"
        )
        this@MessageActionsFragment.dismiss()
    }

    private fun copyMessage(view: View) {
        // Does nothing when the message or its text is null, and unlike the other actions it
        // leaves the sheet open after copying.
        message?.let {
            it.text?.let { messageText ->
                AppUtils.copyToClipboard(
                    requireActivity(),
                    messageText
                )
                Analytics.logCopyMessage(
                    (parentFragment as MessageFragment).channel,
                    (parentFragment as MessageFragment).parentMessage?.id,
                    message?.id,
                    AppUtils.getUrlFromText(messageText)
                )
            }
        }
    }

    private fun doNothing(view: View) {

    }

    private fun reportMessage(view: View) {
        Analytics.logReport(message?.id)
        showReportBlockSheet(false, true)
        this@MessageActionsFragment.dismiss()
    }

    private fun blockUser(view: View) {
        Analytics.logBlock(
            message?.id,
            message?.mention?.name,
            AppUtils.getMentionUserId(message?.mention)
        )
        showReportBlockSheet(true, false)
        this@MessageActionsFragment.dismiss()
    }

    private fun seeReactions(view: View) {
        this@MessageActionsFragment.dismiss()
        // Shown on parentFragmentManager, the manager holding this sheet, rather than the
        // activity's; throws if message is null.
        AllReactionsDialogFragment.newInstance(message!!).show(parentFragmentManager, "tag_all_reactions")
    }

    /**
     * The flags reach newInstance in report-then-block order, the reverse of this method's
     * parameters; the activity's fragment manager keeps the new sheet independent of this one.
     */
    private fun showReportBlockSheet(isBlock: Boolean, isReport: Boolean) {
        ReportBlockBottomSheetFragment.newInstance(
            (parentFragment as MessageFragment).entity,
            (parentFragment as MessageFragment).channel,
            message,
            isReport,
            isBlock
        ).show(requireActivity().supportFragmentManager, "tag_sheet_transaction_fragment")
    }

    companion object Companion {
        // Shared by all instances; set by newInstance
        var dismissCallback: DismissCallback? = null

        /**
         * Each call overwrites the shared dismissCallback, so a sheet that is already open will
         * report to the newest caller's callback.
         */
        fun newInstance(messageModel: MessageModel, onDismiss: DismissCallback): MessageActionsFragment {
            val fragment = MessageActionsFragment()
            dismissCallback = onDismiss
            val args = Bundle()
            args.putParcelable("MESSAGE", messageModel)
            fragment.arguments = args
            return fragment
        }
    }

    interface DismissCallback {
        fun onDismissed(dismissed: Boolean)
    }

}
