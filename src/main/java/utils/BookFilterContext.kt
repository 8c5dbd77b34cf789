package utils

import android.app.Activity
import app.notifications.AppConfig

/** The settings the store's book lists are read with. */
fun bookFilterContext(activity: Activity): AppConfig = AppConfig.getInstance(activity)
