/*
 * Plays a video named by an ID string, with a boolean flag that is parceled alongside it.
 * setupEngine sets an integer engine option from the flag. It then asks the plugin's static
 * platform helper for a data source built from the ID and finally gives the ID to the engine.
 * Caching is reported as available, and no URL can be resolved.
 */
package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.ss.ttvideoengine.TTVideoEngine;

public class VideoIDPlaySource implements IPlaySource {
    private final String vid;
    private final boolean enableBOE;

    public VideoIDPlaySource(String vid, boolean enableBOE) {
        this.vid = vid;
        this.enableBOE = enableBOE;
    }

    /**
     * Same source can use cache system.
     */
    public boolean canUseCache() {
        return true;
    }

    public String getSourceString() {
        return vid;
    }

    public String tryToResolveUrl() {
      //Not supported
      return null;
    }

    public void setupEngine(TTVideoEngine engine, Context context) {
        // The flag is sent as 1 or 0, and this happens before the data source and the video ID are
        // set.
        engine.setIntOption(400, enableBOE ? 1 : 0);
        // This relies on the static helper on XgBaseVideoPlayerPlugin being assigned before
        // setupEngine runs.
        engine.setDataSource(XgBaseVideoPlayerPlugin.sPlatformHelper.getDataSource(vid));
        engine.setVideoID(vid);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeInt(enableBOE ? 1 : 0);
    }

    private VideoIDPlaySource(Parcel in) {
        this.vid = in.readString();
        // Fields are read in the order writeToParcel wrote them, the string and then the int, and
        // any non-zero int reads as true.
        this.enableBOE = in.readInt() != 0;
    }

    public static final Parcelable.Creator<VideoIDPlaySource> CREATOR =
            new Parcelable.Creator<VideoIDPlaySource>() {
                @Override
                public VideoIDPlaySource createFromParcel(Parcel parcel) {
                    return new VideoIDPlaySource(parcel);
                }

                @Override
                public VideoIDPlaySource[] newArray(int size) {
                    return new VideoIDPlaySource[size];
                }
            };

}
