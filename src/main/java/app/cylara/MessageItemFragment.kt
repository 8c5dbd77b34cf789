/*
 * Shows one chat message, passed in as a parcelled MessageModel, inside a fragment that has to be
 * hosted as a child of MessageFragment. newInstance stores the message in the arguments,
 * onCreateView inflates the binding, and onViewCreated reads the message back and fills the views.
 * The parent's message adapter trims the reactions and formats the text, the parent draws the
 * reaction chips, and FilesAdapter2 lists any attached assets.
 */
package app.cylara

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.sudarshanclasses.courses.R
import app.adapters.FilesAdapter2
import app.binding.MessageItemBinding2

import utils.ImageCropper
import app.utils.displayName
import app.utils.formatTime

import models.AssetModel
import models.MessageModel

class MessageItemFragment : Fragment() {

    lateinit var binding: MessageItemBinding2

    companion object {

        fun newInstance(message: MessageModel?): MessageItemFragment {

            val fragment = MessageItemFragment()

            val args = Bundle()
            args.putParcelable("MESSAGE", message)
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.item_message, container, false)

        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val message = arguments?.getParcelable<MessageModel>("MESSAGE")

        // Throws ClassCastException unless this fragment was added as a child of MessageFragment.
        val parentFragment = parentFragment as MessageFragment

        // The !! is evaluated only when the parent's adapter is set; if the adapter is null,
        // messageModel is null and the views below get only their defaults.
        val messageModel = parentFragment.messageAdapter?.applyReactionLimit(message!!)

        // A missing user or role counts as 0, so only role 1 gets the highlighted name.
        val role = messageModel?.user?.role ?: 0

        if(role == 1) {

            // The surrounding spaces widen the coloured background by one character on each side
            // of the name.
            val name = " ${messageModel?.user?.let { displayName(it) }} "

            binding.nameText.text = name
            binding.nameText.setBackgroundColor(Color.parseColor("#F8D372"))

        } else {

            binding.nameText.text = messageModel?.user?.let { displayName(it) }
            binding.nameText.setBackgroundColor(Color.TRANSPARENT)
        }

        val adapter = parentFragment.messageAdapter

        if(adapter != null) {

            val activity = this.activity as AppCompatActivity

            adapter.setMessageText(activity, messageModel, binding.messageText)
        }

        ImageCropper.bindUser(
            binding.userImage,
            messageModel?.user?.profileImage,
            binding.initialsText,
            displayName(messageModel?.user),
            messageModel?.user?.colorCode
        )

        binding.timeText.text = messageModel?.createdAt?.let { formatTime(it) }

        // Reactions and files are set only when a message model exists; otherwise they keep their
        // layout defaults.
        if(messageModel != null) {

            binding.flowReactions.visibility = View.VISIBLE

            parentFragment.renderReactions(messageModel, binding.flowReactions)

            val data = messageModel.attachments?.assets

            // A null or empty asset list hides the file list.
            if(!data.isNullOrEmpty()) {

                binding.filesList.visibility = View.VISIBLE

                val activity = requireActivity() as AppCompatActivity

                val adapter = FilesAdapter2(activity, parentFragment, messageModel, messageModel.attachments?.assets as ArrayList<AssetModel>)

                binding.filesList.adapter = adapter

            } else {

                binding.filesList.visibility = View.GONE
            }
        }
    }

}
