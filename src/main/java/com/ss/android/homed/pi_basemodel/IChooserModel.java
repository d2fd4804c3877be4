/*
 * Serializable description of a chosen media item: ids, date, type, MIME type, several paths,
 * size, dimensions, duration and whether it is remote.
 */
package com.ss.android.homed.pi_basemodel;

import java.io.Serializable;

public interface IChooserModel extends Serializable {
    long getId();

    long getDate();

    int getType();

    String getTagBeanListKey();

    String getMimeType();

    String getFilePath();

    long getFileSize();

    boolean isRemoteFile();

    String getUri();

    String getEditFilepath();

    String getDisplayFilePath();

    String getThumbnail();

    int getWidth();

    int getHeight();

    long getDuration();

    /**
     * The old position and the old flag are the only settable properties; everything else is
     * read-only through this interface.
     */
    void setOldPosition(int oldPosition);

    int getOldPosition();

    void setOld(boolean isOld);

    boolean isOld();
}
