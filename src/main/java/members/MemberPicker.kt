/*
 * Offers the channel's members, except the signed-in user, as a tappable list in a dialog.
 * onCreateDialog observes the view model, asks it to fetch the members, and returns the dialog
 * before they arrive. Each Success state refills the members list and the names adapter in the
 * same order, so the index of a tapped row picks the matching Mention.
 */
package members

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.utils.displayName
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import channels.ChannelsEvent
import channels.ChannelsViewModel
import channels.MembersState
import models.ChannelModel
import models.Mention
import utils.UserSession

/** The channel's members (but the signed-in user) to pick from; the listener gets the one tapped. */
class MemberPicker : DialogFragment() {

    interface MemberSelectListener {
        fun onMemberSelected(member: Mention)
    }

    /**
     * Set by newInstance. It is called with the member whose row was tapped.
     */
    private var listener: MemberSelectListener? = null
    private val viewModel: ChannelsViewModel by viewModels()
    private val members = ArrayList<Mention>()
    private lateinit var names: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        names = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        val channel = requireArguments().getParcelable<ChannelModel>("CHANNEL")!!
        // States whose members part is not Success are ignored, so the list keeps its last
        // contents while loading or after an error.
        viewModel.state.observe(this) { state ->
            val loaded = state.members as? MembersState.Success ?: return@observe
            members.clear()
            // Entries whose id equals the signed-in user's id are dropped. A null members list
            // gives an empty picker.
            members.addAll(loaded.data.members.orEmpty().filter { it.id != UserSession.getUserId() })
            names.clear()
            names.addAll(members.map { displayName(it) })
        }
        // A null channel id or uuid is sent as an empty string.
        viewModel.handleViewEvent(ChannelsEvent.FetchChannelMembers(channel.id ?: "", channel.uuid ?: "", 0, null))
        return AlertDialog.Builder(requireContext())
            .setAdapter(names) { _, which -> listener?.onMemberSelected(members[which]) }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(channel: ChannelModel?, listener: MemberSelectListener): MemberPicker =
            MemberPicker().apply {
                arguments = Bundle().apply { putParcelable("CHANNEL", channel) }
                this.listener = listener
            }
    }
}
