/*
 * Wraps another ShareHandler and forwards every callback to it when present. Before forwarding
 * select, it replaces the configured Weixin platform with the library's WEIXIN and adjusts the
 * share count. It then appends a platform query parameter to the item's URL.
 */
package com.evsaria.android.module.baseshare.channel;

import android.text.TextUtils;

import com.ss.android.share.core.sharelet.Platform;
import com.evsaria.android.mi.baseshare.ShareHandler;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.module.baseshare.platform.config.PlatformConfig;
import com.evsaria.android.utils.common.UrlUtils2;

import java.util.HashSet;
import java.util.Set;

public class PlatformNameFilter implements ShareHandler {
	/**
	 * Only this set is read, through isSupportedPlatform.
	 */
	private static final Set<Platform> supportedChannels = new HashSet<Platform>();
	private static final Set<Platform> allChannels;

	static {
		supportedChannels.add(Platform.WEIXIN);
		supportedChannels.add(Platform.WEIXIN_MOMENT);
		supportedChannels.add(Platform.QQ);
		supportedChannels.add(Platform.QZONE);
        allChannels = new HashSet<Platform>();
        allChannels.add(Platform.WEIXIN);
        allChannels.add(Platform.WEIXIN_MOMENT);
        allChannels.add(Platform.QQ);
        allChannels.add(Platform.QZONE);
	}

	private ShareHandler delegate;

	public PlatformNameFilter(ShareHandler next) {
		this.delegate = next;
	}

	@Override
	public void start() {
		if (delegate != null) {
			delegate.start();
		}
	}

	@Override
	public void select(ShareRequest item) {
		// map the configured weixin platform to the share library's one
		if (item != null) {
			// Identity comparison: only the exact PlatformConfig.weixin object is swapped for
			// Platform.WEIXIN.
			if (item.getItem() == PlatformConfig.weixin) {
				item.setItem(Platform.WEIXIN);
			}
		}

		// share count 2 is only kept for the supported platforms
		if (item != null && item.getShareCount() == 2 && !isSupportedPlatform(item.getItem())) {
			item.setShareCount(4);
		}

		// 返回链接支持各平台参数
		String shareUrl = item != null ? item.getConfig().getUrl() : null;
		// The platform is read after the swap above, so an item that arrived as
		// PlatformConfig.weixin gets "platform=weixin". A QZONE item gets "qzone", and any other
		// platform gets "unKnow".
		if (!TextUtils.isEmpty(shareUrl)) {
			Platform shareItem = item.getItem();
			if (shareItem == Platform.WEIXIN) {
				shareUrl = UrlUtils2.appendParam(shareUrl,"platform", "weixin");
			} else if (shareItem == Platform.WEIXIN_MOMENT) {
				shareUrl = UrlUtils2.appendParam(shareUrl ,"platform", "weixin_moments");
			} else if (shareItem == Platform.QQ) {
				shareUrl = UrlUtils2.appendParam(shareUrl ,"platform", "qq");
			} else if (shareItem == Platform.QZONE) {
				shareUrl = UrlUtils2.appendParam(shareUrl ,"platform", "qzone");
			} else {
				shareUrl = UrlUtils2.appendParam(shareUrl ,"platform", "unKnow");
			}
			item.getConfig().setUrl(shareUrl);
		}
		if (delegate != null) {
			delegate.select(item);
		}
	}

	@Override
	public void deselect(ShareRequest item) {
		if (delegate != null) {
			delegate.deselect(item);
		}
	}

	@Override
	public void selectAt(ShareRequest item, int index) {
		if (delegate != null) {
			delegate.selectAt(item, index);
		}
	}

	@Override
	public void cancel() {
		if (delegate != null) {
			delegate.cancel();
		}
	}

	@Override
	public void finish() {
		if (delegate != null) {
			delegate.finish();
		}
	}

	@Override
	public void setEnabled(boolean enable) {
		if (delegate != null) {
			delegate.setEnabled(enable);
		}
	}

    /**
     * Membership is by the set's equality, limited to the four platforms added in the static
     * block.
     */
    public boolean isSupportedPlatform(Platform platform){
        return supportedChannels.contains(platform);
    }
}
