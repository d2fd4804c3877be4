/*
 * Builds the common query parameters for app-log and device-register requests, and sends log
 * payloads through the default NetworkClient, either gzipped or gzipped and encrypted.
 * putCommonParamsWithLevel fills a map from the static AppContext, the id sources, device
 * properties and registered extras. appendCommonParamsWithLevel and addCommonParamsWithLevel merge
 * that map into a URL without replacing keys the URL already has. doPost, sendRawLog and
 * sendEncryptLog build headers the same way: optional gzip, content type, caller headers and a
 * quota tag unless skipped. compressAndEncryptData, which encryptUrl also uses, gzips and then
 * encrypts behind a failure counter kept in SharedPreferences. The static setters must run first,
 * because the parameter methods do nothing while no AppContext is set.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.bdinstall.Level;
import com.bytedance.bdinstall.params.ParamsFilter;
import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.DisplayUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.ProcessNameUtils;
import com.ss.android.deviceregister.DeviceRegister;
import com.ss.android.deviceregister.base.check.DeviceInfoChecker;
import com.ss.android.deviceregister.base.crypto.ttdata.TtDataCodec;
import com.ss.android.deviceregister.cdid.Cdid;
import com.ss.android.deviceregister.cdid.RomUtils;
import com.ss.android.deviceregister.cdid.SystemPropertyUtils;
import com.ss.android.deviceregister.core.ThreeDCaseCardConverter;
import com.ss.android.deviceregister.usermode.UserModeHelper;
import com.ss.android.ugc.quota.RequestContextProvider;
import com.ss.android.ugc.quota.QuotaManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public class NetUtil {
    /**
     * Passed to PatchProxy.proxy at the top of most methods; when the returned result has
     * isSupported set, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies aid, versions, channel and AB fields; while it is null, the common-parameter
     * methods return without adding anything.
     */
    private static AppContext sAppContext;

    /**
     * Read only when the current process is the message process, where it fills the id map in
     * place of DeviceRegister.
     */
    public static IAppParam sAppParam;

    /**
     * Runs last in putCommonParamsWithLevel, so it sees and may edit the finished parameter map.
     */
    private static ParamsFilter sFilter;

    /**
     * Implementations put ids into idmap under the keys putCommonParamsWithLevel reads:
     * "install_id", "device_id" and "openudid".
     */
    public interface IAppParam {
        void getSSIDs(Context context, Map<String, String> idmap);
    }

    /**
     * Extras returned for a level are added only under keys not already in the map and only when
     * both key and value are non-empty.
     */
    public interface IExtraParams{
        HashMap<String,String> getExtrparams(Level level);
    }

    /**
     * 加密 URL 时保留明文的参数
     **/
    public static final String[] KEYS_PLAINTEXT = new String[]{"aid", "app_version", "tt_data", "device_id"};
    /**
     * Allow-lists of query keys, in the form filterQuery takes as its allowed argument.
     */
    public static final String[] KEYS_CONFIG_QUERY = new String[]{"tt_data", "device_platform", "aid", "device_id", "iid"};
    public static final String[] KEYS_REPORT_QUERY = new String[]{"aid", "version_code", "ab_version", "device_id", "iid","device_platform"};

    /**
     * @param gzipData                 是否需要对Data进行gzip压缩
     * @param contentType              内容类型
     */
    public static String doPost(String url, byte[] data, boolean gzipData, String contentType, boolean isAppLogReqKindAsyncFlag, final boolean isMarkNewUser, boolean isSkipQuota)
            throws CommonHttpException {
        // Posts data to url and returns the response body as a string; the booleans are boxed as
        // Byte 1 or 0 for the proxy call.
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{url, data, new Byte(gzipData ? (byte) 1 : (byte) 0), contentType, new Byte(isAppLogReqKindAsyncFlag ? (byte) 1 : (byte) 0), new Byte(isMarkNewUser ? (byte) 1 : (byte) 0), new Byte(isSkipQuota ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34737);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        Map<String, String> headers = new HashMap();
        // A gzip failure becomes a CommonHttpException with code 0, so callers handle a single
        // exception type.
        if (gzipData) {
            try {
                data = NetworkClient.compressWithgzip(data);
                headers.put("Content-Encoding", "gzip");
            } catch (Exception ex) {
                throw new CommonHttpException(0, ex.getMessage());
            }
        }
        if (!StringUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }

        // The quota tag is one header pair built from a provider that reports isMarkNewUser and
        // trigger type 0; a null pair adds nothing, and any Throwable is only printed, so tagging
        // never stops the post.
        if (!isSkipQuota) {
            try {
                Pair<String, String> pair = QuotaManager.getInstance().buildRequestTag(new RequestContextProvider() {
                    @Override
                    public boolean markAsNewUser() {
                        return isMarkNewUser;
                    }

                    @Override
                    public int triggerType() {
                        return 0;
                    }
                });
                if (pair != null) {
                    headers.put(pair.first, pair.second);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The async flag travels to NetworkClient through RequestExtra only.
        NetworkClient.RequestExtra requestExtra = new NetworkClient.RequestExtra();
        requestExtra.isAppLogReqKindAsync = isAppLogReqKindAsyncFlag;
        return NetworkClient.getDefault().post(url, data, headers, requestExtra);
    }

    public static void setParamsFilter(ParamsFilter filter) {
        sFilter = filter;
    }

    public static void setAppParam(IAppParam appParam) {
        sAppParam = appParam;
    }

    /**
     * Holds the first non-null provider passed to setExtraparams; later calls, including ones with
     * null, leave it unchanged.
     */
    private volatile static IExtraParams sExtraparams;

    public static void setExtraparams(IExtraParams params) {
        if (sExtraparams == null) {
            if (params != null) {
                sExtraparams = params;
            }
        }
    }

    public static void setAppContext(AppContext appContext) {
        sAppContext = appContext;
    }

    /**
     * These deprecated wrappers always pass Level.L0, so they also add the L0-only fields such as
     * openudid and the L0-only custom parameters.
     */
    @Deprecated
    public static void appendCommonParams(StringBuilder baseUrl, boolean isNeedL0) {
        appendCommonParamsWithLevel(baseUrl, isNeedL0, Level.L0);
    }

    @Deprecated
    public static void putCommonParams(Map<String, String> params, boolean isNeedL0) {
        putCommonParamsWithLevel(params, isNeedL0, Level.L0);
    }

    @Deprecated
    public static String addCommonParams(String baseUrl, boolean isNeedL0) {
        return addCommonParamsWithLevel(baseUrl, isNeedL0, Level.L0);
    }

    /**
     * Rewrites the URL held by baseUrl in place. Keys already in the URL's query keep their
     * values, and common parameters with empty values are skipped. Example: for "/p?aid=1" with
     * "aid" set to "13" in the map, aid stays 1 and the other keys are appended after it.
     */
    public static void appendCommonParamsWithLevel(StringBuilder baseUrl, boolean isNeedL0, Level level) {
        if (PatchProxy.proxy(new Object[]{baseUrl, new Byte(isNeedL0 ? (byte) 1 : (byte) 0), level}, null, changeQuickRedirect, true, 34747).isSupported) {
            return;
        }
        if (sAppContext == null || baseUrl == null) {
            return;
        }
        String u = baseUrl.toString();
        if (TextUtils.isEmpty(u)) {
            return;
        }
        Uri parse = Uri.parse(u);
        Set<String> paramsKeys = parse.getQueryParameterNames();
        Uri.Builder build = parse.buildUpon();
        Map<String, String> params = new LinkedHashMap();
        putCommonParamsWithLevel(params, isNeedL0, level);
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey();
            String v = e.getValue();
            if (paramsKeys.contains(key) || TextUtils.isEmpty(v)) {
                continue;
            }
            build.appendQueryParameter(key, e.getValue());
        }
        // The builder is emptied and refilled instead of replaced, so the caller's own
        // StringBuilder reference ends up holding the new URL.
        baseUrl.delete(0, baseUrl.length());
        baseUrl.append(build.build().toString());
    }

    /**
     * Returns urlStr unchanged when it is empty or no AppContext is set; otherwise it returns the
     * URL with the common parameters merged in.
     */
    public static String addCommonParamsWithLevel(String urlStr, boolean isNeedL0, Level level) {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{urlStr, new Byte(isNeedL0 ? (byte) 1 : (byte) 0), level}, null, changeQuickRedirect, true, 34738);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        final AppContext appContext = NetUtil.sAppContext;
        if (!StringUtils.isEmpty(urlStr) && appContext != null) {
            StringBuilder url = new StringBuilder(urlStr);
            appendCommonParamsWithLevel(url, isNeedL0, level);
            return url.toString();
        }
        return urlStr;
    }

    /**
     * Order of the puts matters because later puts overwrite earlier ones. Custom parameters
     * copied by copyMap replace built-in keys (a custom "aid" replaces the app aid), extras only
     * fill missing keys, cdid, the L0 converter and user mode write afterwards, and the filter
     * runs last. A null params, AppContext or level adds nothing.
     */
    public static void putCommonParamsWithLevel(Map<String, String> params, boolean isNeedL0, Level level) {
        if (PatchProxy.proxy(new Object[]{params, new Byte(isNeedL0 ? (byte) 1 : (byte) 0), level}, null, changeQuickRedirect, true, 34749).isSupported) {
            return;
        }
        final AppContext appContext = NetUtil.sAppContext;
        if (params == null || appContext == null || level == null) {
            return;
        }

        // In the message process the ids come from sAppParam, elsewhere from DeviceRegister. An
        // exception in the first branch falls back to DeviceRegister, so idmap may then hold
        // entries from both sources.
        Map<String, String> idmap = new HashMap<>();
        try {
            if (ProcessNameUtils.isMessageProcess(appContext.getContext())) {
                if (sAppParam != null) {
                    sAppParam.getSSIDs(appContext.getContext(), idmap);
                }
                if (Logger.debug()) {
                    Logger.d("PushService", "idmap = " + StringUtils.mapToString(idmap));
                }
            } else {
                DeviceRegister.getSSIDs(idmap);
            }
        } catch (Exception e) {
            DeviceRegister.getSSIDs(idmap);
        }

        // install_id is sent under the key "iid"; empty ids are left out.
        String installId = idmap.get("install_id");
        if (!StringUtils.isEmpty(installId)) {
            params.put("iid", installId);
        }

        String deviceId = idmap.get("device_id");
        if (!StringUtils.isEmpty(deviceId)) {
            params.put("device_id", deviceId);
        }

        Context context = appContext.getContext();
        if (context != null) {
            String ac = NetworkUtils.getNetworkAccessType(context);
            if (!StringUtils.isEmpty(ac)) {
                params.put("ac", ac);
            }
        }

        // Computed here but used only by the L0 converter below; context may be null at this
        // point.
        boolean isLowDevice = DeviceInfoChecker.isLowDevice(context);

        {
            // Only a null channel is skipped; an empty string is still put.
            String channel = appContext.getTweakedChannel();

            if (channel != null) {
                params.put("channel", channel);
            }
        }

        {
            // aid is always put, as its decimal string form.
            String aid = String.valueOf(appContext.getAid());

            params.put("aid", aid);
        }

        String appName = appContext.getAppName();
        if (appName != null) {
            params.put("app_name", appName);
        }

        params.put("version_code", String.valueOf(appContext.getVersionCode()));
        params.put("version_name", appContext.getVersion());
        params.put("device_platform", "android");

        // Adds "os" and, on Harmony systems, "sub_os_api".
        appendCommonParam(params);

        String abVersion = appContext.getAbVersion();
        if (!StringUtils.isEmpty(abVersion)) {
            params.put("ab_version", abVersion);
        }
        String abClient = appContext.getAbClient();
        if (!StringUtils.isEmpty(abClient)) {
            params.put("ab_client", abClient);
        }
        String abGroup = appContext.getAbGroup();
        if (!StringUtils.isEmpty(abGroup)) {
            params.put("ab_group", abGroup);
        }

        String abFeature = appContext.getAbFeature();
        if (!StringUtils.isEmpty(abFeature)) {
            params.put("ab_feature", abFeature);
        }
        // abflag is sent only when positive; zero and negative values are left out.
        final long abFlag = appContext.getAbFlag();
        if (abFlag > 0) {
            params.put("abflag", String.valueOf(abFlag));
        }

        // ssmix is added only when isNeedL0 is true, independent of level.
        if (isNeedL0) {
            params.put("ssmix", "a");
        }
        params.put("device_type", Build.MODEL);
        params.put("device_brand", Build.BRAND);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        try {
            String osVersion = Build.VERSION.RELEASE;
            if (Build.VERSION.RELEASE != null && Build.VERSION.RELEASE.length() > 10) {
                osVersion = Build.VERSION.RELEASE.substring(0, 10);
            }
            params.put("os_version", osVersion);
        } catch (Exception e) {
        }

        // Fields added only at Level.L0: openudid unless DeviceRegister disables it, and the cloud
        // UUID when a handler is set and returns a non-empty value.
        if (level == Level.L0) {
            if (!DeviceRegister.isOpenUdidDisabled()) {
                String openUdid = idmap.get("openudid");
                if (!StringUtils.isEmpty(openUdid)) {
                    params.put("openudid", openUdid);
                }
            }

            IAliYunHandler aliYunHandler = sAliYunHandler;
            if (aliYunHandler != null) {
                String aliyunUuid = aliYunHandler.getCloudUUID();
                if (!TextUtils.isEmpty(aliyunUuid)) {
                    params.put("aliyun_uuid", aliyunUuid);
                }
            }
        }
        
        params.put("manifest_version_code", String.valueOf(appContext.getManifestVersionCode()));
        String resolution = DisplayUtils.getResolution(appContext.getContext());
        if (!StringUtils.isEmpty(resolution)) {
            params.put("resolution", resolution);
        }
        // dpi is sent only when positive; resolution only when non-empty.
        int dpi = DisplayUtils.getDpi(appContext.getContext());
        if (dpi > 0) {
            params.put("dpi", String.valueOf(dpi));
        }
        params.put("update_version_code", String.valueOf(appContext.getUpdateVersionCode()));
        // Current time in milliseconds, so the value differs on every call.
        params.put("_rticket", String.valueOf(System.currentTimeMillis()));

        // L1 custom parameters are copied at every level and L0-only ones only at L0; both
        // overwrite keys already present.
        copyMap(sCustomParam, params);
        if (level == Level.L0) {
            copyMap(sL0OnlyParams, params);
        }

        // Throwable is caught so a failing extras provider leaves the parameters built so far in
        // place and the later steps still run.
        try {
            if (sExtraparams != null) {
                HashMap<String, String> extra = sExtraparams.getExtrparams(level);
                if (extra != null && !extra.isEmpty()) {
                    for (Map.Entry<String, String> entry : extra.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        String tmpkey = entry.getKey();
                        String tmpValue = entry.getValue();
                        if (StringUtils.isEmpty(tmpkey)||StringUtils.isEmpty(tmpValue)) {
                            continue;
                        }
                        if (!params.containsKey(tmpkey)) {
                            params.put(tmpkey, tmpValue);
                        }

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String cdid = Cdid.getCdid(context);
        if (!StringUtils.isEmpty(cdid)) {
            params.put("cdid", cdid);
        }

        // At L0 the converter adds further parameters using the low-device flag computed above.
        if (level == Level.L0) {
            ThreeDCaseCardConverter.putParams(context, appContext, params, isLowDevice);
        }

        // In new-user mode the helper appends its own parameters, which may overwrite existing
        // keys.
        if (DeviceRegister.isNewUserMode(context)) {
            UserModeHelper.getInstance(context).appendParams(params);
        }

        ParamsFilter filter = sFilter;
        if (filter != null) {
            filter.filterParams(params);
        }
    }

    /**
     * Copies entries with non-empty key and value from src into dst, overwriting keys dst already
     * has. Exceptions are swallowed, so a failing copy leaves dst partly filled.
     */
    private static void copyMap(Map<String, String> src, Map<String, String> dst) {
        if (PatchProxy.proxy(new Object[]{src, dst}, null, changeQuickRedirect, true, 34745).isSupported) {
            return;
        }
        try {
            if (!src.isEmpty()) {
                for (Map.Entry<String, String> entry : src.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String tmpkey = entry.getKey();
                    String tmpValue = entry.getValue();
                    if (StringUtils.isEmpty(tmpkey)||StringUtils.isEmpty(tmpValue)) {
                        continue;
                    }
                    dst.put(tmpkey, tmpValue);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parameters registered at L1, copied into the common parameters for every level;
     * ConcurrentHashMap lets registration and reading happen on different threads.
     */
    private static final ConcurrentHashMap<String, String> sCustomParam = new ConcurrentHashMap<String, String>();
    /**
     * Parameters registered at L0, copied only when the common parameters are built for Level.L0.
     */
    private static final ConcurrentHashMap<String, String> sL0OnlyParams = new ConcurrentHashMap<String, String>();


    /**
     * Defaults to Level.L1, so the parameter is sent at every level.
     */
    @Deprecated
    public static void addCustomParams(String key, String value) {
        addCustomParamsWithLevel(key, value, Level.L1);
    }

    /**
     * Stores a non-empty key and value in the L0-only or the L1 map; a null level, an empty key or
     * value, or any other level is ignored. Registering the same key again replaces its value.
     */
    public static void addCustomParamsWithLevel(String key, String value, Level level) {
        if (PatchProxy.proxy(new Object[]{key, value, level}, null, changeQuickRedirect, true, 34748).isSupported) {
            return;
        }
        if (level == null) {
            return;
        }
        if (StringUtils.isEmpty(key)||StringUtils.isEmpty(value)) {
            return;
        }
        switch (level) {
            case L0:
                sL0OnlyParams.put(key, value);
                break;
            case L1:
                sCustomParam.put(key, value);
                break;
            default:
                break;
        }
    }

    /**
     * 判断 id 是否为无效的 id
     */
    public static boolean isBadId(String did) {
        // Returns true for an empty id, for "unknown" or "None" in any case, or for an id made
        // only of '0'; e.g. "000" is bad and "0001" is not.
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{did}, null, changeQuickRedirect, true, 34736);
        if (localTTPostResult.isSupported) {
            return (boolean) localTTPostResult.result;
        }
        if (StringUtils.isEmpty(did)) {
            return true;
        }
        if (did.equalsIgnoreCase("unknown")) {
            return true;
        }
        if (did.equalsIgnoreCase("None")) {
            return true;
        }
        for (int i = 0; i < did.length(); i++) {
            if (did.charAt(i) != '0') {
                return false;
            }
        }

        return true;
    }


    /**
     * Always returns 1, whatever the arguments.
     */
    @Deprecated
    public static int checkHttpRequestException(Throwable e, String[] fullUrl) {
        return 1;
    }

    /**
     * Provider of the cloud UUID, read for L0 parameters and by getAliyunUuid.
     */
    private static IAliYunHandler sAliYunHandler;

    public static void setAliYunHanlder(IAliYunHandler handler) {
        sAliYunHandler = handler;
    }

    /**
     * Returns null when no handler has been set, otherwise whatever the handler returns.
     */
    public static String getAliyunUuid() {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 34739);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        IAliYunHandler aliYunHandler = sAliYunHandler;
        if (aliYunHandler != null) {
            return aliYunHandler.getCloudUUID();
        }
        return null;
    }

    /**
     * Returns null for an empty url or empty data, and throws when encryption yields null. Marker
     * parameters are appended with '&', so url is expected to carry a query string already;
     * config_retry=b is added only when compression is true.
     */
    public static String sendEncryptLog(String url, byte[] data, Context context, boolean compression, String[] keys,
                                        Map<String, String> headers, final boolean isMarkNewUser, boolean isSkipQuota) throws Exception {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{url, data, context, new Byte(compression ? (byte) 1 : (byte) 0), keys, headers, new Byte(isMarkNewUser ? (byte) 1 : (byte) 0), new Byte(isSkipQuota ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34746);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        if (StringUtils.isEmpty(url) || data == null || data.length <= 0) {
            return null;
        }
        byte[] encryptData = compressAndEncryptData(context, data);
        if (encryptData == null) {
            throw new RuntimeException("encrypt failed");
        }
        String u = url + "&tt_data=a";
        if (compression) {
            u += "&config_retry=b";
        }
        Map<String, String> retHeaders = new HashMap<>();
        // The default Content-Type is put first and caller headers after it, so a caller header
        // can replace it; the quota tag is put last.
        retHeaders.put("Content-Type", "application/octet-stream;tt-data=a");
        if (headers != null) {
            retHeaders.putAll(headers);
        }

        if (!isSkipQuota) {
            try {
                Pair<String, String> pair = QuotaManager.getInstance().buildRequestTag(new RequestContextProvider() {
                    @Override
                    public boolean markAsNewUser() {
                        return isMarkNewUser;
                    }

                    @Override
                    public int triggerType() {
                        return 0;
                    }
                });
                if (pair != null) {
                    retHeaders.put(pair.first, pair.second);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // With valid keys, the response is read as bytes and decrypted with keys[0] and keys[1].
        // If decryption returns null, the raw body is returned as a string; otherwise it is
        // decompressed first. Without valid keys, a plain post returns the body as a string.
        if (TtDataCodec.isValidKeys(keys)) {
            byte[] responseData = NetworkClient.getDefault().postDataStream(u, encryptData, retHeaders, null);
            if (responseData == null) {
                throw new RuntimeException("get encrypted resp failed");
            }
            byte[] data1 = TtDataCodec.decrypt(responseData, keys[0], keys[1]);
            if (data1 == null) {
                return new String(responseData);
            }
            return new String(TtDataCodec.decompress(data1));
        } else {
            return NetworkClient.getDefault().post(u, encryptData, retHeaders, null);
        }

    }

    /**
     * Gzips data, then encrypts it. With a context, the stored counter is raised before encryption
     * and lowered after it. Example: stored 0 writes 1, encrypts, writes 0; stored 3 writes 4 and
     * returns null. Since the read happens once per process, every later call then also returns
     * null. If encrypt throws, the stored count stays one higher. With no context there is no
     * counter, and empty input returns null.
     */
    public static byte[] compressAndEncryptData(Context context, byte[] data) throws Exception {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 34743);
        if (localTTPostResult.isSupported) {
            return (byte[]) localTTPostResult.result;
        }
        if (data == null || data.length <= 0) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzipOs = new GZIPOutputStream(byteArrayOutputStream);
        try {
            gzipOs.write(data);
        } catch (Throwable e) {
            Logger.w("AppLog", "compress with gzip exception: " + e);
            return null;
        } finally {
            // Closing in finally completes the gzip trailer; the buffer is read only after this,
            // so its bytes are a full gzip stream.
            gzipOs.close();
        }
        data = byteArrayOutputStream.toByteArray();
        byte[] encryptData = null;
        if (context != null) {
            addFailedCount(context);
            if (sEncryptFaildCount < 3) {
                encryptData = com.bytedance.frameworks.encryptor.core.Encryptor.encrypt(data, data.length);
                minusFailedCount(context);
            }
        } else {
            encryptData = com.bytedance.frameworks.encryptor.core.Encryptor.encrypt(data, data.length);
        }
        return encryptData;
    }


    /**
     * Once set, later calls skip reading and incrementing the counter in SharedPreferences.
     */
    private static volatile boolean sIsReadConfigFromSP;
    /**
     * Once set, later calls skip writing the lowered counter.
     */
    private static volatile boolean sIsWriteConfigSP;
    /**
     * In-memory copy of the stored value as it was read, before the increment; it gates encryption
     * at values below 3.
     */
    private static volatile int sEncryptFaildCount;
    /**
     * SharedPreferences file name for the counter. A change through setEncryptSPName after both
     * steps have run has no effect in this process, since their flags skip them.
     */
    private static volatile String APP_LOG_ENCRYPT_COUNT = "app_log_encrypt_switch_count";
    /**
     * Serializes the read-modify-write of the counter preferences.
     */
    private static Object mLock = new Object();

    private static void addFailedCount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34750).isSupported) {
            return;
        }
        // Loads the stored count into sEncryptFaildCount and stores count + 1. apply() writes
        // asynchronously; a Throwable leaves the flag unset, so the next call tries again.
        if (!sIsReadConfigFromSP && context != null) {
            synchronized (mLock) {
                try {
                    SharedPreferences sp = context.getSharedPreferences(APP_LOG_ENCRYPT_COUNT, Context.MODE_PRIVATE);
                    sEncryptFaildCount = sp.getInt("app_log_encrypt_faild_count", 0);
                    SharedPreferences.Editor ed = sp.edit();
                    int newConfigSwitchstatus = sEncryptFaildCount + 1;
                    ed.putInt("app_log_encrypt_faild_count", newConfigSwitchstatus);
                    ed.apply();
                    sIsReadConfigFromSP = true;
                } catch (Throwable e) {
                }
            }
        }
    }

    private static void minusFailedCount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34744).isSupported) {
            return;
        }
        if (!sIsWriteConfigSP && context != null) {
            synchronized (mLock) {
                try {
                    SharedPreferences sp = context.getSharedPreferences(APP_LOG_ENCRYPT_COUNT, Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = sp.edit();
                    // Lowers the in-memory count by 2, floored at 0, and stores it; e.g. 5 becomes
                    // 3 and 2 becomes 0.
                    if (sEncryptFaildCount > 2) {
                        sEncryptFaildCount = sEncryptFaildCount - 2;
                    } else {
                        sEncryptFaildCount = 0;
                    }
                    ed.putInt("app_log_encrypt_faild_count", sEncryptFaildCount);
                    ed.apply();
                    sIsWriteConfigSP = true;
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * An empty name is ignored and the current file name stays.
     */
    public static void setEncryptSPName(String encryptSPName) {
        if (PatchProxy.proxy(new Object[]{encryptSPName}, null, changeQuickRedirect, true, 34741).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(encryptSPName)) {
            APP_LOG_ENCRYPT_COUNT = encryptSPName;
        }

    }

    /**
     * Rebuilds fullUrl keeping only the allowed keys with non-empty values, using the first value
     * of a repeated key. A HashMap holds them, so output order follows hashing, not the allowed
     * order. Example: "/p?aid=1&x=2&device_id=" with KEYS_PLAINTEXT gives "/p?aid=1".
     */
    public static String filterQuery(String fullUrl, String[] allowed) {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{fullUrl, allowed}, null, changeQuickRedirect, true, 34740);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        if (TextUtils.isEmpty(fullUrl)) {
            return fullUrl;
        }

        Uri parse = Uri.parse(fullUrl);
        Map<String, String> p = new HashMap(allowed.length);
        for (String k : allowed) {
            String v = parse.getQueryParameter(k);
            if (!TextUtils.isEmpty(v)) {
                p.put(k, v);
            }
        }

        Uri.Builder build = parse.buildUpon();
        build.clearQuery();

        for (String k : p.keySet()) {
            build.appendQueryParameter(k, p.get(k));
        }

        return build.build().toString();
    }

    /**
     * Keeps the plaintext keys visible and adds the whole original query, those keys included,
     * gzipped, encrypted with no counter and URL-safe Base64 encoded, as tt_info. Any failure,
     * such as a URL with no query or encryption returning null, returns fullUrl unchanged.
     */
    public static String encryptUrl(String fullUrl) {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{fullUrl}, null, changeQuickRedirect, true, 34751);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        if (TextUtils.isEmpty(fullUrl)) {
            return fullUrl;
        }
        final String filterStr = filterQuery(fullUrl, KEYS_PLAINTEXT);
        Uri.Builder builder = Uri.parse(filterStr).buildUpon();
        final String queryStr = Uri.parse(fullUrl).getQuery();
        try {
            byte[] encrypted = Base64.encode(compressAndEncryptData(null, queryStr.getBytes("UTF-8")), Base64.URL_SAFE);
            builder.appendQueryParameter("tt_info", new String(encrypted));
            return builder.build().toString();
        } catch (Throwable t) {
            return fullUrl;
        }

    }

    /**
     * Works like doPost, but caller headers are merged after gzip and content type, so they can
     * replace Content-Encoding or Content-Type; the quota tag is put last.
     */
    public static String sendRawLog(String url, byte[] data, boolean compression, String contentType, boolean isAppLogReqKindAsyncFlag, Map<String, String> headers,
                                    boolean isMarkNewUser, boolean isSkipQuota) throws CommonHttpException {
        PatchProxyResult localTTPostResult = PatchProxy.proxy(new Object[]{url, data, new Byte(compression ? (byte) 1 : (byte) 0), contentType, new Byte(isAppLogReqKindAsyncFlag ? (byte) 1 : (byte) 0), headers, new Byte(isMarkNewUser ? (byte) 1 : (byte) 0), new Byte(isSkipQuota ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34742);
        if (localTTPostResult.isSupported) {
            return (String) localTTPostResult.result;
        }
        Map<String, String> retHeaders = new HashMap();
        if (compression) {
            try {
                data = NetworkClient.compressWithgzip(data);
                retHeaders.put("Content-Encoding", "gzip");
            } catch (Exception ex) {
                throw new CommonHttpException(0, ex.getMessage());
            }
        }
        if (!TextUtils.isEmpty(contentType)) {
            retHeaders.put("Content-Type", contentType);
        }
        if (headers != null) {
            retHeaders.putAll(headers);
        }

        if (!isSkipQuota) {
            try {
                Pair<String, String> pair = QuotaManager.getInstance().buildRequestTag(new RequestContextProvider() {
                    @Override
                    public boolean markAsNewUser() {
                        return isMarkNewUser;
                    }

                    @Override
                    public int triggerType() {
                        return 0;
                    }
                });
                if (pair != null) {
                    retHeaders.put(pair.first, pair.second);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        NetworkClient.RequestExtra extre = new NetworkClient.RequestExtra();
        extre.isAppLogReqKindAsync = isAppLogReqKindAsyncFlag;
        return NetworkClient.getDefault().post(url, data, retHeaders, extre);
    }

    private static void appendCommonParam(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 34735).isSupported) {
            return;
        }
        // "os" is set before the try, so a failure reading the Harmony property still leaves it in
        // place. String.valueOf turns a null property into the text "null".
        params.put("os", RomUtils.isHarmonyOs() ? "harmony" : "android");
        try {
            if (RomUtils.isHarmonyOs()) {
                String subSystem = SystemPropertyUtils.getSystemProperty("hw_sc.build.os.apiversion");
                params.put("sub_os_api", String.valueOf(subSystem));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
