/*
 * Runs a DisLikeData request three ways: two return the body as a String, one as a closeable
 * ResponseBody2.
 */
package com.ss.android.socialbase.basenetwork.c;

import com.ss.android.socialbase.basenetwork.DisLikeData;

public interface RequestExecutor {

    String executeForString(DisLikeData dislikeData) throws Exception;

    String executeForText(DisLikeData dislikeData) throws Exception;

    ResponseBody2 execute2(DisLikeData dislikeData) throws Exception;
}
