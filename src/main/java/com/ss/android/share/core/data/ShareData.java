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

  /**
   * WeChat app-message share of a detail page; such payloads also name the group id.
   */
  default boolean isAppMessage() {
    return false;
  }

  default String getGroupId() {
    return null;
  }

  /**
   * The payload is a picture to share as such rather than a link.
   */
  default boolean isImageShare() {
    return false;
  }

  /**
   * WeChat mini-program share: getMiniProgramPath names the page inside the mini program, and
   * getWebPageUrl the page opened where mini programs are not supported.
   */
  default boolean isMiniProgram() {
    return false;
  }

  default String getMiniProgramPath() {
    return null;
  }

  default String getWebPageUrl() {
    return getTargetUrl();
  }
}
