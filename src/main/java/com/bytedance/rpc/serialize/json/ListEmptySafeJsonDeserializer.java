/*
 * Gson deserializer for list types that does not fail on a non-array value. It always starts from
 * an empty list of the declared type. It fills that list only when the source JSON is a non-empty
 * array, decoding each element through the context as the list's first type argument.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class ListEmptySafeJsonDeserializer implements JsonDeserializer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Private Gson with default settings, used only to create an empty list instance that matches
     * the declared type.
     */
    private Gson gson = new Gson();

    public ListEmptySafeJsonDeserializer() {
    }

    @Override
    public Object deserialize(JsonElement src, Type type, JsonDeserializationContext context) throws JsonParseException {
        return this.deserializeList(src, type, context);
    }

    public List deserializeList(JsonElement src, Type type, JsonDeserializationContext context) throws JsonParseException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, type, context}, this, quickRedirect, false, 25255);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }

        // Parsing "[]" against the target type lets Gson pick the concrete list class, such as an
        // ArrayList for List<String>. The result therefore starts empty rather than null.
        List<Object> list = (List)this.gson.fromJson("[]", type);
        // Any non-array source, such as an object or a string, skips the loop and returns the
        // empty list.
        if (src.isJsonArray()) {
            JsonArray arr = src.getAsJsonArray();
            if (arr.size() > 0) {
                // A raw List has no type argument, so its elements are decoded as Object.
                Type itemType = Object.class;
                if (type instanceof ParameterizedType) {
                    Type genericType = ((ParameterizedType)type).getActualTypeArguments()[0];
                    itemType = genericType;
                }

                JsonElement innerItem;
                // Each item is decoded with the outer context, so adapters registered on the
                // calling Gson apply to every element.
                for(Iterator iterator = arr.iterator(); iterator.hasNext(); list.add(context.deserialize(innerItem, itemType))) {
                    innerItem = (JsonElement)iterator.next();
                }
            }
        }

        return list;
    }
}
