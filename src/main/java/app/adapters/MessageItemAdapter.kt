/*
 * Binds each mention in the list to a small avatar row, handing ImageCropper the image view, the
 * initials view, the display name and the colour code.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReplySmallBinding
import app.cylara.MessageFragment
import app.utils.displayName
import models.Mention
import utils.ImageCropper

/** The avatars of those who replied to a message. */
class MessageItemAdapter(
    private val activity: AppCompatActivity,
    private val reactors: ArrayList<Mention>,
    private val fragment: MessageFragment
) : RecyclerView.Adapter<MessageItemAdapter.Holder>() {
    class Holder(val binding: ReplySmallBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ReplySmallBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = reactors.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = reactors[position]
        // The list is read by position on each bind, so changes to it show only after the caller
        // notifies the adapter.
        ImageCropper.loadAvatar(holder.binding.imageView, user.avatarUrl, holder.binding.initialsView, displayName(user), user.colorCode)
    }
}
