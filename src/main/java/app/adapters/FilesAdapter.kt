/*
 * Shows up to three image tiles for a message in a RecyclerView, loading each through
 * ImageCropper. The third tile carries a dark overlay and a "+n" count when more images exist, and
 * every tile opens the attachment viewer with the whole image list.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageAttachmentSmallBinding
import app.cylara.MessageFragment
import models.AssetModel
import models.MessageModel
import utils.ImageCropper
import utils.MediaTypes

/** A message's images (four or more): three tiles, the last with "+n", each opening the viewer. */
class FilesAdapter(
    private val activity: AppCompatActivity,
    private val fragment: MessageFragment,
    private val message: MessageModel,
    private val images: ArrayList<AssetModel>
) : RecyclerView.Adapter<FilesAdapter.Holder>() {
    class Holder(val binding: ImageAttachmentSmallBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageAttachmentSmallBinding.inflate(LayoutInflater.from(activity), parent, false))

    /**
     * Caps the tiles at three; 2 images give 2 tiles, 7 give 3.
     */
    override fun getItemCount() = minOf(images.size, 3)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val asset = images[position]
        ImageCropper.loadImage(holder.binding.imageView, asset.url)
        /**
         * Example: 7 images give more = 4, so the third tile reads "+4"; with 3 or fewer images
         * the value is zero or negative and both views stay hidden.
         */
        val more = images.size - 3
        val last = position == 2 && more > 0
        holder.binding.countView.visibility = if (last) View.VISIBLE else View.GONE
        holder.binding.blackView.visibility = if (last) View.VISIBLE else View.GONE
        holder.binding.countView.text = "+$more"
        /**
         * Passes the full list, not just the three tiles, together with the tapped asset.
         */
        holder.binding.root.setOnClickListener {
            MediaTypes.openAttachment(activity, fragment, asset, message, images, "message", fragment.parentMessage)
        }
    }
}
