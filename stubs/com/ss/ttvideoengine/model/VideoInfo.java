// Stand-in for the video engine's stream info (outside code): one playable stream of a video, at one resolution.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo {
    public static final int VALUE_MAIN_URL = 0;
    public static final int VALUE_BACKUP_URL = 1;
    public static final int VALUE_DEFINITION = 7;
    public static final int VALUE_FILE_HASH = 15;

    public String mFileHash;
    public int mVWidth;
    public int mVHeight;
    final Map<Integer, String> values = new HashMap<>();
    Resolution resolution = Resolution.Undefine;

    public String getValueStr(int key) {
        return values.get(key);
    }

    public Resolution getResolution() {
        return resolution;
    }

    /** The resolution a definition label ("360p", "720p", "4k"...) stands for. */
    static Resolution resolutionOf(String definition) {
        if (definition == null) {
            return Resolution.Undefine;
        }
        switch (definition.toLowerCase()) {
            case "240p": return Resolution.L_Standard;
            case "360p": return Resolution.Standard;
            case "480p": return Resolution.High;
            case "540p": return Resolution.H_High;
            case "720p": return Resolution.SuperHigh;
            case "1080p": return Resolution.ExtremelyHigh;
            case "2k": return Resolution.TwoK;
            case "4k": return Resolution.FourK;
            case "hdr": return Resolution.HDR;
            default: return Resolution.Undefine;
        }
    }
}
