/*
 * Share payload that also carries a text value, read through getText().
 */
package com.ss.android.share.core.data;

public interface ShareTextData extends ShareData {

  String getText();
}
