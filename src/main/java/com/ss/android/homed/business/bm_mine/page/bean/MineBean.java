/*
 * Top-level Gson model pairing one HeaderInfoDTO with an ordered list of MyPageItemListDTO
 * entries. Either field stays null when its key is absent.
 */
package com.ss.android.homed.business.bm_mine.page.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineBean implements Serializable {
    @SerializedName("headerInfo")
    public HeaderInfoDTO headerInfo;
    @SerializedName("myPageItemList")
    public List<MyPageItemListDTO> myPageItemList;
}
