/*
 * Serves host image requests by passing each call unchanged to one DefaultImage built from the
 * given context. Results reach the caller through the RCallBack, never as return values. Each
 * method first offers its arguments to PatchProxy and skips the forwarding when that call reports
 * isSupported.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;

import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

public class HostImageImpl implements IHostImageService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every request on this object shares this single instance.
     */
    private DefaultImage defaultImage;

    public HostImageImpl(Context context) {
        defaultImage = new DefaultImage(context);
    }

    @Override
    public void fetchImage(JsonObject args, Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{args, callback}, this, changeQuickRedirect, false, 9575).isSupported) {
            return;
        }
        defaultImage.fetchImage(args, callback);
    }

    @Override
    public void load(String imagePath, int width, int height, float viewportFraction, Calls.RCallBack<Map> callback,
                                    String host_id) {
        // Primitive arguments are boxed so that they fit the Object array that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{imagePath, new Integer(width), new Integer(height), new Float(viewportFraction),
                callback, host_id}, this, changeQuickRedirect, false, 9576).isSupported) {
            return;
        }
        // load is served by loadByNative, which receives every argument, including the viewport
        // fraction and host id.
        defaultImage.loadByNative(imagePath, width, height, viewportFraction, callback, host_id);
    }

    @Override
    public void getScale(JsonObject args, Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{args, callback}, this, changeQuickRedirect, false, 9578).isSupported) {
            return;
        }
        // The JSON arguments go through unread, so DefaultImage alone decides which keys they
        // need.
        defaultImage.getScale(args, callback);
    }

    @Override
    public void fetchDrawable(JsonObject args, Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{args, callback}, this, changeQuickRedirect, false, 9574).isSupported) {
            return;
        }
        defaultImage.fetchDrawable(args, callback);
    }

    @Override
    public void release(String hostId) {
        if (PatchProxy.proxy(new Object[]{hostId}, this, changeQuickRedirect, false, 9579).isSupported) {
            return;
        }
        // Release is keyed by host id, the same id that load passes on.
        defaultImage.releaseNativeCache(hostId);
    }

    @Override
    public void loadEncodeByNative(JsonObject args, Calls.RCallBack<Map> callback){
        if (PatchProxy.proxy(new Object[]{args, callback}, this, changeQuickRedirect, false, 9577).isSupported) {
            return;
        }
        defaultImage.loadEncodeByNative(args, callback);
    }

    @Override
    public void getFrame(Object imageObject, int index, Calls.RCallBack<Map> callback){
        if (PatchProxy.proxy(new Object[]{imageObject, new Integer(index), callback}, this, changeQuickRedirect, false,
                9580).isSupported) {
            return;
        }
        // The image object and frame index go through as given, with no range check here.
        defaultImage.getFrame(imageObject, index, callback);
    }
}
