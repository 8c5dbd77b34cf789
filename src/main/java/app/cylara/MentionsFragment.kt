/*
 * Provides @-mention suggestions and mention handling for the message input of a parent
 * MessageFragment, which it reaches by casting parentFragment. A query that starts with "@" goes
 * to onQueryChanged, which asks the activity-wide ChannelsViewModel for matching members. Results
 * come back in onViewStateChanged, which fills the MentionsAdapter and shows or hides the parent's
 * suggestion container. Picking a member in onMentionSelected records it in selectedMembers and
 * rewrites the input from cursorStart, so callers must set cursorStart first. getSendMessage and
 * getMappedMentions then turn recognised mentions into "<@userId>" tokens and Mention entries, and
 * the shared suppressTextChange flag marks the input's text changes that this class makes itself.
 */
package app.cylara

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.adapters.MentionsAdapter
import app.binding.MembersListBinding
import app.binding.messageInput
import channels.BaseFragment
import channels.ChannelsEvent
import channels.ChannelsState
import channels.ChannelsViewModel
import channels.MentionsResult
import androidx.core.text.HtmlCompat
import models.ChannelModel
import models.EntityActivityStatus
import models.Mention
import com.sudarshanclasses.courses.R
import app.utils.AppUtils
import utils.EventAnalytics
import utils.SuggestionTracker
import java.net.URLDecoder
import java.net.URLEncoder

class MentionsFragment : BaseFragment<ChannelsState, ChannelsEvent, ChannelsViewModel>() {
    private val tag = "MentionsFragmentNew"
    /**
     * activityViewModels returns the instance owned by the host activity, so this fragment shares
     * its state with any other fragment of that activity that uses the same delegate.
     */
    override val viewModel: ChannelsViewModel by activityViewModels()
    private var mentionsAdapter: MentionsAdapter? = null
    private var channel: ChannelModel? = null
    private var entity: EntityActivityStatus? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MembersListBinding
    /**
     * This class only resets it, in onMentionSelected; it is public so the parent can set it when
     * mention mode starts.
     */
    var mentionInProgress = false  // flag to track if we are in mention mode
    /**
     * Must be a valid index into the input text before onMentionSelected runs, because it is the
     * end of the substring(0, cursorStart) call there.
     */
    var cursorStart = -1      // the position where "@" was typed

    //keep track of selected mentions
    val selectedMembers = ArrayList<Mention>()

    /**
     * The "@"-prefixed query last given to onQueryChanged, or empty. It decides whether results
     * are shown, and its length sets how much text onMentionSelected replaces.
     */
    private var currentWord = ""


    fun onQueryChanged(text: String) {
        currentWord = ""
        //current word check if it starts with @ or not, if it does, set current word text to currentWord and fetch members
        if (text.startsWith("@")) {
            currentWord = text
            viewModel.handleViewEvent(
                ChannelsEvent.FetchMentions(
                    entity?.id,
                    channelId = channel?.id,
                    query = currentWord.replaceFirst("@","")
                )
            )
        }
        // Any text not starting with "@" leaves currentWord empty, so stale suggestions are
        // dropped.
        if(currentWord.isEmpty()){
            mentionsAdapter?.clear()
        }
    }

    fun clearMentions() {
        selectedMembers.clear()
        mentionsAdapter?.clear()
    }

    fun getSendMessage(): String {
        val wordsArr = splitInputWords()
        Log.d(tag, "wordsArr: ${wordsArr.size}$wordsArr")
        for(i in 0 until wordsArr.size) {
            val word = wordsArr[i]
            if(word.startsWith("@")) {
                Log.d(tag, "getSendMessage: mentions : $word")
                wordsArr[i] = resolveMention(word)
            }
        }
        // Copied into an ArrayList because joinWords takes that type.
        val finalWords = ArrayList<String>()
        finalWords.addAll(wordsArr)
        val finalText = joinWords(finalWords)
        Log.d(tag, "getSendMessage: $finalText")
        return finalText
    }

    private fun resolveMention(word: String): String {
        var decodedWord = word
        // A word already holding the literal "&nbsp;" skips this step. Otherwise, encoding and
        // then decoding turns non-breaking spaces (UTF-8 %C2%A0) into plain spaces.
        if (!word.contains("&nbsp;")) {
            // edit text utf-8 issue fix
            val encoded = URLEncoder.encode(word, "utf-8").replace("%C2%A0", " ")
            decodedWord = URLDecoder.decode(encoded, "utf-8")
        }
        if (isBroadcastMention(word.trim())) {
            return word.trim()
        }
        // Every '@' is dropped and "&nbsp;" becomes a space. So "@ann&nbsp;Ann&nbsp;Lee" compares
        // as "ann Ann Lee", the "handle fullName" form.
        val cleaned = decodedWord.trim().replace("@", "").replace("&nbsp;", " ")
        // The first matching member wins. A bare handle only resolves for a member without a full
        // name, so "@ann" stays unresolved if ann has the full name "Ann Lee".
        for (member in selectedMembers) {
            when (cleaned) {
                member.handle -> {
                    if (member.fullName.isNullOrEmpty()) {
                        return "<@${member.userId}>" // mention resolved
                    }
                }
                "${member.handle} ${member.fullName}" -> {
                    return "<@${member.userId}>" // mention resolved
                }
                else -> continue
            }
        }
        return word // unchanged
    }


    /**
     * The members mentioned in the text being sent, as SocketManager sends them: a member by its
     * user uuid, a broadcast ("@channel") by its name.
     */
    fun getMappedMentions(): ArrayList<Mention> {
        // Built from the resolved send text, so a member selected and later deleted from the input
        // is not reported.
        val text = getSendMessage()
        val mapped = ArrayList<Mention>()
        for (member in selectedMembers) {
            if (isBroadcastMention(member.handle)) {
                // handle is non-null here because isBroadcastMention returned true, so the
                // empty-string fallback is never used.
                if (text.contains(member.handle ?: "")) mapped.add(Mention(displayName = member.handle))
            } else if (text.contains("<@${member.userId}>")) {
                mapped.add(Mention(userUuid = member.userUuid, displayName = member.handle))
            }
        }
        // distinct removes entries that Mention.equals treats as equal and keeps the first
        // occurrence's order.
        return ArrayList(mapped.distinct())
    }

    fun joinWords(finalWords: ArrayList<String>): String {
        // Words separated by single spaces: [hi, @bob] becomes "hi @bob".
        return finalWords.joinToString(" ")
    }

    /**
     * Requires this fragment to be a child of a MessageFragment, or the cast throws; it runs from
     * onViewCreated, after binding exists.
     */
    fun setupAdapter() {
        mentionsAdapter = MentionsAdapter(requireActivity() as AppCompatActivity, this.parentFragment as MessageFragment, ArrayList())
        binding.membersList.adapter = mentionsAdapter
    }

    fun isBroadcastMention(text: String?): Boolean {
        return text != null && (text.contains("@channel") || text.contains("@here"))
    }

    fun onMentionSelected(member: Mention) {
        val messageFragment = this.parentFragment as MessageFragment
        val channel = messageFragment.channel
        val parentMessage = messageFragment.parentMessage
        val messageId = parentMessage?.id
        val targetUserId = member.userId
        val mentionType = when {
            isBroadcastMention(member.handle) -> member.handle?.replace("@", "")  // "channel" or "here"
            else -> {
                if (member.role == 1) "is_instructor"
                else "is_member"
            }
        }
        EventAnalytics.logMentionSelected(channel, messageId, mentionType, targetUserId)
        val adapter = binding.membersList.adapter as MentionsAdapter
        adapter.clear()
        // Added before updateInputText so that findMentionMember can highlight the new word and
        // the cursor step can read selectedMembers.last().
        selectedMembers.add(member)

        // The trailing space leaves a separator after the mention.
        val suffix = if (isBroadcastMention(member.handle)) {
            // For broadcast mentions, just use the handle as-is (no substitution)
            "${member.handle} "
        } else {
            // For regular mentions, use the substituted version
            "@${AppUtils.memberDisplayName(member).replace(" ", "&nbsp;")} "
        }

        // Retrieve the current text. Let's call it "originalText".
        val originalText = messageFragment.binding.messageInput.text.toString()
        Log.d(tag, "onMentionSelected: newWord : $suffix")

        // Split the original text into three parts:
        // 1. Text before '@'; since cursorStart is the index where '@' was inserted.
        val prefix = originalText.substring(0, cursorStart)
        // 2. The typed query starting at '@': currentWord holds this.
        //    We compute its end as cursorStart + currentWord.length.
        val postfix = originalText.substring(cursorStart + currentWord.length, originalText.length)

        // Reconstruct the text replacing the query with the full mention.
        val finalInput = prefix + suffix + postfix
        // "&nbsp;" keeps a multi-word name as one word when split on " ", so it is highlighted as
        // a unit; fromHtml later turns it into a non-breaking space character.
        Log.d(tag, "onMentionSelected: finalInput : $finalInput")
        // Split the final input into words again.
        val wordsArr = finalInput.split(" ").toMutableList()
        Log.d(tag, "wordsArr: ${wordsArr.size}$wordsArr")
        // isMention = true makes updateInputText place the cursor after the inserted mention and
        // not at the end.
        updateInputText(wordsArr, isMention = true)

        // Reset mention tracking variables.
        mentionInProgress = false
        cursorStart = -1
        setSuggestionsVisibility(View.GONE)
    }

    /**
     * Splits only on plain spaces, so non-breaking spaces inside mention names do not split a
     * word; the list is mutable so callers can replace or remove entries.
     */
    private fun splitInputWords() = ((this.parentFragment as MessageFragment).binding.messageInput.text.toString()).split(" ").toMutableList()

    fun onTextDeletion(cursorPosition: Int) {
        var deletePos: Int? = cursorPosition // cleared when a mention is removed

        Log.d(tag, "onTextDeletion: $deletePos")
        var remove = false

        val wordsArr = splitInputWords()
        if (deletePos == (this.parentFragment as MessageFragment).binding.messageInput.text?.length && wordsArr.isNotEmpty() && wordsArr.last()
                .startsWith("@")
        ) {
            // Last word starts with '@', check if it's a mention
            val mention = findMentionMember(wordsArr.last())
            if (mention != null) {
                // Remove the mention from the list
                wordsArr.removeAt(wordsArr.size - 1)
                remove = true
                // Null makes updateInputText put the cursor at the end of the shortened text.
                deletePos = null
                mentionsAdapter?.clear()
            } else {
                deletePos = null
            }
        }

        Log.d(tag, "wordsArr: ${wordsArr.size}$wordsArr")
        if (remove) {
            updateInputText(wordsArr, deletePos)
        }
    }
    /**
     * Normalises the word as resolveMention does. A broadcast returns a new Mention holding only
     * the handle, not an entry from selectedMembers.
     */
    private fun findMentionMember(word: String): Mention? {
        // fix: edit text utf-8 issue fix
        Log.d(tag, "onTextDeletion: Deleted word :$word")
        var finalWord: String = word
        if (!word.contains("&nbsp;")) {
            val encoded = URLEncoder.encode(word, "utf-8").replace("%C2%A0", " ")
            finalWord = URLDecoder.decode(encoded, "utf-8")
        }
        // Trimming chars up to ' ' removes spaces and control characters but not U+00A0, which is
        // above ' '.
        if (isBroadcastMention(finalWord.trim { it <= ' ' })) {
            return Mention(handle = finalWord)
        } else {
            finalWord = finalWord.trim { it <= ' ' }.replace("@", "").replace("&nbsp;", " ")
        }
        // The member as onMentionSelected wrote it: "handle fullName", or the bare handle of a
        // member without a full name.
        for (member in selectedMembers) {
            when (finalWord) {
                AppUtils.memberDisplayName(member) -> {
                    return member
                }
                else -> continue
            }
        }
        return null
    }

    private fun updateSuggestions(data: List<Mention>) {
        mentionsAdapter?.clear()
        val mutableList = ArrayList<Mention>()
        mutableList.addAll(data)
        // Add @channel or @here mention if applicable
        when {
            currentWord.startsWith("@c") && currentWord.split(" ").size <= 1 -> {
                mutableList.add(0, Mention(handle = "@channel"))
            }
            currentWord.startsWith("@h") && currentWord.split(" ").size <= 1 -> {
                mutableList.add(0, Mention(handle = "@here"))
            }
        }
        mentionsAdapter?.addAll(mutableList)

        if (mentionsAdapter?.getMembersList().isNullOrEmpty()) {
            setSuggestionsVisibility(View.GONE)
        } else {
            setSuggestionsVisibility(View.VISIBLE)
        }
    }

    /**
     * The visibility applies to the parent's container, not to this fragment's own view.
     */
    private fun setSuggestionsVisibility(visibility: Int) {
        (this.parentFragment as MessageFragment).binding.mentionsContainer.let {
            it.visibility = visibility
        }
    }

    /**
     * Each word is HTML-escaped, and mention words are wrapped in a colour tag. Loading the result
     * through fromHtml shows the mentions as coloured spans.
     */
    private fun updateInputText(words: List<String>, cursorPosition: Int? = null, isMention: Boolean? = false) {
        Log.d(tag, "lastInputWords updated: $words")
        val finalInputWords = ArrayList<String>()
        finalInputWords.addAll(words)
        for (i in 0 until finalInputWords.size) {
            val word = finalInputWords[i]
            // The user's words are text, not markup: "<b>" or "&amp;" stay as typed.
            finalInputWords[i] = TextUtils.htmlEncode(word)
            if (word.startsWith("@")) {
                val isBroadcast = isBroadcastMention(word)
                val mentionMember = if (isBroadcast) null else findMentionMember(word)
                if (isBroadcast || mentionMember != null) {
                    // highlight the word since it matches a mention
                    finalInputWords[i] = "<font color='#6A82E3'>$word </font>"
                }
            }
        }

        val finalText: String = joinWords(finalInputWords)

        Log.d(tag, "finalText: $finalText")
        // Set before setText so the text-change callbacks that setText fires can see it through
        // isSuppressTextChange.
        suppressTextChange = true
        (this.parentFragment as MessageFragment).binding.messageInput.setText(
            HtmlCompat.fromHtml(
                finalText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        )

        Log.d(tag, "finalText input: ${(this.parentFragment as MessageFragment).binding.messageInput.text}")

        val editableLength = (this.parentFragment as MessageFragment).binding.messageInput.text?.length ?: 0
        if(isMention == true){
            if(selectedMembers.isNotEmpty()) {
                // For cursorStart 3, handle "ann" and full name "Ann Lee", the length of "@ann Ann
                // Lee " is 13, giving 16, clamped to the text length.
                val addOnLength = "@${selectedMembers.last().handle?.replaceFirst("@","")} ${if (selectedMembers.last().fullName.isNullOrEmpty()) "" else "${selectedMembers.last().fullName} "}".length
                val newPos = cursorStart + addOnLength
                val validPos = if (newPos <= editableLength) newPos else editableLength
                (this.parentFragment as MessageFragment).binding.messageInput.setSelection(validPos)
            } else {
                val validPos = if (cursorPosition != null && cursorPosition <= editableLength) cursorPosition else editableLength
                (this.parentFragment as MessageFragment).binding.messageInput.setSelection(validPos)
            }
        }else {
            val validPos = if (cursorPosition != null && cursorPosition <= editableLength) cursorPosition else editableLength
            (this.parentFragment as MessageFragment).binding.messageInput.setSelection(validPos)
        }
        // Cleared 100 ms later on the main looper, so callbacks posted soon after setText also see
        // it set.
        Handler(Looper.getMainLooper()).postDelayed({ suppressTextChange = false }, 100)
    }

    /**
     * Success updates the list only while currentWord is non-empty, because the user may have left
     * mention mode before the result arrived. Failure changes nothing, Empty hides the list, and a
     * null result is ignored.
     */
    override fun onViewStateChanged(state: ChannelsState) {
        state.mentionsResult?.let {
            when (it) {
                is MentionsResult.Success -> {
                    SuggestionTracker.trackSuggestionsLoaded()
                    it.members?.let { mentions ->
                        if (currentWord.isNotEmpty()) {
                            updateSuggestions(mentions)
                        } else {
                            mentionsAdapter?.clear()
                        }
                    }
                    // Rechecked here to cover null members and the cleared-adapter branch, which
                    // updateSuggestions does not reach.
                    if (binding.membersList.adapter.let { it as MentionsAdapter }.getMembersList().isNullOrEmpty()) {
                        setSuggestionsVisibility(View.GONE)
                    } else {
                        setSuggestionsVisibility(View.VISIBLE)
                    }
                }

                is MentionsResult.Failure -> {
                }


                MentionsResult.Empty -> {
                    setSuggestionsVisibility(View.GONE)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mentions, container, false)
        // The view returned by super is ignored; binding.root is the view used.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys match those written by newInstance. A missing value leaves the field null, and
        // FetchMentions then receives null ids.
        channel = arguments?.getParcelable("CHANNEL")
        entity = arguments?.getParcelable("ENTITY")
        setupAdapter()
    }

    companion object {
        /**
         * Companion-level, so a single flag is shared by every instance of this fragment in the
         * process.
         */
        private var suppressTextChange = false

        fun isSuppressTextChange(): Boolean {
            return suppressTextChange
        }

        /**
         * entity may be null, and onViewCreated reads both arguments back under the same keys.
         */
        fun newInstance(entity: EntityActivityStatus?, channelModel: ChannelModel): MentionsFragment {
            val fragment = MentionsFragment()
            val bundle = Bundle()
            bundle.putParcelable("ENTITY", entity)
            bundle.putParcelable("CHANNEL", channelModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
