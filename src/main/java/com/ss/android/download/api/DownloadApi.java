/*
 * Declares an empty public interface with no methods, constants or nested types.
 */
package com.ss.android.download.api;

public interface DownloadApi {
}
