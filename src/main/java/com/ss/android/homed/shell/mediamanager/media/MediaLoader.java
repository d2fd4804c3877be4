/*
 * Runs one ContentResolver query per media kind against the external content URI, sorted by
 * DATE_MODIFIED descending, and turns each row into a MediaModel by reading columns by their place
 * in the projection. A missing context or a failed query gives an empty list instead of an
 * exception, and a cursor that was opened is closed in finally. Images use the file path as the
 * thumbnail and mark gifs by MIME type, videos can skip missing files, and audio sets neither
 * thumbnail nor width and height. getImageSize reads a file's dimensions without decoding its
 * pixels.
 */
package com.ss.android.homed.shell.mediamanager.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads images, videos and audio from the media store into MediaModel lists, newest first.
 */
public class MediaLoader {

    public static List<MediaModel> loadImages(Context context) {
        List<MediaModel> models = new ArrayList<>();
        // Column order matters: the reads below use indexes 0 to 6 in this order, so adding or
        // moving a column means changing each getX index.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return models;
        }
        try {
            while (cursor.moveToNext()) {
                MediaModel model = new MediaModel(cursor.getLong(0));
                String mimeType = cursor.getString(3);
                // Any MIME type containing "gif", such as "image/gif", gives TYPE_GIF; a null MIME
                // type gives TYPE_IMAGE.
                model.setType(mimeType != null && mimeType.contains("gif") ? MediaModel.TYPE_GIF : MediaModel.TYPE_IMAGE);
                model.setFilePath(cursor.getString(1));
                model.setThumbnail(cursor.getString(1));
                // Keeps DATE_MODIFIED as read, in seconds; MediaModel's ordering compares this
                // value.
                model.setDate(cursor.getLong(2));
                model.setMimeType(mimeType);
                model.setFileSize(cursor.getLong(4));
                model.setWidth(cursor.getInt(5));
                model.setHeight(cursor.getInt(6));
                models.add(model);
            }
        } finally {
            // Closed in finally, so a failure while reading rows still releases the cursor.
            cursor.close();
        }
        return models;
    }

    /**
     * With checkFileExists, entries whose file is gone from disk are left out.
     */
    public static List<MediaModel> loadVideos(Context context, boolean checkFileExists) {
        List<MediaModel> models = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return models;
        }
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(1);
                // The check costs a disk lookup for every video; without the flag, rows whose file
                // was deleted are returned too.
                if (checkFileExists && (filePath == null || !new File(filePath).exists())) {
                    continue;
                }
                MediaModel model = new MediaModel(cursor.getLong(0));
                model.setType(MediaModel.TYPE_VIDEO);
                model.setFilePath(filePath);
                // The thumbnail is the video file path itself; no frame is extracted here.
                model.setThumbnail(filePath);
                model.setDate(cursor.getLong(2));
                model.setMimeType(cursor.getString(3));
                model.setFileSize(cursor.getLong(4));
                // Duration as the store reports it, in milliseconds.
                model.setDuration(cursor.getLong(5));
                model.setWidth(cursor.getInt(6));
                model.setHeight(cursor.getInt(7));
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public static List<MediaModel> loadAudio(Context context) {
        List<MediaModel> models = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION};
        Cursor cursor = query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return models;
        }
        try {
            while (cursor.moveToNext()) {
                // Audio reads six columns, indexes 0 to 5; width, height and thumbnail stay unset.
                MediaModel model = new MediaModel(cursor.getLong(0));
                model.setType(MediaModel.TYPE_AUDIO);
                model.setFilePath(cursor.getString(1));
                model.setDate(cursor.getLong(2));
                model.setMimeType(cursor.getString(3));
                model.setFileSize(cursor.getLong(4));
                model.setDuration(cursor.getLong(5));
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Decodes only the bounds of the image; null when the file cannot be decoded.
     */
    public static Pair<Integer, Integer> getImageSize(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; decodeFile
        // then returns null, which is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // A file that cannot be decoded leaves the sizes not positive, so the method returns null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Pair<>(options.outWidth, options.outHeight);
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String sortOrder) {
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // No selection is passed, so every row under the URI comes back.
            return resolver.query(uri, projection, null, null, sortOrder);
        } catch (Exception e) {
            // Any exception from the query, such as a SecurityException when storage permission is
            // missing, gives null, which the loaders turn into an empty list.
            return null;
        }
    }
}
