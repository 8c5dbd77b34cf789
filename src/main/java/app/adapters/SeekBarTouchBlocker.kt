package app.adapters

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps the user from dragging a seek bar that only shows progress. */
class SeekBarTouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?) = true
}
