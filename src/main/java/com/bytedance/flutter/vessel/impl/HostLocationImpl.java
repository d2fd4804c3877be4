/*
 * Answers location requests from the Flutter bridge with two location clients created once per
 * instance, one for single fixes and one for continuous updates. A single request reads its
 * timeout and cache age from the JSON argument and returns the fix as a map through the callback.
 * A continuous session starts with an interval, and each fix is posted to Flutter as a
 * "vessel_location" event instead of going to the callback. stopLocation ends the session on the
 * same shared continuous client.
 */
package com.bytedance.flutter.vessel.impl;

import android.os.Build;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.api.device.IHostLocationService;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HostLocationImpl implements IHostLocationService {
  /**
   * Used only by getLocation, so one-shot timeout and cache settings are set on a different
   * instance than the continuous session.
   */
  private final BDLocationClient getLocationClient;
  /**
   * Shared by startLocation and stopLocation; a stop acts on whatever session was last started on
   * this instance.
   */
  private final BDLocationClient continuousClient;

  public HostLocationImpl() {
    getLocationClient = new BDLocationClient("vessel_location_get_location");
    getLocationClient.setLocationMode(2);
    continuousClient = new BDLocationClient("vessel_location_continuous_location");
    continuousClient.setLocationMode(2);
  }

  @Override
  public void getLocation(JsonObject object, final Calls.RCallBack<Map> callBack) {
    // Both keys must be present and numeric: Gson's get returns null for a missing key, so
    // getAsLong throws before any request starts.
    long locationTimeOut = object.get("locationTimeOut").getAsLong();
    long locationCacheTime = object.get("locationCacheTime").getAsLong();

    getLocationClient
        .setLocationTimeOut(locationTimeOut)
        .setMaxCacheTime(locationCacheTime)
        .getLocation(new BDLocationClient.Callback() {

          @Override
          public void onLocationChanged(BDLocation bdLocation) {
            // A null fix becomes an error, so the caller still gets an answer.
            if (bdLocation == null) {
              callBack.onError(new IllegalStateException("bdLocation is null"));
              return;
            }

            // processLocation builds the map and answers callBack.onResult.
            processLocation(bdLocation, callBack);
          }

          @Override
          public void onError(BDLocationException e) {
            callBack.onError(e);
          }
        });
  }

  @Override
  public void startLocation(JsonObject object, final Calls.RCallBack<Map> callBack) {
    // A missing "locationInterval" throws here, before the client starts and before the immediate
    // result below is sent.
    long locationInterval = object.get("locationInterval").getAsLong();

    continuousClient.setLocationInterval(locationInterval)
        .startLocation(new BDLocationClient.Callback() {

          @Override
          public void onLocationChanged(BDLocation bdLocation) {
            if (bdLocation == null) {
              callBack.onError(new IllegalStateException("bdLocation is null"));
              return;
            }

            // Same keys as processLocation except districtCode. The fields go into a JsonObject
            // event because this callback fires for every fix, while the caller's callback is
            // answered only once, below.
            JsonObject result = new JsonObject();
            result.addProperty("latitude", bdLocation.getLatitude());
            result.addProperty("longitude", bdLocation.getLongitude());
            result.addProperty("speed", bdLocation.getSpeed());
            result.addProperty("accuracy", bdLocation.getAccuracy());
            result.addProperty("address", bdLocation.getAddress());
            result.addProperty("countryCode", bdLocation.getCountryCode());
            result.addProperty("country", bdLocation.getCountry());
            result.addProperty("province", bdLocation.getAdministrativeArea());
            result.addProperty("cityCode", bdLocation.getCityCode());
            result.addProperty("city", bdLocation.getCity());
            result.addProperty("district", bdLocation.getDistrict());

            // getVerticalAccuracyMeters is only read on Android O (API 26) and above; older
            // devices report 0.
            result.addProperty("verticalAccuracy", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? bdLocation.getVerticalAccuracyMeters() : 0);
            // horizontalAccuracy repeats the accuracy value.
            result.addProperty("horizontalAccuracy", bdLocation.getAccuracy());
            result.addProperty("street", bdLocation.getStreet());
            result.addProperty("streetNumber", bdLocation.getStreetNum());

            // Positions reach Flutter listeners only through this event.
            VesselBridgeManager.postEventToFlutter(null, "vessel_location", result);
          }

          @Override
          public void onError(BDLocationException e) {
            callBack.onError(e);
          }
        });

    // 定位成功与否都直接返回成功
    callBack.onResult(Collections.emptyMap());
  }

  @Override
  public void stopLocation(JsonObject object, Calls.RCallBack<String> callBack) {
    // Any exception from stopping becomes a VesselRuntimeException with a fixed message, and the
    // method returns early.
    try {
      continuousClient.stopLocation();
    } catch (Exception e) {
      callBack.onError(new VesselRuntimeException("暂停连续定位失败"));
      return;
    }
    // This runs only when the stop succeeded, so the callback is answered once.
    callBack.onResult("暂停连续定位成功");
  }

  /**
   * Turns a one-shot fix into a raw HashMap. The keys match the continuous event, plus
   * districtCode when the client library provides it.
   */
  private void processLocation(BDLocation bdLocation, Calls.RCallBack<Map> callBack) {
    Map result = new HashMap();
    result.put("latitude", bdLocation.getLatitude());
    result.put("longitude", bdLocation.getLongitude());
    result.put("speed", bdLocation.getSpeed());
    result.put("accuracy", bdLocation.getAccuracy());
    result.put("address", bdLocation.getAddress());
    result.put("countryCode", bdLocation.getCountryCode());
    result.put("country", bdLocation.getCountry());
    result.put("province", bdLocation.getAdministrativeArea());
    result.put("cityCode", bdLocation.getCityCode());
    result.put("city", bdLocation.getCity());
    result.put("district", bdLocation.getDistrict());

    // Same API 26 guard as in the continuous event.
    result.put("verticalAccuracy", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? bdLocation.getVerticalAccuracyMeters() : 0);
    result.put("horizontalAccuracy", bdLocation.getAccuracy());
    result.put("street", bdLocation.getStreet());
    result.put("streetNumber", bdLocation.getStreetNum());
    // Catching Error rather than Exception covers a client library that lacks getDistrictLocalID
    // (NoSuchMethodError is an Error); the map then has no districtCode.
    try {
      result.put("districtCode", bdLocation.getDistrictLocalID());
    } catch (Error error) {
      // unknown method
    }

    // This is getLocation's only success answer.
    callBack.onResult(result);
  }
}
