// Stand-in for TouchImageView's listener (com.ortiz.touchview, not served here): told when the shown part of the image moves or zooms.
package com.ortiz.touchview

interface OnTouchImageViewListener {
    fun onMove()
}
