package app.utils

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/** Images of the community screens (smallest form: loads a picture, or shows a name's initials). */
object ImageCropper {

    /** The picture at url; without one, the initials of name on color in initialsView. */
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, initialsView: TextView? = null, name: String? = null, color: String? = null) {
        if (!url.isNullOrEmpty()) {
            initialsView?.visibility = android.view.View.GONE
            Glide.with(imageView).load(url).into(imageView)
        } else if (initialsView != null) {
            initialsView.visibility = android.view.View.VISIBLE
            initialsView.text = name?.split(" ")?.filter { it.isNotEmpty() }?.take(2)?.joinToString("") { it.substring(0, 1).uppercase() }
            if (!color.isNullOrEmpty()) {
                initialsView.setBackgroundColor(android.graphics.Color.parseColor(color))
            }
        }
    }
}
