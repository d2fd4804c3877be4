package com.ss.android.homed.pm_usercenter.other.data.uibean;

public interface Identifiable {

    /**
     * A numeric key, unlike the String goodsId of the goods beans.
     */
    long getGoodsId();
}
