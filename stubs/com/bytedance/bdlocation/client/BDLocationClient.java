// Stand-in for the bdlocation SDK's location client (outside code): one-shot and continuous locations from the
// platform LocationManager, with the place looked up through the platform Geocoder.
package com.bytedance.bdlocation.client;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.ss.android.message.AppContextProvider;

import java.util.List;

public class BDLocationClient {
    public interface Callback {
        void onLocationChanged(BDLocation location);

        void onError(BDLocationException e);
    }

    private final String name;
    private int mode;
    private long timeOut;
    private long maxCacheTime;
    private long interval;
    private LocationListener continuous;

    public BDLocationClient(String name) {
        this.name = name;
    }

    public void setLocationMode(int mode) {
        this.mode = mode;
    }

    public BDLocationClient setLocationTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public BDLocationClient setMaxCacheTime(long maxCacheTime) {
        this.maxCacheTime = maxCacheTime;
        return this;
    }

    public BDLocationClient setLocationInterval(long interval) {
        this.interval = interval;
        return this;
    }

    private static LocationManager manager() {
        Context context = AppContextProvider.getContext();
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static BDLocation toBD(Location location) {
        Address address = null;
        try {
            List<Address> list = new Geocoder(AppContextProvider.getContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                address = list.get(0);
            }
        } catch (Exception ignored) {
        }
        return new BDLocation(location, address);
    }

    /** The newest last-known location of any provider, if it is not older than the max cache time. */
    public void getLocation(Callback callback) {
        try {
            Location best = null;
            LocationManager lm = manager();
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best == null || (maxCacheTime > 0 && System.currentTimeMillis() - best.getTime() > maxCacheTime)) {
                callback.onError(new BDLocationException(name + ": no location within " + maxCacheTime + " ms", null));
                return;
            }
            callback.onLocationChanged(toBD(best));
        } catch (SecurityException e) {
            callback.onError(new BDLocationException(name + ": location permission denied", e));
        }
    }

    public void startLocation(final Callback callback) {
        stopLocation();
        continuous = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationChanged(toBD(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            LocationManager lm = manager();
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, interval, 0f, continuous, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            continuous = null;
            callback.onError(new BDLocationException(name + ": location permission denied", e));
        }
    }

    public void stopLocation() {
        if (continuous != null) {
            manager().removeUpdates(continuous);
            continuous = null;
        }
    }
}
