package com.ss.android.share.core.data;

/**
 * Common fields every share payload exposes.
 */
public interface ShareData {

  String getTitle();

  String getSummary();

  String getImageUrl();

  byte[] getImageData();

  String getTargetUrl();

  String getAppId();

  long getTimestamp();

  boolean isPublic();

  String getContentType();

  String getExtraInfo();
}
