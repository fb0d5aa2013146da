/*
 * Moves a view up and down with the finger by changing its translationY, and refuses any move that
 * would push it past its parent's bottom or above the top edge. ACTION_DOWN records the finger
 * position and time, ACTION_MOVE sets the dragging flag, and ACTION_UP or ACTION_CANCEL clears it
 * and decides whether the event is consumed.
 */
package com.brarara.pictalk.ui.home

import android.view.MotionEvent
import android.view.View

class DragTouchListener : View.OnTouchListener {

    private var dragging = false
    private var downTime: Long = 0
    private var downY: Float = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                dragging = true
                val dy = event.y - downY
                // Adds the finger offset from the down position to the current translation; downY
                // changes only on ACTION_DOWN.
                val finalY = (v!!.translationY + dy)

                //防止越界拉回
                if (dy > 0) {
                    // The parent must be a View for this cast to succeed.
                    val parent = v.parent as View
                    if (v.bottom + finalY > parent.height) {
                        return true
                    }
                } else {
                    if (v.top + finalY <= 0) {
                        return true
                    }
                }

                v.translationY = finalY
                v.invalidate()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dt = System.currentTimeMillis() - downTime
                // A release within 100 ms of the down event is not consumed, even after a move,
                // and ends the drag.
                if (dt < 100) {
                    dragging = false
                    return false
                }
                // A slower release after a move is consumed, so the view's own touch handling does
                // not receive it.
                if (dragging) {
                    dragging = false
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    return true
                }
            }
        }

        return false
    }
}
