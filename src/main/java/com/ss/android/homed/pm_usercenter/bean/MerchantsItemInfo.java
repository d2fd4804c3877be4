/*
 * Serializable merchant entry filled through public fields; getMerchantType turns the numeric type
 * into a display label.
 */
package com.ss.android.homed.pm_usercenter.bean;

import java.io.Serializable;

public class MerchantsItemInfo implements Serializable {

    public String avatar;
    public String name;
    public String org_uid;
    public String org_id;
    public String subject_id;
    public int type;
    public String parent_org_id;

    public String getMerchantType() {
        String typName = "未知";
        // Types 1, 2 and 3 each map to their own label; any other value, including the default 0,
        // keeps the fallback label set above.
        switch (type) {
            case 1:
                typName = "集团";
                break;
            case 2:
                typName = "门店";
                break;
            case 3:
                typName = "职人";
                break;
        }
        return typName;
    }
}
