/*
 * Registers a newly written image or video file with the device media store and hands a MediaModel
 * describing it to a caller's Handler. scanMedia picks one of two routes: the system media scanner
 * with a completion callback, or, for a fixed list of device models when the file is not video, a
 * background thread that writes the media store row directly. Both routes end in sendMediaModel,
 * which looks the file up in the store by path and, if no row is found, builds a model from the
 * file itself. The class also maps bit flags to type codes, returns two fixed timeouts and keeps
 * two directory paths that initPaths fills in.
 */
package com.ss.android.homed.pm_chooser.choose;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.FileHelper;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.mediamanager.MediaManager;
import com.ss.android.homed.shell.mediamanager.media.MediaLoader;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import java.io.File;

public class MediaFileHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static String externalDataDir;
    public static String internalFilesDir;
    /**
     * Evaluated once at class load; the trailing separator lets callers append a file name
     * directly.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator;

    /**
     * Checks video first, then image, then audio, so overlapping flags resolve in that order: 0x5
     * gives 3, 0x6 has 0x4 set and 0x1 clear so it gives 1 before audio is tested, 0x2 gives 4,
     * and 0 gives 2.
     */
    public static int getMediaType(int i) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; the same guard opens the other methods that call PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, patchRedirect, true, 43439);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isVideoFlag(i)) {
            return 3;
        }
        if (isImageFlag(i)) {
            return 1;
        }
        return isAudioFlag(i) ? 4 : 2;
    }

    /**
     * 扫描媒体文件
     */
    /**
     * @param context 上下文对象
     * @param filePath 要扫描图片的路径
     * @param resource 本地资源的地址
     * @param msgHandler 用于发送扫描结果的handler
     * @param msgFlag 消息标签
     */
    public static void scanMedia(final Context context, final String resource, final String filePath, final Handler msgHandler, final int msgFlag, final int mediaType, final boolean deleteSource){

        if (PatchProxy.proxy(new Object[]{context, resource, filePath, msgHandler, new Integer(msgFlag), new Integer(mediaType), new Byte(deleteSource ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 43443).isSupported) {
            return;
        }
        if (context == null || StringUtils.isEmpty(filePath)) {
            return;
        }

        // In this method and sendMediaModel a mediaType of 1 means video, which differs from the
        // codes getMediaType returns.
        final boolean videoType = 1 == mediaType;

        // 关闭媒体文件状态观察器
        MediaManager.getInstance().unregisterObservers();

        // Video always takes the scanner route; the direct-write thread is used only when the
        // model matches isSpecialDevice and the file is not video.
        if (!isSpecialDevice(Build.MODEL) || videoType) {
            // Passing null for the MIME types leaves type detection to the scanner; the work
            // continues only inside onScanCompleted.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                /**
                 * 扫描媒体库成功后执行
                 */
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    if (PatchProxy.proxy(new Object[]{path, uri}, this, patchRedirect, false, 43432).isSupported) {
                        return;
                    }

                    // The source is removed only after the scanner has finished with it, and a
                    // video file is never deleted on this route.
                    if (deleteSource && !videoType) {
                        FileHelper.deleteFile(filePath);
                    }
                    // Runs however the scan ended, so the query in sendMediaModel decides whether
                    // a store row exists.
                    sendMediaModel(context, resource, filePath, msgHandler, msgFlag, mediaType);
                }

                /**
                 * 扫描媒体库连接开始就执行
                 */
                @Override
                public void onMediaScannerConnected() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43433).isSupported) {
                        return;
                    }

                    Logger.d("mediachooser", Thread.currentThread().getName());
                }
            });
        } else {
            // The content resolver update, the deletion and the store query all run on this new
            // thread, away from the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43431).isSupported) {
                        return;
                    }

                    // On this path the file is deleted after updateMediaStore reads its name and
                    // length.
                    updateMediaStore(context, filePath);
                    if (deleteSource) {
                        FileHelper.deleteFile(filePath);
                    }
                    sendMediaModel(context, resource, filePath, msgHandler, msgFlag, mediaType);
                }
            }).start();
        }
    }

    /**
     * @param context 上下文对象
     * @param resourceFilePath 本地资源的地址
     * @param filePath 要扫描的图片路径
     * @param msgHandler 用于发送扫描结果的handler
     * @param msgFlag 消息标签
     */
    private static void sendMediaModel(final Context context, final String resourceFilePath, final String filePath, final Handler msgHandler, final int msgFlag, final int mediaType){
        if (PatchProxy.proxy(new Object[]{context, resourceFilePath, filePath, msgHandler, new Integer(msgFlag), new Integer(mediaType)}, null, patchRedirect, true, 43440).isSupported) {
            return;
        }

        MediaModel mediaModel;
        boolean videoType = 1 == mediaType;
        // Chooses the video or image table by the same mediaType == 1 test used in scanMedia.
        if (videoType) {
            mediaModel = queryVideoModel(context.getApplicationContext(), filePath);
        } else {
            mediaModel = queryImageModel(context.getApplicationContext(), filePath);
        }
        // The edit path is recorded only on a model found in the store; a model built in the
        // fallback branch below never receives it.
        if (!TextUtils.isEmpty(resourceFilePath) && mediaModel != null) {
            mediaModel.setEditFilePath(resourceFilePath);
        } else if (mediaModel == null) {
            // Fallback when the store has no row: id is -1, size and path come from the file, the
            // path doubles as the thumbnail, and the date is the current time in milliseconds.
            File file = new File(filePath);
            mediaModel = new MediaModel(-1L);
            mediaModel.setFileSize(file.length());
            mediaModel.setFilePath(filePath);
            mediaModel.setThumbnail(filePath);
            mediaModel.setType(mediaType);
            mediaModel.setDate(System.currentTimeMillis());
        }
        // With a null handler the scan and store work still happen, but the model is dropped.
        if (msgHandler != null) {
            Message me = msgHandler.obtainMessage();
            me.what = msgFlag;
            me.obj = mediaModel;
            msgHandler.sendMessage(me);
        }
    }

    /**
     * 对于这部分机型应主动将媒体库添加数据
     * @param context 上下文对象
     * @param filePath 待刷新图片路径
     */
    private static void updateMediaStore(Context context, String filePath) {
        if (PatchProxy.proxy(new Object[]{context, filePath}, null, patchRedirect, true, 43437).isSupported) {
            return;
        }

        File file = new File(filePath);
        // Capacity 6 matches the six columns put below.
        ContentValues values = new ContentValues(6);
        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        //修改时间的单位：秒
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        // The MIME type is fixed as JPEG regardless of the file's real format.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // Tries to update any existing row whose DATA column equals the path, so a repeated call
        // does not add a second row.
        int result = resolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Images.Media.DATA + " =?", new String[]{filePath});
        // Zero rows updated means the path was not yet in the store, so a new row is inserted with
        // the same values.
        if (result == 0) {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The broadcast names the file itself.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Exact, case-sensitive match against four model strings; a null model matches none and
     * returns false.
     */
    private static boolean isSpecialDevice(String model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, null, patchRedirect, true, 43444);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "SM-N9002".equals(model) || "SM-G5308W".equals(model) || "SM-N7508V".equals(model) || "SM-C7000".equals(model);
    }

    public static long getScanTimeout(){
        return 3000;
    }

    public static long getCacheTimeout(){
        return 300000;
    }

    /**
     * 查询图片详细信息
     */
    private static MediaModel queryImageModel(Context context, String imagePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, imagePath}, null, patchRedirect, true, 43434);
        if (proxy.isSupported) {
            return (MediaModel) proxy.result;
        }

        // DATA appears twice, so index 5 repeats index 1 and the thumbnail is always the file path
        // itself.
        String columnsStr[] = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA
        };

        String selectionStr[] = {imagePath};
        String selection = MediaStore.Images.Media.DATA + "= ?";

        MediaModel mediaModel = null;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columnsStr, selection, selectionStr, null)){
            // Only the first matching row is used; with no match, or a null cursor, the method
            // returns null.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                String filePath = cursor.getString(1);
                long date = cursor.getLong(2);
                String mimeType = cursor.getString(3);
                long fileSize = cursor.getLong(4);
                String thumbnail = cursor.getString(5);
                mediaModel = new MediaModel(id);
                // A MIME type containing "gif" gives type 2, anything else, including a null type,
                // gives 0: "image/gif" is 2, "image/png" is 0.
                if (!StringUtils.isEmpty(mimeType) && mimeType.contains("gif")) {
                    mediaModel.setType(2);
                } else {
                    mediaModel.setType(0);
                }
                mediaModel.setFilePath(filePath);
                mediaModel.setDate(date);
                mediaModel.setFileSize(fileSize);
                mediaModel.setMimeType(mimeType);
                mediaModel.setThumbnail(thumbnail);

                // Dimensions are read from the requested path, not the path in the row; a null
                // pair leaves width and height unset.
                Pair<Integer, Integer> imageSize = MediaLoader.getImageSize(imagePath);
                if (imageSize != null) {
                    mediaModel.setWidth((int) imageSize.first);
                    mediaModel.setHeight((int) imageSize.second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaModel;
    }

    /**
     * 查询视频详细信息
     */
    private static MediaModel queryVideoModel(Context context, String videoPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, videoPath}, null, patchRedirect, true, 43435);
        if (proxy.isSupported) {
            return (MediaModel) proxy.result;
        }

        String columnsStr[] = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
        };

        String selectionStr[] = {videoPath};
        String selection = MediaStore.Video.Media.DATA + "= ?";

        MediaModel mediaModel = null;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columnsStr, selection, selectionStr, null)){
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                String filePath = cursor.getString(1);
                long date = cursor.getLong(2);
                String mimeType = cursor.getString(3);
                long fileSize = cursor.getLong(4);
                String thumbnail = cursor.getString(5);
                // Index 6 is DURATION, the one column the image query lacks.
                long duration = cursor.getLong(6);
                mediaModel = new MediaModel(id);
                mediaModel.setType(1);
                mediaModel.setFilePath(filePath);
                mediaModel.setDate(date);
                mediaModel.setFileSize(fileSize);
                mediaModel.setMimeType(mimeType);
                mediaModel.setThumbnail(thumbnail);
                mediaModel.setDuration(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaModel;
    }

    /**
     * True only when both 0x1 and 0x4 are set, for example 5 or 7; 4 alone is false.
     */
    private static boolean isVideoFlag(int flag) {
        return (flag & 0x1) != 0 && (flag & 0x4) != 0 ? true : false;
    }

    /**
     * True when 0x4 is set and 0x1 is clear, for example 4 or 6.
     */
    private static boolean isImageFlag(int flag) {
        return (flag & 0x1) == 0 && (flag & 0x4) != 0 ? true : false;
    }

    /**
     * True whenever 0x2 is set, whatever the other bits are.
     */
    private static boolean isAudioFlag(int flag) {
        return (flag & 0x2) != 0 ? true : false;
    }

    /**
     * Tests bit 0x8 alone: 9 gives true, 7 gives false.
     */
    public static boolean hasFlagEight(int flag) {
        return (flag & 0x8) != 0 ? true : false;
    }

    public static void initPaths(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 43438).isSupported) {
            return;
        }
        // Both paths stay null until this runs, so it must be called before either field is read;
        // the first becomes the external storage root followed by /Android/data/ and the package
        // name.
        externalDataDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName();
        internalFilesDir = context.getFilesDir().getPath();
    }
}
