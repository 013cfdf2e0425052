// Stand-in for PictureSelector's preview event listener (not served here): the events a preview page reports.
package com.luck.picture.lib.interfaces

interface OnPreviewEventListener {
    fun onBackPressed()
}
