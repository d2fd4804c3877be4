/*
 * Holds one image's addresses, size, watermark and display data, and moves it between a JSON
 * object, an Android Parcel and Java serialization. buildFromJson and toJson carry only url, uri,
 * the two dynamic URLs, width and height. The Parcel constructor and writeToParcel carry the other
 * fields too, in a fixed order that both sides must keep. getDisplayUrl and getDynamicUri pick the
 * first non-empty address from a fixed preference order, while getUrl rewrites the stored url
 * through ImageUrlHelper. Several methods first ask PatchProxy and return its result when it
 * reports support.
 */
package com.ss.android.homed.pm_im.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IImage;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageTpl;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Image
  implements Parcelable, IImage, ImageUrlUtil.ImageSource, Serializable
{
  /**
   * Static hook passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Rebuilds an Image through the Parcel constructor. newArray only allocates an array of the
   * requested size, filled with nulls.
   */
  public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator()
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public Image createFromParcel(Parcel parcel)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { parcel }, this, changeQuickRedirect, false, 44093);
      if (result.isSupported) {
        return (Image)result.result;
      }
      return new Image(parcel);
    }
    
    @Override
    public Image[] newArray(int size)
    {
      return new Image[size];
    }
  };
  private String backupDynamicUrl;
  /**
   * Compared and hashed by content, and parceled with writeStringArray and createStringArray, so a
   * null array comes back as null.
   */
  private String[] cdnHosts;
  private String desc;
  private String dynamicUrl;
  private int height;
  private String id;
  /**
   * Written as a Parcelable and read back with ImageTpl's class loader.
   */
  private ImageTpl mTpl;
  private String mUniqueId;
  private int position;
  /**
   * Kept only in memory: the Parcel, JSON, equals and hashCode all leave it out, so a parceled
   * copy has scheme null.
   */
  private String scheme;
  private String subAbstract;
  private String type;
  private String uri;
  private boolean userFavor;
  private String url;
  /**
   * A single String that is parceled and compared, but never read from or written to JSON.
   */
  private String urlList;
  private String waterMark;
  private boolean waterMarkOpen;
  private String watermarkUrl;
  private int width;
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object o)
  {
    // If PatchProxy reports the call as supported, its boxed Boolean is returned and the
    // comparison below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 44095);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof Image)) {
      return false;
    }
    Image image = (Image)o;
    // Equality covers every field except scheme. cdnHosts is compared element by element. hashCode
    // uses these fields apart from mTpl, so equal images hash alike in hash-based collections.
    if ((this.userFavor != image.userFavor) || (this.height != image.height) || (this.width != image.width) || (this.position != image.position) || (this.waterMarkOpen != image.waterMarkOpen) || (!Objects.equals(this.id, image.id)) || (!Objects.equals(this.type, image.type)) || (!Objects.equals(this.uri, image.uri)) || (!Objects.equals(this.url, image.url)) || (!Objects.equals(this.urlList, image.urlList)) || (!Objects.equals(this.dynamicUrl, image.dynamicUrl)) || (!Objects.equals(this.backupDynamicUrl, image.backupDynamicUrl)) || (!Objects.equals(this.watermarkUrl, image.watermarkUrl)) || (!Objects.equals(this.desc, image.desc)) || (!Objects.equals(this.waterMark, image.waterMark)) || (!Arrays.equals(this.cdnHosts, image.cdnHosts)) || (!Objects.equals(this.mTpl, image.mTpl)) || (!Objects.equals(this.mUniqueId, image.mUniqueId))) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Objects.hash mixes the sixteen scalar and String fields. The array is folded in separately
    // because, inside Objects.hash, it would hash by identity rather than by its contents.
    int hash = Objects.hash(this.userFavor, this.height, this.width, this.position, this.waterMarkOpen, this.id, this.type, this.uri, this.url, this.urlList, this.dynamicUrl, this.backupDynamicUrl, this.watermarkUrl, this.desc, this.waterMark, this.mUniqueId);
    return 31 * hash + Arrays.hashCode(this.cdnHosts);
  }
  
  @Override
  public String getBackupDynamicUrl()
  {
    return this.backupDynamicUrl;
  }
  
  @Override
  public String[] getCdnHosts()
  {
    return this.cdnHosts;
  }
  
  @Override
  public String getDesc()
  {
    return this.desc;
  }
  
  /**
   * Preference order is dynamicUrl, then backupDynamicUrl, then the raw url field rather than
   * getUrl's rebuilt form. Empty strings are skipped like null. Example: dynamicUrl null and
   * backupDynamicUrl "a.webp" gives "a.webp".
   */
  public String getDisplayUrl()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44098);
    if (result.isSupported) {
      return (String)result.result;
    }
    if (!TextUtils.isEmpty(this.dynamicUrl)) {
      return this.dynamicUrl;
    }
    if (!TextUtils.isEmpty(this.backupDynamicUrl)) {
      return this.backupDynamicUrl;
    }
    if (!TextUtils.isEmpty(this.url)) {
      return this.url;
    }
    return null;
  }
  
  public Uri getDisplayUri()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44096);
    if (result.isSupported) {
      return (Uri)result.result;
    }
    // Returns null, rather than a parsed empty Uri, when getDisplayUrl finds no address.
    String displayUrl = getDisplayUrl();
    if (!TextUtils.isEmpty(displayUrl)) {
      return Uri.parse(displayUrl);
    }
    return null;
  }
  
  @Override
  public String getDynamicUrl()
  {
    return this.dynamicUrl;
  }
  
  /**
   * Uses the same order as getDisplayUrl but without the url fallback, so an image that has only
   * url gives null here.
   */
  public Uri getDynamicUri()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44094);
    if (result.isSupported) {
      return (Uri)result.result;
    }
    if (!TextUtils.isEmpty(this.dynamicUrl)) {
      return Uri.parse(this.dynamicUrl);
    }
    if (!TextUtils.isEmpty(this.backupDynamicUrl)) {
      return Uri.parse(this.backupDynamicUrl);
    }
    return null;
  }
  
  @Override
  public int getHeight()
  {
    return this.height;
  }
  
  @Override
  public String getId()
  {
    return this.id;
  }
  
  @Override
  public String getJumpTip()
  {
    return null;
  }
  
  @Override
  public int getPosition()
  {
    return this.position;
  }
  
  public String getScheme()
  {
    return this.scheme;
  }
  
  public ImageTpl getTpl()
  {
    return this.mTpl;
  }
  
  @Override
  public String getType()
  {
    return this.type;
  }
  
  public String getUniqueId()
  {
    return this.mUniqueId;
  }
  
  @Override
  public String getUri()
  {
    return this.uri;
  }
  
  @Override
  public String getUrl()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44100);
    if (result.isSupported) {
      return (String)result.result;
    }
    // The raw url passes through ImageUrlHelper.buildUrlFromBean, so the result can differ from the
    // value given to setUrl.
    return ImageUrlHelper.buildUrlFromBean(this, this.url);
  }
  
  @Override
  public String getUrlList()
  {
    return this.urlList;
  }
  
  public String getWaterMark()
  {
    return this.waterMark;
  }
  
  @Override
  public String getWatermarkUrl()
  {
    return this.watermarkUrl;
  }
  
  @Override
  public int getWidth()
  {
    return this.width;
  }
  
  @Override
  public boolean isAnniversary()
  {
    return false;
  }
  
  @Override
  public boolean isUserFavor()
  {
    return this.userFavor;
  }
  
  public boolean isWaterMarkOpen()
  {
    return this.waterMarkOpen;
  }
  
  /**
   * Leaves every field at its default until buildFromJson or the setters fill it.
   */
  public Image() {}
  
  /**
   * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
   * side only shifts every later read.
   */
  public Image(Parcel parcel)
  {
    this.id = parcel.readString();
    this.type = parcel.readString();
    boolean favor;
    // Booleans travel as one byte, and any nonzero byte reads as true.
    if (parcel.readByte() != 0) {
      favor = true;
    } else {
      favor = false;
    }
    this.userFavor = favor;
    this.height = parcel.readInt();
    this.width = parcel.readInt();
    this.uri = parcel.readString();
    this.url = parcel.readString();
    this.urlList = parcel.readString();
    this.dynamicUrl = parcel.readString();
    this.backupDynamicUrl = parcel.readString();
    this.watermarkUrl = parcel.readString();
    this.desc = parcel.readString();
    this.position = parcel.readInt();
    this.cdnHosts = parcel.createStringArray();
    this.waterMark = parcel.readString();
    this.waterMarkOpen = parcel.readByte() != 0;
    // readParcelable needs ImageTpl's class loader to resolve the class, and a null written by
    // writeParcelable reads back as null.
    this.mTpl = ((ImageTpl)parcel.readParcelable(ImageTpl.class.getClassLoader()));
    this.mUniqueId = parcel.readString();
  }
  
  public void setBackupDynamicUrl(String backupDynamicUrl)
  {
    this.backupDynamicUrl = backupDynamicUrl;
  }
  
  public void setCdnHosts(String[] cdnHosts)
  {
    this.cdnHosts = cdnHosts;
  }
  
  public void setDesc(String desc)
  {
    this.desc = desc;
  }
  
  public void setDynamicUrl(String dynamicUrl)
  {
    this.dynamicUrl = dynamicUrl;
  }
  
  public void setHeight(int height)
  {
    this.height = height;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setPosition(int position)
  {
    this.position = position;
  }
  
  public void setScheme(String scheme)
  {
    this.scheme = scheme;
  }
  
  public void setTpl(ImageTpl tpl)
  {
    this.mTpl = tpl;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public void setUniqueId(String uniqueId)
  {
    this.mUniqueId = uniqueId;
  }
  
  public void setUri(String uri)
  {
    this.uri = uri;
  }
  
  public void setUrl(String url)
  {
    this.url = url;
  }
  
  public void setUrlList(String urlList)
  {
    this.urlList = urlList;
  }
  
  @Override
  public void setUserFavor(boolean userFavor)
  {
    this.userFavor = userFavor;
  }
  
  public void setWaterMark(String waterMark)
  {
    this.waterMark = waterMark;
  }
  
  public void setWaterMarkOpen(boolean waterMarkOpen)
  {
    this.waterMarkOpen = waterMarkOpen;
  }
  
  public void setWatermarkUrl(String watermarkUrl)
  {
    this.watermarkUrl = watermarkUrl;
  }
  
  public void setWidth(int width)
  {
    this.width = width;
  }
  
  public static Image buildFromJson(JSONObject object)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { object }, null, changeQuickRedirect, true, 44099);
    if (result.isSupported) {
      return (Image)result.result;
    }
    // The image stays null unless the address check below passes.
    Image image = null;
    if (object == null) {
      return null;
    }
    // optString returns an empty string for a missing key, so an absent address is stored as
    // empty, not null.
    String url = object.optString("url");
    String uri = object.optString("uri");
    String dynamicUrl = object.optString("dynamic_url");
    String backupDynamicUrl = object.optString("dynamic_backup_url");
    int width = object.optInt("width");
    int height = object.optInt("height");
    // An image is built only if it has a uri together with a positive width and height, or a
    // non-empty url, dynamic_url or dynamic_backup_url. Example: {"uri":"x","width":0} gives null,
    // while {"url":"y"} gives an image with width and height 0.
    if (((width > 0) && (height > 0) && (!TextUtils.isEmpty(uri))) || (!TextUtils.isEmpty(url)) || (!TextUtils.isEmpty(dynamicUrl)) || (!TextUtils.isEmpty(backupDynamicUrl)))
    {
      image = new Image();
      // Only these six fields are set. id, type, desc and the rest stay null, and equals compares
      // them as null.
      image.setUrl(url);
      image.setUri(uri);
      image.setDynamicUrl(dynamicUrl);
      image.setBackupDynamicUrl(backupDynamicUrl);
      image.setWidth(width);
      image.setHeight(height);
    }
    return image;
  }
  
  public JSONObject toJson()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44101);
    if (result.isSupported) {
      return (JSONObject)result.result;
    }
    JSONObject object = new JSONObject();
    // With no address at all, this branch returns an empty object rather than null, and width and
    // height are not written.
    if ((TextUtils.isEmpty(this.uri)) && (TextUtils.isEmpty(this.url)) && (TextUtils.isEmpty(this.dynamicUrl)) && (TextUtils.isEmpty(this.backupDynamicUrl))) {
      return object;
    }
    try
    {
      // Writes the same six keys that buildFromJson reads. JSONObject.put with a null String value
      // removes the key instead of storing null.
      object.put("url", this.url);
      object.put("uri", this.uri);
      object.put("dynamic_url", this.dynamicUrl);
      object.put("dynamic_backup_url", this.backupDynamicUrl);
      object.put("width", this.width);
      object.put("height", this.height);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return object;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order below is what the Parcel constructor reads back, and flags is passed on to
    // the nested ImageTpl.
    if (PatchProxy.proxy(new Object[] { parcel, new Integer(flags) }, this, changeQuickRedirect, false, 44097).isSupported) {
      return;
    }
    parcel.writeString(this.id);
    parcel.writeString(this.type);
    parcel.writeByte((byte)(this.userFavor ? 1 : 0));
    parcel.writeInt(this.height);
    parcel.writeInt(this.width);
    parcel.writeString(this.uri);
    parcel.writeString(this.url);
    parcel.writeString(this.urlList);
    parcel.writeString(this.dynamicUrl);
    parcel.writeString(this.backupDynamicUrl);
    parcel.writeString(this.watermarkUrl);
    parcel.writeString(this.desc);
    parcel.writeInt(this.position);
    parcel.writeStringArray(this.cdnHosts);
    parcel.writeString(this.waterMark);
    parcel.writeByte((byte)(this.waterMarkOpen ? 1 : 0));
    parcel.writeParcelable(this.mTpl, flags);
    parcel.writeString(this.mUniqueId);
  }
}
