package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue;

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayModel;

/**
 * One entry of a play queue: its id (how the queue finds it again), where it plays from and,
 * optionally, the multi-definition play model.
 */
public class QueueItem {
    private final String id;
    private final String playUrl;
    private final String localPath;
    private final PlayModel playModel;

    public QueueItem(String id, String playUrl, String localPath, PlayModel playModel) {
        this.id = id;
        this.playUrl = playUrl;
        this.localPath = localPath;
        this.playModel = playModel;
    }

    public String getId() {
        return id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public PlayModel getPlayModel() {
        return playModel;
    }
}
