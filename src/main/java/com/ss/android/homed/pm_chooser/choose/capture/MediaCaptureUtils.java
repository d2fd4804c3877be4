/*
 * Starts the system camera to capture a photo or a video into a file the caller chooses, and
 * builds paths under the public DCIM directory. Both capture methods share the same guards. A
 * fragment with no context returns false with no message, and unmounted external storage shows a
 * toast and returns false. Both then create the target directory if needed and pass the file URI
 * from FileUriUtil as the output extra. They launch through the fragment, so the result comes back
 * to that fragment under the given request code.
 */
package com.ss.android.homed.pm_chooser.choose.capture;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.FileUriUtil;
import com.ss.android.homed.uikit.toast.ToastUtils;

import java.io.File;

public class MediaCaptureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean captureImage(Fragment fragment, int requestCode, String directory, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), directory, fileName}, null, changeQuickRedirect, true, 43467);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast(context, 2131755229);
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directoryFile = new File(directory);
        // mkdirs also creates any missing parent directories of the target directory.
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        File imageFile = new File(directoryFile, fileName);
        // From Android N on, the grant flags let the camera app read and write the content URI.
        // Both branches put the same output URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getFileUri(context, imageFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getFileUri(context, imageFile));
        }
        try {
            // true only means the camera activity was launched. The caller learns about the
            // captured file only when the fragment receives the result for requestCode.
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            ToastUtils.showToast(context, 2131755228);
        }
        return false;
    }

    public static boolean captureVideo(Fragment fragment, int requestCode, String directory, String fileName, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), directory, fileName, new Integer(duration)}, null, changeQuickRedirect, true, 43471);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast(context, 2131755229);
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File videoDir = new File(directory);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        File videoFile = new File(videoDir, fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getFileUri(context, videoFile));
        // A quality value of 1 asks MediaStore for high-quality video.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // A duration of zero or less leaves the camera's own length limit in place. MediaStore
        // reads this limit in seconds.
        if (duration > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration);
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            ToastUtils.showToast(context, 2131755228);
        }
        return false;
    }

    public static String getDcimDirectory(String directory) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 43466);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example: for directory Shots, with DCIM at /storage/emulated/0/DCIM, the result is
        // /storage/emulated/0/DCIM/Shots/. The trailing separator lets a file name be appended
        // directly, and the directory is not created here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + directory + File.separator;
    }
}
