/*
 * Turns the push sync response into a NotificationGroup holding the wait_sec value,
 * NotificationItem objects built from the list array, and an InformStatusList built from
 * inform_status_list. parseData calls parseInfo, which calls parseResult, which runs the two array
 * parsers on the same JSON object. Each method first gives PatchProxy a chance to supply the
 * result through changeQuickRedirect. A null input gives a null group, while missing arrays leave
 * the matching fields null.
 */
package com.ss.android.homed.pm_notification.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_notification.bean.InformStatusList;
import com.ss.android.homed.pm_notification.bean.NotificationGroup;
import com.ss.android.homed.pm_notification.bean.NotificationItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushInfoParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseInfo(object);
    }

    public NotificationGroup parseInfo(JSONObject object) {
        NotificationGroup result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 49480);
        if (proxyResult.isSupported) {
            return (NotificationGroup) proxyResult.result;
        }
        result = parseResult(object);
        return result;
    }

    /**
     * Creates a group for any non-null object. wait_sec is read with optInt, so a missing or
     * non-numeric value gives 0, and it is stored through setPosition.
     */
    private NotificationGroup parseResult(JSONObject object) {
        NotificationGroup result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 49483);
        if (proxyResult.isSupported) {
            return (NotificationGroup) proxyResult.result;
        }
        if (object != null) {
            result = new NotificationGroup();
            int waitSec = object.optInt("wait_sec");
            ArrayList<NotificationItem> list = parseNotificationItems(object);
            InformStatusList statusList = parseInformStatusList(object);
            result.setPosition(waitSec);
            result.setItems(list);
            result.setStatusList(statusList);
        }
        return result;
    }

    /**
     * Reads inform_status_list. Each non-null entry becomes a Status, with display_address passed
     * to setStage and display_type passed to setConfirmed. Null entries are skipped.
     */
    private InformStatusList parseInformStatusList(JSONObject object) {
        InformStatusList result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 49482);
        if (proxyResult.isSupported) {
            return (InformStatusList) proxyResult.result;
        }
        if (object != null) {
            JSONArray array = getJsonArray(object, "inform_status_list");
            if (array != null && array.length() > 0) {
                result = new InformStatusList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject map = getJsonObject(array, i);
                    InformStatusList.Status status = null;
                    if (map != null) {
                        status = new InformStatusList.Status();
                        int displayAddress = getInt(map, "display_address");
                        int displayType = getInt(map, "display_type");
                        status.setStage(displayAddress);
                        status.setConfirmed(displayType);
                    }
                    if (status != null) {
                        result.add(status);
                    }
                }
                // A list whose entries were all skipped is returned as null rather than empty.
                // Callers therefore see null both for a missing array and for one holding only
                // null entries; two null entries, for example, give null.
                if (result.isEmpty()) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Reads the list array into NotificationItem objects in array order, copying type, title,
     * sub_title, description, action_url, image_url, content_id and inner_push_type. Null entries
     * are skipped, but unlike the status list, an array whose entries are all skipped still
     * returns an empty list. A missing or empty array returns null.
     */
    private ArrayList<NotificationItem> parseNotificationItems(JSONObject object) {
        ArrayList<NotificationItem> result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 49481);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (object != null) {
            JSONArray array = getJsonArray(object, "list");
            if (array != null && array.length() > 0) {
                result = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject map = getJsonObject(array, i);
                    if (map != null) {
                        NotificationItem item = new NotificationItem();
                        int type = getInt(map, "type");
                        String title = getString(map, "title");
                        String subTitle = getString(map, "sub_title");
                        String description = getString(map, "description");
                        String actionUrl = getString(map, "action_url");
                        String imageUrl = getString(map, "image_url");
                        String contentId = getString(map, "content_id");
                        // inner_push_type is stored as the item's push type through setPushType.
                        String pushType = getString(map, "inner_push_type");
                        item.setType(type);
                        item.setTitle(title);
                        item.setDescription(description);
                        item.setActionUrl(actionUrl);
                        item.setImageUrl(imageUrl);
                        item.setSubTitle(subTitle);
                        item.setContentId(contentId);
                        item.setPushType(pushType);
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }
}
