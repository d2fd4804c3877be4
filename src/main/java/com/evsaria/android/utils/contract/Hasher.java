/*
 * Turns a key into a string; Downloader uses it to name each URL's target file.
 */
package com.evsaria.android.utils.contract;

public interface Hasher {
    String gen(String key);
}
