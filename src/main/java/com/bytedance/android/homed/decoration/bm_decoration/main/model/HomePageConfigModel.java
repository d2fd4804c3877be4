/*
 * Root Gson model of the home page config, with three single blocks and an entrance list; every
 * nested type is Serializable, so the whole object graph can be Java-serialized.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageConfigModel implements Serializable {

    @SerializedName("goodPromise")
    public GoodPromiseDTO goodPromise;
    @SerializedName("freeDesign")
    public FreeDesignDTO freeDesign;
    @SerializedName("top")
    public TopDTO top;
    @SerializedName("entranceList")
    public List<EntranceListDTO> entranceList;

}
