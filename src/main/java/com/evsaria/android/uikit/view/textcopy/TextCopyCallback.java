package com.evsaria.android.uikit.view.textcopy;

/**
 * Told when the text of a long-pressed TextView has been copied to the clipboard.
 */
public interface TextCopyCallback {
    void onCopy(CharSequence content);
}
