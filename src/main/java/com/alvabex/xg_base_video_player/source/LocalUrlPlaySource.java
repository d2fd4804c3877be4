/*
 * Wraps one local URL or path string that the engine plays through setLocalURL. The same string
 * serves as the source string and the resolved URL and is the only value parceled. Caching is
 * reported as unavailable.
 */
package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ss.ttvideoengine.TTVideoEngine;

public class LocalUrlPlaySource implements IPlaySource {
    private final String url;

    public LocalUrlPlaySource(String url) {
        this.url = url;
    }

    public boolean canUseCache() {
        return false;
    }

    public String getSourceString() {
        return url;
    }

    public String tryToResolveUrl() {
        return url;
    }

    public void setupEngine(TTVideoEngine engine, Context context) {
        // The string is handed over as it is; nothing here checks that the file exists or that the
        // string is non-null.
        engine.setLocalURL(url);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    private LocalUrlPlaySource(Parcel in) {
        // Rebuilds the instance from the single string that writeToParcel wrote.
        this.url = in.readString();
    }

    public static final Parcelable.Creator<LocalUrlPlaySource> CREATOR =
            new Parcelable.Creator<LocalUrlPlaySource>() {
                @Override
                public LocalUrlPlaySource createFromParcel(Parcel parcel) {
                    return new LocalUrlPlaySource(parcel);
                }

                @Override
                public LocalUrlPlaySource[] newArray(int size) {
                    return new LocalUrlPlaySource[size];
                }
            };

}
