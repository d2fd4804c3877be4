/*
 * Supplies the current city, the country and an Android Address.
 */
package com.ss.android.adwebview.base.api;

import android.location.Address;

public interface LocationInfo {

    String getCity();

    String getCountry();

    Address getAddress();
}
