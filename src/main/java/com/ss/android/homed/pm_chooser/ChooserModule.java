/*
 * Registers the image chooser with the service manager. It returns one creator that binds the
 * ChooserManager singleton to the ChooserService interface, so lookups of that interface reach the
 * shared instance.
 */
package com.ss.android.homed.pm_chooser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.tracking.impression.ChooserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择模块
 */
public class ChooserModule implements IModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43430);
        if (fix.isSupported) {
            return (List) fix.result;
        }
        List<ICreator<?>> list = new ArrayList();
        // The existing singleton is passed rather than a new object, so the listener state in
        // ChooserManager is shared by every user of the service.
        list.add(new ServiceCreator(ChooserManager.getInstance(), ChooserService.class));
        return list;
    }


}
