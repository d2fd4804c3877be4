/*
 * Pairs a platform name with the sharelet class that handles it; factories test that class against
 * their own interface to decide support. Four shared instances are predefined. Equality is not
 * overridden, so map lookups match only the very same Platform instance.
 */
package com.ss.android.share.core.sharelet;

import com.ss.android.share.impl.qq.QqSharelet;
import com.ss.android.share.impl.qq.QzoneShareHandler;
import com.ss.android.share.impl.weixin.WeixinHandler;
import com.ss.android.share.impl.weixin.WeixinMomentsHandler;

public class Platform {

  public static Platform WEIXIN = new Platform("weixin", WeixinHandler.class);
  public static Platform WEIXIN_MOMENT = new Platform("weixin_moment", WeixinMomentsHandler.class);
  public static Platform QQ = new Platform("qq", QqSharelet.class);
  public static Platform QZONE = new Platform("qzone", QzoneShareHandler.class);

  public final String name;
  public final Class<? extends Sharelet> shareletClass;

  public Platform(String name, Class<? extends Sharelet> clazz) {
    this.name = name;
    this.shareletClass = clazz;
  }
}
