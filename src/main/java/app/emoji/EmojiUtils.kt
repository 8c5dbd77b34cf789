package app.emoji

import com.vdurmont.emoji.EmojiParser

/** An emoji's name (":thumbsup:" less the colons) and its code ("&#x1f44d;"), from emoji-java. */
object EmojiUtils {
    fun getEmojiName(unicode: String?): String = EmojiParser.parseToAliases(unicode ?: "").replace(":", "")

    fun getEmojiCode(unicode: String?): String = EmojiParser.parseToHtmlHexadecimal(unicode ?: "")
}
