// Stand-in for the IM SDK message attachment (outside code): a local file or uploaded media of a message, with its ext map.
package com.bytedance.im.core.model;

import java.util.HashMap;
import java.util.Map;

public class Attachment implements java.io.Serializable {
    private String localPath;
    private String remoteUrl;
    private String type;
    private String mimeType;
    private String msgUuid;
    private int index;
    private int status;
    private long length;
    private Map<String, String> ext = new HashMap<>();
    private String uri;
    private String vid;
    private String coverUri;
    private String hash;
    private String displayType;
    private int uploadProgress;

    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getMsgUuid() { return msgUuid; }
    public void setMsgUuid(String msgUuid) { this.msgUuid = msgUuid; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getLength() { return length; }
    public void setLength(long length) { this.length = length; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getCoverUri() { return coverUri; }
    public void setCoverUri(String coverUri) { this.coverUri = coverUri; }
    public String getHash() { return hash; }
    public void setHash(String hash) { this.hash = hash; }
    public String getDisplayType() { return displayType; }
    public void setDisplayType(String displayType) { this.displayType = displayType; }
    public int getUploadProgress() { return uploadProgress; }
    public void setUploadProgress(int uploadProgress) { this.uploadProgress = uploadProgress; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }
}
