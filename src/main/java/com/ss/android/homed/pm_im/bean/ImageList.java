/*
 * Extends ArrayList of Image with JSON conversion and a first-item accessor. buildFromJson turns
 * each array entry into an Image through Image.buildFromJson, and toJSONArray goes the other way
 * through Image.toJson. Both return null, not an empty container, when there is nothing to
 * convert.
 */
package com.ss.android.homed.pm_im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class ImageList
  extends ArrayList<Image>
  implements Parcelable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final Parcelable.Creator<ImageList> CREATOR = new Parcelable.Creator()
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public ImageList createFromParcel(Parcel parcel)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { parcel }, this, changeQuickRedirect, false, 44102);
      if (result.isSupported) {
        return (ImageList)result.result;
      }
      return new ImageList(parcel);
    }
    
    @Override
    public ImageList[] newArray(int size)
    {
      return new ImageList[size];
    }
  };
  
  public ImageList() {}
  
  public ImageList(Parcel parcel) {}
  
  /**
   * Returns the first image, or null on an empty list instead of letting get(0) throw.
   */
  public Image getDefault()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44103);
    if (result.isSupported) {
      return (Image)result.result;
    }
    if (size() == 0) {
      return null;
    }
    return get(0);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {}
  
  public static ImageList buildFromJson(JSONArray array)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { array }, null, changeQuickRedirect, true, 44104);
    if (result.isSupported) {
      return (ImageList)result.result;
    }
    // A null or empty array gives null. An array whose entries all fail still gives an empty,
    // non-null list. Example: [{"url":"a"}, 5] yields one image, because optJSONObject returns
    // null for 5 and Image.buildFromJson returns null for null.
    if ((array != null) && (array.length() > 0))
    {
      ImageList list = new ImageList();
      int i = 0;
      while (i < array.length())
      {
        Image image = Image.buildFromJson(array.optJSONObject(i));
        if (image != null) {
          list.add(image);
        }
        i += 1;
      }
      return list;
    }
    return null;
  }
  
  public JSONArray toJSONArray()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44105);
    if (result.isSupported) {
      return (JSONArray)result.result;
    }
    // An empty list gives null. Null elements are skipped, and an image with no address still adds
    // an empty object to the array.
    if (!isEmpty())
    {
      JSONArray array = new JSONArray();
      Iterator<Image> iterator = iterator();
      while (iterator.hasNext())
      {
        Image image = iterator.next();
        if (image != null) {
          array.put(image.toJson());
        }
      }
      return array;
    }
    return null;
  }
}
