/*
 * Plays from an array of network URLs, which setupEngine passes to the engine's data loader
 * together with a key computed by VideoUrlHasher. The first element is both the source string and
 * the resolved URL. The whole array is parceled, and caching is reported as available.
 */
package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvabex.xg_base_video_player.VideoUrlHasher;
import com.ss.ttvideoengine.TTVideoEngine;

public class NetworkUrlPlaySource implements IPlaySource {
    private final String[] urls;

    public NetworkUrlPlaySource(String[] urls) {
        this.urls = urls;
    }

    public boolean canUseCache() {
        return true;
    }

    public String getSourceString() {
        // Element 0 is read with no bounds check, so an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
        return urls[0];
    }

    public String tryToResolveUrl() {
        return urls[0];
    }

    public void setupEngine(TTVideoEngine engine, Context context) {
        String originKey = VideoUrlHasher.hashFirstUrl(urls);
        engine.setDirectUrlUseDataLoader(urls, originKey);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(urls);
    }

    private NetworkUrlPlaySource(Parcel in) {
        // Reads back the length-prefixed array that writeStringArray wrote, keeping the order, so
        // urls[0] is still the first URL.
        this.urls = in.createStringArray();
    }

    public static final Parcelable.Creator<NetworkUrlPlaySource> CREATOR =
            new Parcelable.Creator<NetworkUrlPlaySource>() {
                @Override
                public NetworkUrlPlaySource createFromParcel(Parcel parcel) {
                    return new NetworkUrlPlaySource(parcel);
                }

                @Override
                public NetworkUrlPlaySource[] newArray(int size) {
                    return new NetworkUrlPlaySource[size];
                }
            };

}
