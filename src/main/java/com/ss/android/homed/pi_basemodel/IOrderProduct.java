package com.ss.android.homed.pi_basemodel;

import java.io.Serializable;

/**
 * Serializable product line for an order; getNum gives the quantity.
 */
public interface IOrderProduct extends Serializable {
    String getProductId();

    int getNum();

    String getSkuId();

    String getShopId();

    String getCampaignId();
}
