/*
 * Plain mutable holder of per-request network options and outcomes, read and written directly
 * through public fields; only https_fail_times starts away from its default, at -1 rather than 0.
 */
package com.bytedance.ttnet.http;

import com.bytedance.frameworks.baselib.network.http.DisLikeData;

import org.json.JSONObject;

public class RequestContext extends DisLikeData {
    public boolean body_is_json;
    public int cdn_request_num;
    public long decode_time;
    public boolean force_no_https;
    public JSONObject headers;
    public int https_to_http;
    public boolean need_header;
    public boolean using_https;
    /*Local ss_sign string*/
    public String local_sign;
    public String ss_sign;
    /*https exception times*/
    public int https_fail_times = -1;
}
