// Stand-in for the image SDK ImageInfo (outside code): an image's uri, url list (JSON), size and gif flag; extractImageUrlList reads the addresses out of the url list JSON.
package com.ss.android.image;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ImageInfo {
    public String mUri;
    public final String mUrlList;
    public final int mWidth;
    public final int mHeight;
    public boolean mIsGif;
    // An extra address loaded as the low-resolution request while the image loads; may be null.
    public String mOpenUrl;

    public ImageInfo(String uri, String urlList, int width, int height) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * The addresses in urlList, a JSON array of {"url": ...} objects (plain strings are taken as
     * addresses too), in order; empty when urlList is empty or not such JSON.
     */
    public static List<ImageUrl> extractImageUrlList(String uri, String urlList) {
        List<ImageUrl> result = new ArrayList<>();
        if (urlList == null || urlList.isEmpty()) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(urlList);
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof JSONObject) {
                    result.add(new ImageUrl(((JSONObject) item).optString("url", null)));
                } else if (item instanceof String) {
                    result.add(new ImageUrl((String) item));
                }
            }
        } catch (Exception e) {
            // not a JSON list: no addresses
        }
        return result;
    }
}
