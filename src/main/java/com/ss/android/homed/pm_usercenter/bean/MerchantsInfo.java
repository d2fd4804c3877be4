/*
 * Gson target whose only field takes the array under the JSON key list as MerchantsItemInfo
 * entries; the field stays null when that key is absent.
 */
package com.ss.android.homed.pm_usercenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MerchantsInfo implements Serializable {

    @SerializedName("list")
    public List<MerchantsItemInfo> list;

}
