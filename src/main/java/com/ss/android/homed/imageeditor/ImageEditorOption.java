package com.ss.android.homed.imageeditor;

/**
 * Marker type for ImageEditorService.init; it declares no members.
 */
public interface ImageEditorOption {
}
