/*
 * Keeps one shared shop info model in a lazily created singleton; setShopInfo stores it and
 * getConsultPhone reads its phone number, returning an empty string while no model has been set.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content;

import com.bytedance.android.homed.decoration.bm_decoration.main.model.ShopInfoModel;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ShopInfoManager {

    public static ChangeQuickRedirect patchRedirect;

    private ShopInfoModel shopInfo;

    private static volatile ShopInfoManager instance;

    private ShopInfoManager() {
    }

    public static ShopInfoManager getInstance() {
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 324);
        if (_result.isSupported) {
            return (ShopInfoManager) _result.result;
        }
        // The second null check under the class lock stops two threads that both passed the first
        // check from each building an instance.
        if (instance == null) {
            synchronized (ShopInfoManager.class) {
                if (instance == null) {
                    instance = new ShopInfoManager();
                }
            }
        }
        return instance;
    }

    public void setShopInfo(ShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getConsultPhone() {
        return shopInfo != null ? shopInfo.consultPhone : "";
    }
}
