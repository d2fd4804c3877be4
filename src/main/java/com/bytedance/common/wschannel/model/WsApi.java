/*
 * Holds a service id and a method id. The pair can be turned into JSON and read back under the
 * same two keys, or passed across processes as a Parcelable. writeToParcel writes service then
 * method, and CREATOR reads them back in that order. Each serializing method first consults
 * PatchProxy with its own id. If the proxy reports support, the method returns at once, using the
 * proxy's result where it has one.
 */
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class WsApi implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    int service;
    int method;

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public JSONObject toJson() throws JSONException {
        // If the proxy handles this call, its object is returned and no new JSON is built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7703);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject json = new JSONObject();
        json.put("service", service);
        json.put("method", method);
        return json;
    }

    public void parseFromJson(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 7701).isSupported) {
            return;
        }
        // A null object leaves both ids unchanged instead of throwing.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, so partial input zeroes the absent id;
        // for example, JSON with only service 5 yields service 5 and method 0.
        service = json.optInt("service");
        method = json.optInt("method");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 7702).isSupported) {
            return;
        }
        // This order is the parcel layout: createFromParcel reads service first and method second,
        // so changing either side alone swaps the two ids.
        parcel.writeInt(service);
        parcel.writeInt(method);
    }

    public static final Creator<WsApi> CREATOR = new Creator<WsApi>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsApi createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7700);
            if (proxyResult.isSupported) {
                return (WsApi) proxyResult.result;
            }
            // Fields are set directly because they are package-private and the class has no Parcel
            // constructor.
            WsApi wsApi = new WsApi();
            wsApi.service = in.readInt();
            wsApi.method = in.readInt();
            return wsApi;
        }

        @Override
        public WsApi[] newArray(int size) {
            return new WsApi[size];
        }
    };
}
