/*
 * Lists reaction events, each row showing a name, an emoji and an avatar, with every value taken
 * from the first non-null of several fields on the event.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReactionMemberBinding
import app.utils.AppUtils
import app.utils.displayName
import models.ReactionEvent
import utils.ImageCropper

/** Who reacted, with which emoji (the reactions list). */
class ReactionsAdapter(private val activity: AppCompatActivity, private val reactions: List<ReactionEvent>) :
    RecyclerView.Adapter<ReactionsAdapter.Holder>() {
    class Holder(val binding: ReactionMemberBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ReactionMemberBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = reactions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reaction = reactions[position]
        // The mention wins over the user; both may be null, which the safe calls below allow.
        val user = reaction.mention ?: reaction.user
        holder.binding.txtName.text = reaction.names ?: displayName(user)
        // the "All" list's rows carry their emoji in their key (emoji^^^user)
        holder.binding.emojiText.text = reaction.reaction ?: reaction.key?.substringBefore("^^^") ?: AppUtils.decodeEmoji(reaction.emoji)
        ImageCropper.loadAvatar(holder.binding.ivUser, user?.avatarUrl, holder.binding.txtInitials, displayName(user), user?.colorCode)
    }
}
