/*
 * Defines a serializable key-value bag with untyped values that can be copied into a JSONObject
 * (all keys, chosen keys, or all but excluded keys), an Intent, a Bundle or a URL query. The
 * nested helper turns a possibly null bag into JSON and reads a bag back from an Intent's
 * "i_params" extra.
 */
package com.ss.android.homed.pi_basemodel.params;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public interface IParams extends Serializable {
    /**
     * 获取 Params 通用参数规范
     */
    <T> T get(String key);

    /**
     * 参数设置
     */
    IParams put(String key, Object value);

    /**
     * 获取所有参数 key
     */
    Set<String> getKeys();

    /**
     * 获取参数
     */
    Set<Map.Entry<String, Object>> getEntrySet();

    /**
     * 转换为 json
     */
    JSONObject toJson();

    /**
     * 插入到 json
     */
    void insertToJson(JSONObject jsonObject);

    /**
     * 指定参数插入到 json
     */
    void insertToJsonIn(JSONObject jsonObject, String... keys);

    /**
     * 插入到 json 除了
     */
    void insertToJsonExclude(JSONObject jsonObject, String... keys);

    /**
     * 插入到 intent
     */
    void insertToIntent(Intent intent);

    /**
     * 插入到 Bundle
     */
    void insertToBundle(Bundle bundle);

    /**
     * 添加参数
     */
    String addToUrl(String url);

    final class IParamsUtils{
        /**
         * A null bag gives null, not an empty JSONObject.
         */
        public static final JSONObject toJsonObject(IParams params) {
            if (params != null) {
                return params.toJson();
            }
            return null;
        }

        public static IParams fromIntent(Intent intent) {
            IParams params = null;
            if (intent != null) {
                // Reads the same "i_params" key that CommonParams.insertToIntent writes; a null
                // Intent, a missing extra or one of another type all give null.
                Object extra = intent.getSerializableExtra("i_params");
                if (extra != null && extra instanceof IParams) {
                    params = (IParams) extra;
                }
            }

            return params;
        }
    }
}
