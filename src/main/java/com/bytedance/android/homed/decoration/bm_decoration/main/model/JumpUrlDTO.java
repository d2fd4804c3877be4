/*
 * Two jump target strings that Gson fills from the keys wxMiniApp and homedApp; either may be
 * null.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JumpUrlDTO implements Serializable {
    @SerializedName("wxMiniApp")
    public String wxMiniApp;
    @SerializedName("homedApp")
    public String homedApp;
}
