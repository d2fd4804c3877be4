/*
 * Checks that ServiceLocator answers the very instance BaseShareServiceImpl.getInstance() gives,
 * that the service manager maps ShareModelFactory to ShareItemProvider's instance, and that the
 * service works with a plain activity.
 */
package com.ss.android.homed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bytedance.ies.sm.ServiceManager;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;
import com.evsaria.android.module.baseshare.channel.BaseShareServiceImpl;
import com.evsaria.android.module.baseshare.channel.ShareItemProvider;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share service comes from BaseShareModule through ServiceLocator, as the app asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Test
    public void shareServiceIsMadeByItsModuleAndHandsOutRequests() {
        IBaseShareService service = ServiceLocator.getShareService();
        // assertSame requires identity, not equality, so a second instance made on the way would
        // fail here.
        assertSame(BaseShareServiceImpl.getInstance(), service);
        assertSame(ShareItemProvider.getInstance(), ServiceManager.getService(ShareModelFactory.class));
        // setup takes the activity through create, start and resume before the service uses it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(service.newRequest(activity));
        // The check is expected to answer false here, where nothing is installed in the package
        // manager.
        assertFalse(service.isWeixinInstalled(activity));
    }
}
