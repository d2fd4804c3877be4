package com.ss.android.homed.imageeditor;

/**
 * Marker type passed to openEditor; it declares no callbacks, so an implementation carries no
 * behaviour through this interface alone.
 */
public interface ImageEditorListener {
}
