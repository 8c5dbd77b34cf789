/*
 * Keeps at most one MediaRecorder in the recorder field. startRecording first stops any earlier
 * recording, then sets the source, container, encoder and output path in the order MediaRecorder
 * requires before prepare and start.
 */
package utils

import android.media.MediaRecorder
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/** Records a voice note (AAC in MPEG-4) to a file. */
object AudioRecorder {
    interface Listener {
        fun onRecordingStarted()
    }

    private var recorder: MediaRecorder? = null

    @JvmStatic
    fun startRecording(activity: AppCompatActivity, path: String, listener: Listener) {
        stopRecording()
        try {
            val mediaRecorder = MediaRecorder(activity)
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(path)
            mediaRecorder.prepare()
            mediaRecorder.start()
            // The recorder is stored and the listener is called only after start succeeds; a
            // failure is logged and the listener hears nothing.
            recorder = mediaRecorder
            listener.onRecordingStarted()
        } catch (e: Exception) {
            Log.e("AudioRecorder", "startRecording", e)
        }
    }

    @JvmStatic
    fun stopRecording() {
        val mediaRecorder = recorder ?: return
        // The field is cleared before stop, so a repeated call returns early. stop throws a
        // RuntimeException when nothing was captured, so it is caught and release still runs.
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            Log.e("AudioRecorder", "stopRecording", e)
        }
        mediaRecorder.release()
    }
}
