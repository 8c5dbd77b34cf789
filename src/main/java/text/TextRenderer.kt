package text

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows a message's text, its markup (bold, links, line breaks) rendered. */
class TextRenderer private constructor(private val context: Context) {
    fun render(textView: TextView, text: String) {
        textView.text = HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = TextRenderer(context)
    }
}
