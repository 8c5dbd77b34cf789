/*
 * Shows, in a bottom sheet, who reacted to a message and with which emoji. newInstance stores the
 * message under "MESSAGE". onViewCreated reads it back, turns each reaction model into a
 * ReactionEvent, and hosts a ReactionsFragment titled "All" with that list in frame_reactions.
 */
package app.cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.DialogAllReactionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sudarshanclasses.courses.R
import com.vdurmont.emoji.EmojiParser
import models.MessageModel
import models.ReactionEvent

/** A message's reactions, who gave which (the actions sheet's "See reactions"): ReactionsFragment's "All" list. */
class AllReactionsDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<DialogAllReactionsBinding>(inflater, R.layout.dialog_all_reactions, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = requireArguments().getParcelable<MessageModel>("MESSAGE")
        val reactions = ArrayList(message?.reactions.orEmpty().map { model ->
            ReactionEvent().apply {
                // The stored code is bare hex, so it is wrapped as an HTML hex entity for
                // emoji-java to turn into the emoji character, e.g. "1f44d" becomes "&#x1f44d;".
                reaction = EmojiParser.parseToUnicode("&#x" + model.unicode + ";")
                userId = model.user?.id
                mention = model.user
            }
        })
        // After recreation the child fragment manager restores the list itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.frame_reactions, ReactionsFragment.Companion(null).newInstance("All", reactions)).commitNow()
        }
    }

    companion object {
        fun newInstance(message: MessageModel) = AllReactionsDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("MESSAGE", message) }
        }
    }
}
