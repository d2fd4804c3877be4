/*
 * Builds plugin metadata from a manifest.json stored inside a plugin archive. loadFromFile hashes
 * the archive, reads the manifest entry, and turns it into a PluginInfo with fromJson. It then
 * hands the result to the plugin manager under that hash, and returns it only if it has a positive
 * id, a name and a positive plugin version. toJson writes the same keys back out, and toString
 * renders that JSON. Each method first asks PatchProxy, and a supported proxy result replaces the
 * method's own body.
 */
package com.bytedance.flutter.dynamicart.manage;

import android.text.TextUtils;

import com.bytedance.common.utility.Md5Utils;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.log.DynamicArtLog;
import com.bytedance.flutter.dynamicart.util.StreamUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by fromJson, which defaults it to 0 when the key is absent.
     */
    int state;
    String packageName;
    int pluginId;
    String pluginName;
    int pluginVersion;
    String extra;
    int priority;
    // dart版本信息
    DartVersion version;
    int minAppVersion;
    int maxAppVersion;
    String md5;
    /**
     * Filled only by fromJson, one entry per key of the "dependencies" object, in the order the
     * JSON keys iterate.
     */
    final List<Dependency> dependencies = new LinkedList<>();

    /**
     * Instances come only from fromJson, which loadFromFile also uses.
     */
    private PluginInfo() {
    }

    public String getExtra() {
        return extra;
    }

    public int getPluginId() {
        return pluginId;
    }

    public String getPluginName() {
        return pluginName;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Uses the same keys that fromJson reads, so the output can be parsed back. A JSONException is
     * swallowed, and the object built so far is returned.
     */
    public JSONObject toJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9149);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        final JSONObject obj = new JSONObject();
        try {
            obj.put("pluginId", pluginId);
            obj.put("pluginName", pluginName);
            obj.put("packageName", packageName);
            obj.put("version", version != null ? version.toString() : "");
            obj.put("state", state);
            obj.put("pluginVersion", pluginVersion);
            obj.put("minAppVersion", minAppVersion);
            obj.put("maxAppVersion", maxAppVersion);
            obj.put("priority", priority);
            obj.put("extra", extra);
            obj.put("md5", md5);
            // The key is left out when there are no dependencies, and fromJson treats a missing
            // key as an empty list.
            if (!dependencies.isEmpty()) {
                final JSONObject objDeps = new JSONObject();



                // Each dependency becomes an object under its name, so a repeated name overwrites
                // the earlier entry. A null bound is omitted, so a dependency with no bounds is
                // written as {}.
                for (Dependency dependency : dependencies) {

                    final JSONObject dep = new JSONObject();

                    if (dependency.minVersion != null) {
                        dep.put("minVersion", dependency.minVersion.toString());
                    }
                    if (dependency.maxVersion != null) {
                        dep.put("maxVersion", dependency.maxVersion.toString());
                    }

                    objDeps.put(dependency.name, dep);
                }

                obj.put("dependencies", objDeps);
            }
        } catch (JSONException ignored) {

        }
        return obj;
    }

    /**
     * Missing keys do not fail. optString gives "" and optInt gives 0, so a manifest without
     * "pluginId" yields pluginId 0.
     */
    public static PluginInfo fromJson(JSONObject obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 9147);
        if (proxy.isSupported) {
            return (PluginInfo) proxy.result;
        }
        if (obj == null) {
            return null;
        }

        PluginInfo p = new PluginInfo();
        p.packageName = obj.optString("packageName");
        p.pluginId = obj.optInt("pluginId");
        p.pluginName = obj.optString("pluginName");
        p.pluginVersion = obj.optInt("pluginVersion");
        p.minAppVersion = obj.optInt("minAppVersion");
        p.maxAppVersion = obj.optInt("maxAppVersion");
        p.priority = obj.optInt("priority");
        p.extra = obj.optString("extra");
        p.md5 = obj.optString("md5");
        // dart版本信息
        String v = obj.optString("version");
        // An absent version arrives as "", which DartVersion rejects, so version stays null.
        try {
            p.version = DartVersion.parse(v);
        } catch (DartVersion.InvalidDartVersionException e) {
            e.printStackTrace();
        }
        p.state = obj.optInt("state", 0);

        // A missing or non-object "dependencies" value gives null here, and no dependencies are
        // added.
        final JSONObject objDeps = obj.optJSONObject("dependencies");
        if (objDeps != null) {
            final Iterator<String> keys = objDeps.keys();
            while (keys.hasNext()) {
                final String name = keys.next();
                final Dependency dependency = new Dependency();
                dependency.name = name;

                // If the value under a name is not an object, the dependency is still added, with
                // both bounds null.
                final JSONObject dep = objDeps.optJSONObject(name);
                if (dep != null) {
                    final String minVersion = dep.optString("minVersion");
                    // Empty bounds are skipped without parsing. A bound that fails to parse is
                    // printed and left null.
                    if (!TextUtils.isEmpty(minVersion)) {
                        try {
                            dependency.minVersion = DartVersion.parse(minVersion);
                        } catch (DartVersion.InvalidDartVersionException e) {
                            e.printStackTrace();
                        }
                    }

                    final String maxVersion = dep.optString("maxVersion");
                    if (!TextUtils.isEmpty(maxVersion)) {
                        try {
                            dependency.maxVersion = DartVersion.parse(maxVersion);
                        } catch (DartVersion.InvalidDartVersionException e) {
                            e.printStackTrace();
                        }
                    }
                }

                p.dependencies.add(dependency);
            }
        }

        return p;
    }

    /**
     * Returns null for a null file, a missing manifest, an IOException or JSONException, or a
     * manifest that fails the id/name/version check.
     */
    public static PluginInfo loadFromFile(File pluginJar) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pluginJar}, null, changeQuickRedirect, true, 9146);
        if (proxy.isSupported) {
            return (PluginInfo) proxy.result;
        }
        if (pluginJar == null) {
            return null;
        }

        final String md5;
        ZipFile zipFile = null;
        InputStream inputStream = null;
        try {
            // The MD5 covers the whole archive file, not just the manifest.
            md5 = Md5Utils.fileMd5(pluginJar);
            // The zip and entry stream are closed in the finally block below.
            zipFile = new ZipFile(pluginJar);
            final ZipEntry manifest = zipFile.getEntry("manifest.json");
            // A missing manifest.json gives a null entry, and null is returned.
            if (manifest == null) {
                return null;
            }
            inputStream = zipFile.getInputStream(manifest);
            // The whole manifest is buffered in memory, and toString() decodes it with the
            // platform default charset.
            ByteArrayOutputStream ops = new ByteArrayOutputStream();
            StreamUtils.copyStream(inputStream, ops);
            String json = ops.toString();
            final PluginInfo pluginInfo = PluginInfo.fromJson(new JSONObject(json));
            if (pluginInfo == null) {
                return null;
            }
            // Registration comes before the validity check, so a manifest rejected below has
            // already been passed to the manager.
            PluginManager.getInstance().loadPluginInfo(md5, pluginInfo);
            // For example, a manifest without "pluginId" parses to 0 and is rejected here. The log
            // gets the full JSON, while the notifier gets "name|version".
            if (pluginInfo.pluginId <= 0 || TextUtils.isEmpty(pluginInfo.pluginName) || pluginInfo.pluginVersion <= 0) {
                DynamicArtLog.debugDynamicError("KernelApp的插件名或插件版本号为空：" + pluginInfo.toString());
                DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("KernelApp的插件名或插件版本号为空：" + pluginInfo.pluginName + "|" + pluginInfo.pluginVersion);
                return null;
            } else {
                return pluginInfo;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns in the try block. The stream is
            // closed before its zip, and close failures are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Reached only after a caught IOException or JSONException; other runtime exceptions
        // propagate to the caller.
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9148);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The rejection log in loadFromFile uses this JSON form.
        return toJson().toString();
    }

}
