/*
 * Shows a row of quick reaction chips followed by one extra "add" chip, sending taps to a
 * ReactionListener. The adapter reports one more item than there are emojis, and the last position
 * becomes the add chip, whose tap calls onAddReaction instead of onReactionSelected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReactionItemBinding
import app.binding.RecentReactionsBase

/** What a tap on the quick reactions row does. */
interface ReactionListener {
    /**
     * Receives the chip's emoji string exactly as it appears in the list.
     */
    fun onReactionSelected(unicode: String)

    /** The last chip ("add"): opens the full emoji picker. */
    fun onAddReaction()
}

/** The quick reactions of the message actions sheet, then an "add" chip. */
class RecentReactionAdapter(
    private val activity: AppCompatActivity,
    private val emojis: ArrayList<String>,
    private val listener: ReactionListener
) : RecyclerView.Adapter<RecentReactionAdapter.Holder>() {
    /**
     * The holder is typed by the base binding, while onCreateViewHolder inflates
     * ReactionItemBinding into it.
     */
    class Holder(val binding: RecentReactionsBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ReactionItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    /**
     * Example: 4 emojis give 5 items, with position 4 as the add chip.
     */
    override fun getItemCount() = emojis.size + 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == emojis.size) {
            // Both branches set both visibilities because recycled holders keep whatever state the
            // other branch left.
            holder.binding.countText.visibility = View.GONE
            holder.binding.actionButton.visibility = View.VISIBLE
            holder.binding.actionButton.setOnClickListener { listener.onAddReaction() }
            holder.binding.root.setOnClickListener { listener.onAddReaction() }
        } else {
            holder.binding.actionButton.visibility = View.GONE
            holder.binding.countText.visibility = View.VISIBLE
            holder.binding.countText.text = emojis[position]
            // The lambdas read emojis at tap time, using the position captured at bind.
            holder.binding.countText.setOnClickListener { listener.onReactionSelected(emojis[position]) }
            holder.binding.root.setOnClickListener { listener.onReactionSelected(emojis[position]) }
        }
    }
}
