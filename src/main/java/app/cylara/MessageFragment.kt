package app.cylara

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import callbacks.CallbackResult
import channels.LogTags
import com.canhub.cropper.CropImageView
import com.community.activities.AudioRoomsActivity
import crop.CropOptions
import kotlin.jvm.internal.Ref
import members.MemberPicker
import models.Mention
import models.MessageModel
import utils.AppUtils
import utils.ImageCropper

class MessageFragment : Fragment() {
    lateinit var binding: FragementMessageFragmentBinding
    private var isEmojiVisible = false
    /**
     * The ViewModel is scoped to this fragment's own store.
     */
    private val viewModel: AudioRoomsViewModel by createViewModelLazy(
        AudioRoomsViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = ViewModelFactoryProvider(FragmentProvider(this), this)
    )

    val channel: String by arg()

    val mentionsFragment: MentionsFragment?
    var isInReplyMode = false

    init {
        // This is fetched once, when the fragment is constructed; it may be null, so every use is
        // null-safe.
        mentionsFragment = MentionsFragment.getInstance()
    }

    private class ScrollStateListener
        : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView?,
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
            if (v != null && scrollY == v.measuredHeight - v.getChildAt(0).measuredHeight) {
                Log.i(LogTags.tagOf(this), "BOTTOM SCROLL")
            }
        }
    }

    private class MemberLongClickListener(
        private val message: MessageModel, private val messageFragment: MessageFragment
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            val mentions = message.mentions
            if (!mentions.isNullOrEmpty()) {
                messageFragment.showMessageActions(message)
            }
            // The long press is always consumed, but actions appear only for messages that carry
            // mentions.
            return true
        }
    }

    private class ViewModelStoreProvider(
        private val ownerProducer: () -> Any
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).getViewModelStore()
        }
    }


    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    private class ViewModelFactoryProvider(
        private val ownerProducer: () -> Any,
        private val fragment: Fragment
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerProducer()
            // If the owner supplies no default factory, the fragment's default factory is used
            // instead.
            val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            return factoryOwner?.getDefaultViewModelProviderFactory()
                ?: fragment.getDefaultViewModelProviderFactory()
        }
    }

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
                // The new length is also read here, because afterTextChanged fires only after this
                // method and the shrink test below needs the current value.
                afterLength.element = s?.length ?: 0

                // Deletions are forwarded before the suppression check, so mention bookkeeping
                // still follows removed text while suppressed.
                if (beforeLength.element > afterLength.element) {
                    messageFragment.mentionsFragment?.onTextDeleted(messageFragment.binding.z.selectionEnd)
                }

                // While mentions are suppressed, no new mention is detected and no query is sent.
                if (MentionsFragment.isSuppressed()) {
                    return
                }

                Log.d(LogTags.tagOf(this), "onTextChanged: $s")
                Log.d(
                    LogTags.tagOf(this),
                    "onTextChanged: startIndex $start : ${if ((s?.length ?: 0) > start) s.toString()[start] else ""}"
                )


                val binding = messageFragment.binding
                val input = binding.z.text.toString()
                messageFragment.updateSendState()


                // An '@' at the changed index starts a mention only when it is the whole input or
                // follows a space. For example, typing '@' into "hi " gives start 3, and the space
                // at index 2 qualifies.
                if (input.length > start && input[start] == '@' && (input.length == 1 || (input.length) > start - 1 && input[start - 1] == ' ')) {
                    messageFragment.mentionsFragment?.mentionInProgress = true
                    messageFragment.mentionsFragment?.cursorStart = start
                    Log.d(
                        LogTags.tagOf(this),
                        "onTextChanged: @ searching ${messageFragment.mentionsFragment?.mentionInProgress}"
                    )

                }

                if (messageFragment.mentionsFragment?.mentionInProgress == true) {
                    Log.d(
                        LogTags.tagOf(this),
                        "onTextChanged: search index ${messageFragment.mentionsFragment?.cursorStart} : ${input.substring(
                            messageFragment.mentionsFragment?.cursorStart!!,
                            if (start + 1 <= input.length) start + 1 else start
                        )}"
                    )
                    // The query runs from the '@' through the character just typed, capped at the
                    // input length. For example, with cursorStart 3 and start 5 in "hi @jo", the
                    // query is "@jo".
                    messageFragment.mentionsFragment?.onQueryChanged(input.substring(
                        messageFragment.mentionsFragment?.cursorStart!!,
                        if (start + 1 <= input.length) start + 1 else start
                    ))
                }


                val commentInput = binding.z.text
                // Clearing the input hides C; refilling it does not show C again here.
                if(commentInput.isNullOrEmpty()){
                    binding.C.visibility = View.GONE
                }
                messageFragment.triggerLinkPreviews()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    private class RoomCountdownTimer(
        private val millisInFuture: Ref.LongRef,
        private val messageFragment: MessageFragment

    ) : CountDownTimer(millisInFuture.element, 1000L) {
        /**
         * Shows elapsed time, not time remaining. For example, with a 60000 ms total and 45000 ms
         * left, it formats 15 seconds.
         */
        override fun onTick(millisRemaining: Long) {
            messageFragment
                .binding
                .Z
                .text =
                AppUtils.formatDuration(((millisInFuture.element - millisRemaining) / 1000).toInt())
            // Update UI with the formatted time
        }

        override fun onFinish() {
            messageFragment.onRefreshTimerCancel()
        }
    }

    private class DefaultCropLambda(private val imageUri: Ref.ObjectRef<Uri?>) : (CropOptions) -> Unit {
        override fun invoke(options: CropOptions) {
            configureDefaultCrop(options)
        }

        fun configureDefaultCrop(options: CropOptions) {
            options
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setOutputUri(imageUri.element)
                .setMode(1)
                .setImageSource(ImageCropper.imageUri())
        }


    }

    private class CropOptionsLambda(
        private val imageUri: Ref.ObjectRef<Uri?>,
        private val intent: Intent?
    ) : (CropOptions) -> Unit {

        override fun invoke(options: CropOptions) {
            configureCrop(options)
        }

        /**
         * Differs from the default crop only in its source, which is the intent's data and is null
         * when there is no intent.
         */
        fun configureCrop(options: CropOptions) {
            options
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setOutputUri(imageUri.element)
                .setMode(1)
                .setImageSource(intent?.data)
        }
    }


    private class KeyboardVisibilityListener(
        private val view: View,
        private val messageFragment: MessageFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var keyboardOpen = false
        private val visibleFrame = Rect()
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
            // The keyboard counts as open when the window area hidden from view is at least 148
            // dp. For example, a 2000 px root with a 1200 px visible frame hides 800 px, which
            // exceeds about 407 px at density 2.75.
            val isOpened = (height - (visibleFrame.bottom - visibleFrame.top)) >= threshold

            // Only open/closed transitions are acted on; repeated layout passes in the same state
            // return early.
            if (isOpened == keyboardOpen) {
                if (keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                }
                return
            }

            keyboardOpen = isOpened

            if (keyboardOpen) {
                // The scroll runs 100 ms later on the main thread, after the current layout pass
                // has finished.
                Handler(Looper.getMainLooper()).postDelayed({
                    scrollToTopIfIdle(messageFragment)
                }, 100)
            }


            Log.d(LogTags.tagOf(this), "onGlobalLayout: $keyboardOpen")
        }

        private fun scrollToTopIfIdle(messageFragment: MessageFragment) {

            // The list stays where it is while the emoji panel or reply mode is active.
            if (!(messageFragment.isEmojiVisible || messageFragment.isInReplyMode)) {
                messageFragment.binding.U.scrollToPosition(0)

            }
            // The emoji flag is cleared on every keyboard opening, so it only holds off one
            // scroll.
            messageFragment.isEmojiVisible = false

        }
    }

    private class CropToggleLambda(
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

    class InviteMemberListener(private val messageFragment: MessageFragment) :
        MemberPicker.MemberSelectListener {
        override fun onMemberSelected(member: Mention) {
            // The activity receives this fragment's channel and the chosen member as the CHANNEL
            // and USER extras.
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

}
