/*
 * Gson-mapped file message content: the "__files" object holds a "full_image" FileInfo with remote
 * URL, type and MIME type, while size, fileName and localPath map under their own field names.
 */
package com.ss.android.homed.pm_im.content;

import com.google.gson.annotations.SerializedName;

public class FileContent extends BaseContent {

    @SerializedName("__files")
    public FileList fileList;

    public static class FileList implements java.io.Serializable {

        @SerializedName("full_image")
        public FileInfo fullImage;
    }

    public static class FileInfo implements java.io.Serializable {
        @SerializedName("remoteURL")
        public String remoteUrl;

        @SerializedName("type")
        public String type;

        @SerializedName("mime")
        public String mime;

        public long size;

        public String fileName;

        public String localPath;
    }
}
