/*
 * Maps a source string to a string, taking a LoadFinishListener for its callback.
 */
package com.evsaria.android.mi.baseshare.info;

public interface TextProcessor {

    String process(String source, LoadFinishListener listener);
}
