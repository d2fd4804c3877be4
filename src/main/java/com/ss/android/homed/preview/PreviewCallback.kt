package com.ss.android.homed.preview

/**
 * Told what happens on the picture preview: the page shown and the preview closing. Callers
 * override what they follow.
 */
open class PreviewCallback {
    open fun onPageSelected(position: Int) {
    }

    open fun onClose() {
    }
}
