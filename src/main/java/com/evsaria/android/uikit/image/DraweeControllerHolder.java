/*
 * Pairs a Drawee controller builder with an existing controller, fixed at construction, and hands
 * back the builder with that controller set as its old controller so a later build can take it
 * over. Each bindController call writes to the same shared builder.
 */
package com.evsaria.android.uikit.image;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

/**
 * 持有图片展示用的ControllerBuilder, 获取时先把controller交给builder
 */
public class DraweeControllerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.facebook.drawee.interfaces.DraweeController controller;
    private AbstractDraweeControllerBuilder builder;

    public DraweeControllerHolder(AbstractDraweeControllerBuilder builder, com.facebook.drawee.interfaces.DraweeController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    /**
     * Unless the proxy call reports that it handled the call and supplies the result, sets the
     * stored controller on the builder and returns that same builder instance.
     */
    public AbstractDraweeControllerBuilder bindController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80034);
        if (result.isSupported) {
            return (AbstractDraweeControllerBuilder) result.result;
        }
        builder.setOldController(controller);
        return builder;
    }

}
