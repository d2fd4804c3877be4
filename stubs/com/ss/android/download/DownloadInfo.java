// Stand-in for the SS download manager's download row (outside code): the row id, the saved file and its MIME type.
package com.ss.android.download;

public class DownloadInfo {
    public long id;
    public String fileName;
    public String mimeType;
}
