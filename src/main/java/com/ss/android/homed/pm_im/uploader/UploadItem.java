/*
 * Describes one resource in a batch send: the owning message uuid, media type, local path, its
 * index and the batch total, from which isLast is derived.
 */
package com.ss.android.homed.pm_im.uploader;

import com.bytedance.im.core.proto.MediaType;

/**
 * 批量图片发送时，每张图片任务的信息
 */
public class UploadItem {

    /**
     * 消息的uuid
     */
    private String uuid;

    /**
     * 媒体类型
     */
    private MediaType mediaType;

    /**
     * 资源本地路径
     */
    private String localPath;

    /**
     * 该资源在发送列表中的索引
     */
    private int index;

    /**
     * 总共要发送资源的数量
     */
    private int total;

    UploadItem(String uuid, MediaType mediaType, int index, String localPath, int tottal) {
        this.uuid = uuid;
        this.mediaType = mediaType;
        this.localPath = localPath;
        this.index = index;
        this.total = tottal;
    }

    public String getUuid() {
        return uuid;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLast() {
        // Example: index 2 with total 3 gives 3 >= 3, so true; a total of 0 or less makes every
        // item last.
        return index + 1 >= total;
    }
}
