/*
 * Extends ArrayList of ConversationInfo with one section's display settings: a title, an end jump
 * URL, a JSONObject to show, two version strings and four boolean flags. Every extra field is a
 * plain get/set pair with no checks, so nulls pass through unchanged. The four flags are
 * independent booleans, and nothing here keeps them exclusive of one another.
 */
package com.ss.android.homed.pm_im.bean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ArrayList.equals and hashCode look only at the items, so two sections with the same
 * conversations compare equal even if their titles or flags differ.
 */
public class SectionList
  extends ArrayList<ConversationInfo>
{
  private String endJumpUrl;
  private boolean isGallery;
  private boolean isThreeDimensions;
  private boolean isVideoAndArticles;
  private boolean isWhole;
  private String msgVersion;
  /**
   * Stored by reference, so later changes the caller makes to the JSONObject show through
   * getShowObject.
   */
  private JSONObject showObject;
  private String title;
  private String updateVersion;
  
  public String getEndJumpUrl()
  {
    return this.endJumpUrl;
  }
  
  public String getMsgVersion()
  {
    return this.msgVersion;
  }
  
  public JSONObject getShowObject()
  {
    return this.showObject;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public String getUpdateVersion()
  {
    return this.updateVersion;
  }
  
  public boolean isGallery()
  {
    return this.isGallery;
  }
  
  public boolean isThreeDimensions()
  {
    return this.isThreeDimensions;
  }
  
  public boolean isVideoAndArticles()
  {
    return this.isVideoAndArticles;
  }
  
  public boolean isWhole()
  {
    return this.isWhole;
  }
  
  public void setEndJumpUrl(String endJumpUrl)
  {
    this.endJumpUrl = endJumpUrl;
  }
  
  public void setGallery(boolean isGallery)
  {
    this.isGallery = isGallery;
  }
  
  public void setMsgVersion(String msgVersion)
  {
    this.msgVersion = msgVersion;
  }
  
  public void setShowObject(JSONObject showObject)
  {
    this.showObject = showObject;
  }
  
  public void setThreeDimensions(boolean isThreeDimensions)
  {
    this.isThreeDimensions = isThreeDimensions;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void setUpdateVersion(String updateVersion)
  {
    this.updateVersion = updateVersion;
  }
  
  public void setVideoAndArticles(boolean isVideoAndArticles)
  {
    this.isVideoAndArticles = isVideoAndArticles;
  }
  
  public void setWhole(boolean isWhole)
  {
    this.isWhole = isWhole;
  }
}
