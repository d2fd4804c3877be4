/*
 * Empty implementation of ImageEditorOption that adds no members of its own.
 */
package com.ss.android.homed.pm_app_base.imageeditor.impl;

import com.ss.android.homed.imageeditor.ImageEditorOption;

public class PlaceholderShareHandler implements ImageEditorOption {
}
