/*
 * Builds share requests for an address, one per share platform whose app package is installed on
 * the device. The two batch methods return null for a null address; otherwise they get the
 * platform set from getAvailableChannels, which checks for installed packages through
 * hasShareModel, and pass each platform to the matching single-request builder. The single
 * builders copy the address fields into a ShareConfig and set a fixed share count. Each method
 * that starts with a PatchProxy call returns the proxied result instead of running its own body
 * whenever that result reports isSupported. One instance is created eagerly and reached through
 * getInstance.
 */
package com.evsaria.android.module.baseshare.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.AddressInfo;
import com.ss.android.share.core.sharelet.Platform;
import com.evsaria.android.mi.baseshare.model.ShareConfig;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;
import com.evsaria.android.module.baseshare.platform.config.PlatformConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareItemProvider implements ShareModelFactory {

    /**
     * Static and shared by all instances; it is passed to every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static ShareItemProvider instance = new ShareItemProvider();

    /**
     * These fields are public, static and not final, so assigning them elsewhere changes which
     * packages getAvailableChannels checks.
     */
    public static String wechatPackage = "com.tencent.mm";
    public static String wechatTimelinePackage = "com.tencent.mm";
    public static String qqPackage = "com.tencent.mobileqq";
    public static String qzonePackage = "com.qzone";
    public static String weiboPackage = "com.sina.weibo";

    private ShareItemProvider() {
    }

    public static ShareItemProvider getInstance() {
        return instance;
    }

    @Override
    public ShareRequest[] createShareModelsWithIcon(Context context, AddressInfo addressInfo, IBaseShareService.AdditionIconType additionIconType) {
        // When the proxy reports isSupported, its result is returned and the body below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, addressInfo, additionIconType}, this, patchRedirect, false, 79388);
        if (proxyResult.isSupported) {
            return (ShareRequest[]) proxyResult.result;
        }
        List<ShareRequest> targets = new ArrayList<>();
        // A null address yields null rather than an empty array, while a valid address with no
        // installed platform yields a zero-length array.
        if (addressInfo != null) {
            // The platforms come from a HashSet, so the order of the returned requests is not
            // fixed.
            for (Platform platform : getAvailableChannels(context, getChannelType())) {
                targets.add(createShareModelWithIcon(platform, addressInfo, additionIconType));
            }
            ShareRequest[] shareRequests = new ShareRequest[targets.size()];
            targets.toArray(shareRequests);
            return shareRequests;
        }
        return null;
    }

    @Override
    public ShareRequest createShareModelWithIcon(Platform platform, AddressInfo addressInfo, IBaseShareService.AdditionIconType additionIconType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{platform, addressInfo, additionIconType}, this, patchRedirect, false, 79391);
        if (proxyResult.isSupported) {
            return (ShareRequest) proxyResult.result;
        }
        ShareRequest request = new ShareRequest(platform);
        // Icon requests use a share count of 4, while createShareModel uses 2.
        request.setShareCount(4);
        // addressInfo must be non-null here, because its getters are called directly. The video
        // flag is true only for VIDEO and the gif flag only for GIF, so any other icon type leaves
        // both false.
        ShareConfig shareConfig = new ShareConfig(addressInfo.getProvince(), addressInfo.getDistrict(), addressInfo.getStreet(), addressInfo.getCity(), addressInfo.getStreet(), null,
                addressInfo.getPostalCode(), additionIconType == IBaseShareService.AdditionIconType.VIDEO, additionIconType == IBaseShareService.AdditionIconType.GIF, false, false);
        request.setConfig(shareConfig);
        return request;
    }

    @Override
    public ShareRequest[] createShareModels(Context context, AddressInfo addressInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, addressInfo}, this, patchRedirect, false, 79392);
        if (proxyResult.isSupported) {
            return (ShareRequest[]) proxyResult.result;
        }
        List<ShareRequest> targets = new ArrayList<>();
        if (addressInfo != null) {
            for (Platform platform : getAvailableChannels(context, getChannelType())) {
                targets.add(createShareModel(platform, addressInfo));
            }
            ShareRequest[] shareRequests = new ShareRequest[targets.size()];
            targets.toArray(shareRequests);
            return shareRequests;
        }
        return null;
    }

    @Override
    public ShareRequest createShareModel(Platform platform, AddressInfo addressInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{platform, addressInfo}, this, patchRedirect, false, 79389);
        if (proxyResult.isSupported) {
            return (ShareRequest) proxyResult.result;
        }
        ShareRequest request = new ShareRequest(platform);
        request.setShareCount(2);
        // The last flag is set only when platform is the same object as PlatformConfig.weixin,
        // because == compares references.
        ShareConfig shareConfig = new ShareConfig(addressInfo.getProvince(), addressInfo.getDistrict(), addressInfo.getStreet(), addressInfo.getCity(), addressInfo.getStreet(), addressInfo.getCommunity(),
                addressInfo.getPostalCode(), false, false, false, platform == PlatformConfig.weixin);
        // The detail address becomes the thumbnail path unless all three conditions hold. For
        // example, WEIXIN with an extra message but an empty image URL still gets the path.
        if (!(platform == Platform.WEIXIN && shareConfig.hasExtraMessage() && !TextUtils.isEmpty(shareConfig.getImageUrl()))) {
            shareConfig.setThumbnailPath(addressInfo.getDetailAddress());
        }
        request.setConfig(shareConfig);
        return request;
    }

    private Set<Platform> getAvailableChannels(Context context, int channelType) {
        // channelType is boxed to an Integer so it can go in the proxy's argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(channelType)}, this, patchRedirect, false, 79390);
        if (proxyResult.isSupported) {
            return (Set<Platform>) proxyResult.result;
        }
        Set<Platform> set = new HashSet<>();
        // Each platform is checked on its own. When both package fields hold the same name, the
        // set has both WEIXIN entries or neither.
        if (hasShareModel(context, wechatPackage)) {
            set.add(Platform.WEIXIN);
        }
        if (hasShareModel(context, wechatTimelinePackage)) {
            set.add(Platform.WEIXIN_MOMENT);
        }
        return set;
    }

    /**
     * Returns whether the package with the given name is installed.
     */
    @Override
    public boolean hasShareModel(Context context, String pkgName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgName}, this, patchRedirect, false, 79387);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null context or a null or empty name returns false without asking the PackageManager.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flags of 0 request basic package info only, and a NameNotFoundException is treated
            // as not installed.
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Always returns 1.
     */
    private int getChannelType() {
        return 1;
    }

}
