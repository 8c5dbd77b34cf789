package utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import android.os.Handler
import android.os.Looper
import okio.BufferedSink
import java.io.File

/**
 * A file upload body that reports how much of the file has been written, in percent, on the main
 * thread (the listener updates views).
 */
class ProgressRequestBody(private val file: File, private val contentType: String, private val listener: UploadListener) : RequestBody() {
    interface UploadListener {
        fun onProgressUpdate(percentage: Int)
    }

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(8192)
        var written = 0L
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                written += read
                val percentage = if (total == 0L) 100 else (written * 100 / total).toInt()
                Handler(Looper.getMainLooper()).post { listener.onProgressUpdate(percentage) }
            }
        }
    }
}
