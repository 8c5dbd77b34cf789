/*
 * Initializes the Facebook SDK with the application object once; later calls do nothing.
 */
package utils

import com.facebook.FacebookSdk
import com.galridex.applicationlevel.ApplicationLevel

object FacebookHelper {

    fun initFacebook() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(ApplicationLevel.getInstance())
        }
    }
}
