/*
 * Exposes a response as an InputStream, released by calling close.
 */
package com.ss.android.socialbase.basenetwork.c;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody2 {

    InputStream openStream() throws IOException;

    void close();
}
