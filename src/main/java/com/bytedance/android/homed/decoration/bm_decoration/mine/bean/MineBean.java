/*
 * Gson root of the mine page: a header block and the ordered list of item rows; either one is null
 * if its key is missing.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineBean implements Serializable {


    @SerializedName("headerInfo")
    public HeaderInfoDTO headerInfo;
    @SerializedName("myPageItemList")
    public List<MyPageItemListDTO> myPageItemList;

}
