package com.alvabex.xg_base_video_player.picture_in_picture;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The video shown in the picture-in-picture window: its player texture, where it is, its size and
 * whether it is paused. Passed to PiPActivity in the intent and sent back to Dart as a map.
 */
public class PiPItem implements Serializable {
    public long textureId;
    public long positionInMS;
    public int width;
    public int height;
    public boolean isPaused;

    public PiPItem(long textureId, long positionInMS, int width, int height, boolean isPaused) {
        this.textureId = textureId;
        this.positionInMS = positionInMS;
        this.width = width;
        this.height = height;
        this.isPaused = isPaused;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("textureId", textureId);
        map.put("positionInMS", positionInMS);
        map.put("width", width);
        map.put("height", height);
        map.put("isPaused", isPaused);
        return map;
    }
}
