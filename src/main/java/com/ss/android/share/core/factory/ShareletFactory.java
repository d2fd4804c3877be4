package com.ss.android.share.core.factory;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.creator.ShareletCreator;
import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.core.sharelet.Sharelet;
import com.ss.android.share.impl.utils.ShareFileUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps platforms to creators, but only serves platforms whose sharelet class implements the
 * interface this factory was built for.
 */
public abstract class ShareletFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  // registry all the platform which has a corresponding sharelet
  private static final Map<Platform, ShareletCreator<? extends Sharelet>> REGISTRY = new HashMap<>();

  // the creators map.
  private final Map<Platform, ShareletCreator<? extends Sharelet>> factories;

  // the sharelet interface which this factory support.
  private final Class<? extends Sharelet> shareletClass;

  // the platform's sharelet which implements this interface
  private final Set<Platform> supportedPlatforms;

  private final ShareContext context;

  /**
   * The map is copied, so later changes to the caller's map do not affect this factory; a null map
   * throws from putAll.
   */
  public ShareletFactory(ShareContext context,
                         Class<? extends Sharelet> shareletClass,
                         Map<Platform,
                             ShareletCreator<? extends Sharelet>> map) {
    // Collections are created before the null checks, so they exist even though the constructor
    // may still throw.
    factories = new HashMap<>();
    supportedPlatforms = new HashSet<>();

    if (context == null) {
      throw new IllegalArgumentException("share context is null");
    }

    if (shareletClass == null) {
      throw new IllegalArgumentException("sharelet interface is null");
    }

    this.context = context;

    this.shareletClass = shareletClass;

    // step 1: copy the map.
    factories.putAll(map);

    // step 2: check the registered platform
    for (Platform p : factories.keySet()) {
      // Filtering happens once here, so a platform whose class lacks the interface is never served
      // even if a creator is registered.
      if (ShareFileUtils.implementsInterface(p.shareletClass, this.shareletClass)) {
        supportedPlatforms.add(p);
      }
    }
  }

  /**
   * return sharelet of the right platform.
   *
   * @param platform the platform which sharelet relates to
   * @return the sharelet
   */
  public Sharelet getSharelet(Platform platform) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 71528);
    if (result.isSupported) {
      return (Sharelet) result.result;
    }

    // Unsupported platforms return null rather than throwing, so callers must check the result.
    if (!supportedPlatforms.contains(platform)) {
      return null;
    }

    ShareletCreator<? extends Sharelet> creator =
        factories.get(platform);

    if (creator != null) {
      // A new sharelet is created on every call; nothing is cached.
      return creator.create(context);
    }

    return null;
  }
}
