/*
 * Finds the largest texture edge the device's OpenGL ES driver accepts. On Lollipop and later it
 * builds a throwaway EGL display, a 64x64 pbuffer surface and an ES 1 context so the query has a
 * current context, then tears them down. On older releases it queries GL on whatever context is
 * current on the calling thread. A result of 0 falls back to 4096.
 */
package com.evsaria.android.uikit.image;

import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class TextureUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 最大纹理尺寸
    static public int getMaxTextureSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80111);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int maxTextureSize;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxTextureSize = getEglMaxTextureSize();
        } else {
            maxTextureSize = getGlMaxTextureSize();
        }

        // Both query paths start from a zeroed array, so a query that writes nothing gives 0 and
        // lands here, returning 4096.
        if (0 == maxTextureSize) {
            maxTextureSize = 4096;

        }
        return maxTextureSize;
    }

    // 通过OpengGL获取最大纹理尺寸
    private static int getGlMaxTextureSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80110);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int[] maxTextureSize = new int[1];
        // The answer comes from the GL context current on the calling thread; with none, the value
        // can stay at its initial 0.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

        return maxTextureSize[0];
    }

    // 通过EGL获取最大纹理尺寸
    private static int getEglMaxTextureSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80109);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        EGL10 egl = (EGL10) EGLContext.getEGL();

        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] totalConfigurations = new int[1];
        // Asks for an RGB colour buffer at level 0 that can back a pbuffer surface; only the first
        // matching config is used.
        int[] configurationAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};

        EGLConfig[] configurations = new EGLConfig[1];
        egl.eglChooseConfig(display, configurationAttributes, configurations, 1, totalConfigurations);

        EGLConfig config = configurations[0];

        // The surface is never drawn to; it exists only so the context can be made current for the
        // query.
        int[] surfaceAttributes = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttributes);

        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);

        egl.eglMakeCurrent(display, surface, surface, context);

        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

        // Unbinding before destroying, then terminating the display, leaves no EGL context current
        // on this thread after the call.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxTextureSize[0];
    }
}
