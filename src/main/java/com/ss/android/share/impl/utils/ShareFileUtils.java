/*
 * File helpers for sharing: an http(s) URL check, copying a file into a directory under its own
 * name or an MD5-hex name, MD5 hex encoding, an interface lookup and an intent-resolution check.
 * Copies flow from copyToDir or copyToDirWithMd5Name to copyFile, then saveStream. From Android Q,
 * saveStream inserts a MediaStore image row through insertImageUri, which uses getImageMimeType,
 * and writes through its Uri. Below Q it writes a plain file. Each method first calls
 * PatchProxy.proxy with the shared changeRedirect field and its own fixed id, and returns the
 * proxied result instead of running its body when that result is supported.
 */
package com.ss.android.share.impl.utils;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.AppContext2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareFileUtils {
    /**
     * Shared by every PatchProxy.proxy call in this class; it decides whether a method body is
     * replaced by the proxied result.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Lowercase nibble-to-character table used by bytesToHex.
     */
    static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static boolean isHttpUrl(String originUrl){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUrl}, null,
                changeRedirect, true, 71503);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        // Null or empty input is not a URL.
        if (TextUtils.isEmpty(originUrl))
        {
            return false;
        }
        return originUrl.startsWith("http://") || originUrl.startsWith("https://");
    }

    public static String copyToDir(String original, String targetDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{original, targetDir}, null,
                changeRedirect, true, 71505);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        // Returns null rather than copying when either path is missing.
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(targetDir)) {
            return null;
        }
        // Returns null when external storage is not in the mounted state.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 扩展SD卡存储器功能异常，或者没有启用的可能性
            return null;
        }

        File originFile = new File(original);
        String name = originFile.getName();
        File file = new File(targetDir, name);
        // A file already present under the target name is reused and never overwritten, and its
        // path is still returned.
        if (!file.exists()) {
            copyFile(originFile.getAbsolutePath(), targetDir, name);
        }
        return file.getAbsolutePath();
    }

    public static String copyToDirWithMd5Name(String original, String targetDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{original, targetDir}, null,
                changeRedirect, true, 71508);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(targetDir)) {
            return null;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 扩展SD卡存储器功能异常，或者没有启用的可能性
            return null;
        }

        File originFile = new File(original);
        String name = md5Hex(originFile.getName());
        // md5Hex returns null for an empty name or on any digest failure, so no copy is attempted.
        if (name == null) {
            return null;
        }
        File file = new File(targetDir, name);
        if (!file.exists()) {
            copyFile(originFile.getAbsolutePath(), targetDir, name);
        }
        return file.getAbsolutePath();
    }

    public static String md5Hex(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null,
                changeRedirect, true, 71499);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        try {
            // A null or empty key falls through to the final null return, as does any exception
            // swallowed below.
            if (key != null && key.length() != 0) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                if (digest == null) {
                    return null;
                }
                digest.update(key.getBytes(StandardCharsets.UTF_8));
                byte[] bytes = digest.digest();
                // An MD5 digest is 16 bytes, so the result is 32 hex characters.
                if (bytes != null && bytes.length >= 1) {
                    return bytesToHex(bytes, 0, bytes.length);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static String bytesToHex(byte[] bytes, int offset, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes, offset, count}, null,
                changeRedirect, true, 71507);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        } else if (offset >= 0 && offset + count <= bytes.length) {
            char[] chars = new char[count * 2];
            int p = 0;
            for(int i = 0; i < count; ++i) {
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
                // encodes as "ff".
                int c = bytes[i + offset] & 255;
                // High nibble first, then low nibble: 0xAB yields 'a' then 'b'.
                chars[p++] = HEX_DIGITS[c >> 4];
                chars[p++] = HEX_DIGITS[c & 15];
            }
            return new String(chars, 0, chars.length);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * 检查给定的类或其父类是否实现了目标interface
     */
    public static boolean implementsInterface(Class<?> clazz, Class<?> targetInterface) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz, targetInterface}, null,
                changeRedirect, true, 71506);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Only interfaces declared directly on each class in the superclass chain are collected,
        // not the interfaces those interfaces extend. So a class implementing an interface that
        // only extends the target returns false.
        Set<Class<?>> interfaceSet = new HashSet<>();
        while (clazz != Object.class) {
            interfaceSet.addAll(Arrays.asList(clazz.getInterfaces()));
            clazz = clazz.getSuperclass();
        }
        return interfaceSet.contains(targetInterface);
    }

    public static boolean copyFile(String sourceFilePath, String copiedPath, String copiedName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceFilePath, copiedPath, copiedName}, null,
                changeRedirect, true, 71509);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        if(TextUtils.isEmpty(sourceFilePath) || TextUtils.isEmpty(copiedPath) || TextUtils.isEmpty(copiedName)){
            return false;
        }
        String copiedFilePath = new File(copiedPath, copiedName).getAbsolutePath();
        // Copying a file onto itself is refused, because opening the destination for output would
        // truncate the source before it is read.
        if (sourceFilePath.equals(copiedFilePath)){
            return false;
        }
        FileInputStream input = null;
        try{
            input = new FileInputStream(sourceFilePath);
            // saveStream closes the input itself; the close in finally runs again and its
            // exception is ignored.
            return saveStream(input, copiedPath, copiedName);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }finally{
            if(input != null){
                try{
                    input.close();
                } catch(Exception ignore) { }
            }
        }
    }

    /**
     * Writes the whole stream to dstFileDir/dstFileName and returns true on success. It closes the
     * input stream on every path after the null check.
     */
    public static boolean saveStream(InputStream is, String dstFileDir, String dstFileName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{is, dstFileDir, dstFileName}, null,
                changeRedirect, true, 71496);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        if(is == null){
            return false;
        }
        OutputStream os = null;
        Uri imageUri = null;
        // The application context supplies the ContentResolver used on Q and above.
        Application application = AppContext2.getApplication2();
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The real directory is still created on disk even though the data goes through
                // MediaStore.
                Files.createDirectories(Paths.get(dstFileDir));
                // Keeps only the part after "/DCIM/" as the MediaStore sub-folder. For example,
                // "/storage/emulated/0/DCIM/Share" becomes "Share", which insertImageUri stores as
                // RELATIVE_PATH "DCIM/Share". A path without "/DCIM/" is passed on whole.
                if(dstFileDir.contains("/DCIM/")){
                    dstFileDir = dstFileDir.substring(dstFileDir.indexOf("/DCIM/") + 6);
                }
                imageUri = insertImageUri(application,dstFileName,dstFileDir);
                os = application.getContentResolver().openOutputStream(imageUri);
            } else {
                File dirFile = new File(dstFileDir);
                if(!dirFile.exists()){
                    // A directory that cannot be created makes the save fail instead of throwing.
                    if(!dirFile.mkdirs()){
                        return false;
                    }
                }
                File dstFile = new File(dirFile, dstFileName);
                os = new FileOutputStream(dstFile);
            }
            // Copies in 1 KB chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            // Clearing os keeps the finally block from closing it a second time.
            os = null;
            is.close();
            // Clearing IS_PENDING only after the bytes are written publishes the image. If an
            // exception occurs earlier, the inserted row stays pending.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && imageUri != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                application.getContentResolver().update(imageUri, values, null, null);
            }
            return true;
        }catch(Exception e){
            return false;
        }finally{
            if(os != null){
                try{
                    os.close();
                } catch(Exception ignore) { }
            }
            if(is != null){
                try{
                    is.close();
                } catch(Exception ignore) { }
            }
        }
    }

    public static Uri insertImageUri(Context context, String displayName,
                                     String subFoldRelativePath) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, displayName, subFoldRelativePath}, null,
                changeRedirect, true, 71502);
        if(proxyResult.isSupported){
            return (Uri) proxyResult.result;
        }

        // Builds the row for a new image entry. The content is written later through the returned
        // Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getImageMimeType(displayName));
        // Android Q以上不再使用DATA字段，而是使用RELATIVE_PATH
        // DCIM/是系统文件夹，关于系统文件夹可以到系统自带的文件管理器中查看，不可以写没有的名字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + subFoldRelativePath);
            // 这个值可以在插入和更新的时候使用，若为1，代表对文件独占写权限，为0代表允许别的应用读取
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        }
        // ContentResolver.insert may return null when the row cannot be created.
        return context.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String getImageMimeType(String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileName}, null,
                changeRedirect, true, 71498);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        // The extension is the text after the last dot, compared case-insensitively, so
        // "photo.JPG" gives "image/jpeg". A name with no dot is compared whole.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            return "image/jpeg";
        } else if (extension.equalsIgnoreCase("png")) {
            return "image/png";
        } else if (extension.equalsIgnoreCase("gif")) {
            return "image/gif";
        }
        // Unknown or missing extensions fall back to the wildcard image type.
        return "image/*";
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, intent}, null,
                changeRedirect, true, 71497);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        if (intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() > 0) {
            return true;
        }
        return false;
    }
}
