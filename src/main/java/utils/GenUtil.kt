package utils

import android.content.Intent
import org.json.JSONObject

object GenUtil {

    /** Adds to a sign-up request where it comes from: the device, and the course/cart the person was buying. */
    fun addSignUpParams(json: JSONObject, intent: Intent): JSONObject {
        json.put("deviceType", "Android")
        intent.getStringExtra("COURSE_WEB_URL")?.let { json.put("courseUrl", it) }
        return json
    }
}
