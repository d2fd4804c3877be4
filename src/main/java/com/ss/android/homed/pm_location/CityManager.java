package com.ss.android.homed.pm_location;

import android.content.Context;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationException;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.location.LocationInfo;
import com.ss.android.homed.pi_basemodel.location.callback.LocationCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's city service: keeps the current city (the one picked on the city page, else the
 * backend's default city) and the device's last location from the location client.
 */
public class CityManager implements CityService {

    private static class InstanceHolder {
        static final CityManager instance = new CityManager();
    }

    public static CityManager getInstance() {
        return InstanceHolder.instance;
    }

    private static final String CITY_LIST = "/homed/api/location/city/list/v1/";

    private volatile ICity city;
    private volatile LocationInfo location;

    /**
     * Reads the backend's cities, whose first is the default city. It starts when the service is
     * made (the app's start work makes it) and the current city is answered once it has ended.
     */
    private final Thread defaultCityLoad = new Thread(() -> {
        List<ICity> cities = ApiFactory.<List<ICity>>newRequest(CITY_LIST).execute(new CityListParser()).getData();
        synchronized (CityManager.this) {
            if (city == null && cities != null && !cities.isEmpty()) {
                city = cities.get(0).setIsDefault(true);
            }
        }
    }, "city_service");

    private CityManager() {
        defaultCityLoad.start();
    }

    /** The backend's cities: {"list": [{"city_name", "city_code"}]}. */
    public static void loadCities(ResultCallback<List<ICity>> callback) {
        NetworkRequest<List<ICity>> request = ApiFactory.newRequest(CITY_LIST);
        request.execute(new CityListParser(), callback);
    }

    private static class CityListParser extends ResponseParser<List<ICity>> {
        @Override
        public List<ICity> parseData(JSONObject data) {
            List<ICity> cities = new ArrayList<>();
            JSONArray list = data.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                City city = new City();
                city.init(list.optJSONObject(i));
                cities.add(city);
            }
            return cities;
        }
    }

    /** The city picked on the city page becomes the current city. */
    public synchronized void setCity(ICity city) {
        this.city = city;
    }

    @Override
    public CityService getCityService() {
        return this;
    }

    @Override
    public ICity getCachedHomeLocation(ICity homeLocation) {
        try {
            defaultCityLoad.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return city;
    }

    /** Asks the location client for the device's place and tells the callback its city. */
    @Override
    public void init(Context context, final LocationCallback locationCallback) {
        new BDLocationClient("city_service").getLocation(new BDLocationClient.Callback() {
            @Override
            public void onLocationChanged(final BDLocation bdLocation) {
                location = new LocationInfo() {
                    public float getLatitude() {
                        return (float) bdLocation.getLatitude();
                    }

                    public float getLongitude() {
                        return (float) bdLocation.getLongitude();
                    }

                    public long getTimestamp() {
                        return bdLocation.getTime();
                    }

                    public String getAddress() {
                        return bdLocation.getAddress();
                    }
                };
                if (locationCallback != null) {
                    locationCallback.onSuccess(bdLocation.getCity(), bdLocation.getCityCode());
                }
            }

            @Override
            public void onError(BDLocationException e) {
                if (locationCallback != null) {
                    locationCallback.onFailure();
                }
            }
        });
    }

    @Override
    public LocationInfo getCityStore() {
        return location;
    }
}
