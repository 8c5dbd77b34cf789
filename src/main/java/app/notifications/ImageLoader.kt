package app.notifications

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galridex.applicationlevel.ApplicationLevel

/** Loads course covers and offer images into image views (Glide). */
object ImageLoader {

    fun loadImage(view: ImageView, url: String?, placeholder: Int, rounded: Boolean) {
        var request = Glide.with(view).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (rounded) request = request.transform(RoundedCorners(AuthGuard.dpToPx(8f)))
        request.into(view)
    }

    fun load(view: ImageView, url: String?, placeholder: Int, rounded: Boolean) =
        loadImage(view, url, placeholder, rounded)

    /** The cover of a course on the cover host, or its default cover when it has none. */
    fun getCoverUrl(courseId: String?, coverVersion: Int?, defaultCover: String?): String? {
        val version = AuthGuard.normalizeCoverVersion(coverVersion)
        if (courseId == null || version == null) return defaultCover
        return "https://" + ApplicationLevel.getInstance().getCloudFrontDomain() + "/covers/" + courseId + "_" + version + ".png"
    }

    fun buildCoverUrl(courseId: String?, coverVersion: Int?, defaultCover: String?): String? =
        getCoverUrl(courseId, coverVersion, defaultCover)
}
