// Stand-in for the bdlocation SDK's BDLocation (outside code): a platform location plus the place it lies in
// (filled from the platform Geocoder's address when one is known).
package com.bytedance.bdlocation;

import android.location.Address;
import android.location.Location;

public class BDLocation extends Location {
    private final Address address;

    public BDLocation(Location location, Address address) {
        super(location);
        this.address = address;
    }

    public String getAddress() {
        return address != null ? address.getAddressLine(0) : null;
    }

    public String getCountryCode() {
        return address != null ? address.getCountryCode() : null;
    }

    public String getCountry() {
        return address != null ? address.getCountryName() : null;
    }

    public String getAdministrativeArea() {
        return address != null ? address.getAdminArea() : null;
    }

    public String getCityCode() {
        return address != null ? address.getPostalCode() : null;
    }

    public String getCity() {
        return address != null ? address.getLocality() : null;
    }

    public String getDistrict() {
        return address != null ? address.getSubLocality() : null;
    }

    public String getStreet() {
        return address != null ? address.getThoroughfare() : null;
    }

    public String getStreetNum() {
        return address != null ? address.getSubThoroughfare() : null;
    }

    public String getDistrictLocalID() {
        return address != null ? address.getPostalCode() : null;
    }
}
