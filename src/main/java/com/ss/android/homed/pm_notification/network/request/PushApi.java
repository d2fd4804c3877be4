/*
 * Builds and sends the notification module's server requests: a push sync, a push acknowledgement,
 * a guide acknowledgement and a common-message list fetch. Each public method creates a
 * NetworkRequest for a fixed path through ApiFactory and attaches its values with addHeader. It
 * sets caching where needed, then executes the request with a parser whose output reaches the
 * caller's ResultCallback. Values have to be added before execute is called. Every method first
 * lets PatchProxy take over when a redirect is registered.
 */
package com.ss.android.homed.pm_notification.network.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_notification.NotificationFacade;
import com.ss.android.homed.pm_notification.bean.NotificationExtra;
import com.ss.android.homed.pm_notification.bean.NotificationGroup;
import com.ss.android.homed.pm_notification.parser.CommonMsgListParser;
import com.ss.android.homed.pm_notification.parser.EmptyResultParser;
import com.ss.android.homed.pm_notification.parser.PushInfoParser;

import java.util.ArrayList;

public class PushApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sync request whose response PushInfoParser turns into a NotificationGroup. It sends the
     * caller's wait_sec value plus the home city fields from addCityParams, and it is marked
     * cacheable.
     */
    public static void syncWaitSec(String waitSec, ResultCallback<NotificationGroup> callback) {
        if (PatchProxy.proxy(new Object[]{waitSec, callback}, null, changeQuickRedirect, true, 49477).isSupported) {
            return;
        }
        NetworkRequest<NotificationGroup> mRequest = ApiFactory.newRequest("/homed/api/web/push/sync/v1/");
        mRequest.addHeader("wait_sec", waitSec);
        addCityParams(mRequest);
        mRequest.setCacheable(true);
        mRequest.execute(new PushInfoParser(), callback);
    }

    /**
     * Adds city_code, geoname_id and amap_code from the cached home location of the location
     * service held by NotificationFacade. When that service or its cached city is null, all three
     * are still sent as empty strings, so the request always carries the three keys.
     */
    private static void addCityParams(NetworkRequest<NotificationGroup> mRequest) {
        if (PatchProxy.proxy(new Object[]{mRequest}, null, changeQuickRedirect, true, 49475).isSupported) {
            return;
        }
        CityService mCityService = NotificationFacade.getInstance().getLocation();
        ICity mCity = mCityService != null ? mCityService.getCachedHomeLocation(null) : null;
        String cityCode = "";
        String geoNamesId = "";
        String amapCode = "";
        if (mCity != null) {
            cityCode = mCity.getCityCode();
            // The geoname id is converted to text with String.valueOf before it is sent.
            geoNamesId = String.valueOf(mCity.getCityGeonameId());
            amapCode = mCity.getAMapCityCode();
        }
        mRequest.addHeader("city_code", cityCode);
        mRequest.addHeader("geoname_id", geoNamesId);
        mRequest.addHeader("amap_code", amapCode);
    }

    /**
     * Acknowledges one push: ack_type is always 1, op_type is the decimal text of opType (an op
     * type of 3 sends "3"), and content_id is passed as given. EmptyResultParser yields null, so
     * the callback receives no data on success.
     */
    public static void ackPush(int opType, String contentId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{opType, contentId, callback}, null, changeQuickRedirect, true, 49478).isSupported) {
            return;
        }
        NetworkRequest<Void> mRequest = ApiFactory.newRequest("/homed/api/web/push/ack/v2/");
        mRequest.addHeader("ack_type", "1");
        mRequest.addHeader("op_type", String.valueOf(opType));
        mRequest.addHeader("content_id", contentId);
        mRequest.build();
        mRequest.execute(new EmptyResultParser(), callback);
    }

    /**
     * Sends only the guide fields that are non-empty; a null or empty argument leaves its key out
     * entirely rather than sending a blank. Caching is turned off for this request.
     */
    public static void ackGuide(String scene, String ruleId, String guideTarget, String guideResult, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{scene, ruleId, guideTarget, guideResult, callback}, null, changeQuickRedirect, true, 49476).isSupported) {
            return;
        }
        NetworkRequest<Void> mRequest = ApiFactory.newRequest("/homed/api/user/guide/ack/v2/");
        if (!TextUtils.isEmpty(scene)) {
            mRequest.addHeader("scene", scene);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            mRequest.addHeader("rule_id", ruleId);
        }
        if (!TextUtils.isEmpty(guideTarget)) {
            mRequest.addHeader("guide_target", guideTarget);
        }
        if (!TextUtils.isEmpty(guideResult)) {
            mRequest.addHeader("guide_result", guideResult);
        }
        mRequest.build();
        mRequest.setCacheable(false);
        mRequest.execute(new EmptyResultParser(), callback);
    }

    /**
     * Fetches the common-message list, which CommonMsgListParser turns into NotificationExtra
     * entries.
     */
    public static void fetchCommonMessages(ResultCallback<ArrayList<NotificationExtra>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 49474).isSupported) {
            return;
        }
        NetworkRequest<ArrayList<NotificationExtra>> mRequest = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/list/v1/");
        mRequest.setCacheable(true);
        mRequest.execute(new CommonMsgListParser(), callback);
    }
}
