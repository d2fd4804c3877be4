/*
 * A location source that knows nothing: city, country and address all come back null, so callers
 * must handle null.
 */
package com.ss.android.adwebview.base.api;

import android.location.Address;

public class EmptyLocationInfo implements LocationInfo {

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public Address getAddress() {
        return null;
    }
}
