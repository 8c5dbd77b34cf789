/*
 * Shows one member's card in a bottom sheet. newInstance packs the Mention and two ids into the
 * arguments, onCreateView inflates the data-bound layout, and onViewCreated reads the Mention back
 * to fill the name, the handle-and-role line and the avatar. Build the fragment through
 * newInstance so that the arguments exist before the view is created.
 */
package cylara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.binding.DialogChannelMemberBinding
import app.utils.displayName
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sudarshanclasses.courses.R
import models.Mention
import utils.ImageCropper

/** A member's card (tapped name or mention in the chat): picture, name, user name and role. */
class UserSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before that call throws.
     */
    lateinit var binding: DialogChannelMemberBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_channel_member, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = arguments?.getParcelable<Mention>("USER")
        view.findViewById<AppCompatTextView>(R.id.txt_member_name)!!.text = displayName(user)
        // With username "ana" and role 1, this line reads "@ana · Instructor". Any other role,
        // including null, shows "Member". A missing user gives "@ · Member".
        view.findViewById<AppCompatTextView>(R.id.txt_member_role)!!.text =
            "@${user?.username ?: ""} · ${if (user?.role == 1) "Instructor" else "Member"}"
        // The avatar helper receives both the image address and the initials view along with the
        // display name and colour code.
        ImageCropper.loadAvatar(
            view.findViewById<AppCompatImageView>(R.id.iv_member)!!, user?.avatarUrl,
            view.findViewById(R.id.txt_member_initials), displayName(user), user?.colorCode
        )
    }

    companion object {
        fun newInstance(user: Mention, channelId: String?, userId: String?): UserSheetFragment {
            val fragment = UserSheetFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("USER", user)
                putString("CHANNEL_ID", channelId)
                putString("USER_ID", userId)
            }
            return fragment
        }
    }
}
