/*
 * An empty interface, the parameter type that setEditorOption takes.
 */
package com.ss.android.homed.imageeditor;

public interface ImageEditorOption {
}
