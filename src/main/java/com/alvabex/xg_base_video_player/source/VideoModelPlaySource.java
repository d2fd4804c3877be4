/*
 * Plays a video described by a JSON video model, stored as a JSONObject built from either a JSON
 * string or a Map. setupEngine parses that JSON with VideoModelParser into an IVideoModel. It then
 * gets a data source from the plugin's static platform helper, keyed by the model's video
 * reference string, and sets the model on the engine. The JSON text is what gets parceled, and
 * caching is reported as available.
 */
package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.alvabex.xg_base_video_player.util.VideoModelParser;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.IVideoModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoModelPlaySource implements IPlaySource {
    private final JSONObject jsonModel;

    /**
     * Malformed JSON makes this constructor throw; the throws clause names Throwable, so callers
     * have to catch broadly.
     */
    public VideoModelPlaySource(String jsonString) throws Throwable {
        jsonModel = new JSONObject(jsonString);
    }

    public VideoModelPlaySource(Map metaMap) throws Throwable {
        jsonModel = new JSONObject(metaMap);
    }

    /**
     * Same source can use cache system.
     */
    public boolean canUseCache() {
        return true;
    }

    public String getSourceString() {
        // Every instance returns this same fixed label, so this string cannot tell two models
        // apart.
        return "video model";
    }

    public String tryToResolveUrl() {
      //Not supported
      return null;
    }

    public void setupEngine(TTVideoEngine engine, Context context) {

        IVideoModel videoModel = null;
        try {
            // A parse failure is only printed, and the engine is left without a data source.
            videoModel = VideoModelParser.parse(jsonModel);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // The data-source lookup uses the model's reference string for argument 2 and runs before
        // the model itself is handed to the engine.
        engine.setDataSource(XgBaseVideoPlayerPlugin.sPlatformHelper.getDataSource(videoModel.getVideoRefStr(2)));
        engine.setVideoModel(videoModel);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON text is written, so the Parcel constructor has to parse it again, and an
        // unparsed IVideoModel never crosses a Parcel.
        dest.writeString(jsonModel.toString());
    }

    private VideoModelPlaySource(Parcel in) throws JSONException {
        this.jsonModel = new JSONObject(in.readString());
    }

    public static final Parcelable.Creator<VideoModelPlaySource> CREATOR =
            new Parcelable.Creator<VideoModelPlaySource>() {
                @Override
                public VideoModelPlaySource createFromParcel(Parcel parcel) {
                    try {
                        return new VideoModelPlaySource(parcel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If the parceled JSON fails to parse, the creator returns null instead of
                        // an instance, so code reading the Parcel must handle a null source.
                        return null;
                    }
                }

                @Override
                public VideoModelPlaySource[] newArray(int size) {
                    return new VideoModelPlaySource[size];
                }
            };

}
