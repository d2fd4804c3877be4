/*
 * Gson factory that maps each enum constant to a JSON value and back. For an enum type it builds,
 * once per create call, a map from each constant to an EnumValue: the SerializedName value if the
 * constant's field has one, else the value of the first int, long, double, boolean or String field
 * among the constant class's declared fields, else the constant's toString. The returned adapter
 * writes the mapped value with the JsonWriter method for its BasicType, and reads by comparing the
 * incoming token's text with each mapped value's toString.
 */
package com.bytedance.im.core.internal.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, typeToken}, this, changeQuickRedirect, false, 17925);
        if (proxyResult.isSupported) {
            return (TypeAdapter<T>) proxyResult.result;
        }
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so other adapters are
        // tried.
        if (!rawType.isEnum()) {
            return null;
        }
        // Filled only here and captured by the adapter; every write looks a constant up in it and
        // every read scans it.
        final Map<T, EnumValue> valueMap = new HashMap<>();
        // Any reflection failure is logged and the partly filled map is still used. Constants left
        // unmapped are written as null and never matched on read.
        try {
            final Object[] enumArr = rawType.getEnumConstants();
            Field field;
            SerializedName typeField;
            // getEnumConstants yields the constants in declaration order.
            for (Object anEnumArr : enumArr) {
                if (anEnumArr != null) {
                    // 优先获取SerializedName注解的value作为映射
                    field = anEnumArr.getClass().getField(((Enum<?>) anEnumArr).name());
                    // Each constant is a public static field named after it; getField also
                    // searches superclasses, so it is found even when getClass is a constant's own
                    // body class.
                    typeField = field.getAnnotation(SerializedName.class);
                    if (typeField != null) {
                        valueMap.put((T) anEnumArr, new EnumValue(typeField.value(), BasicType.STRING));
                    } else {
                        // 获取基本类型的变量值作为映射
                        Field[] fields = anEnumArr.getClass().getDeclaredFields();
                        Field valueField = null;
                        // getDeclaredFields lists only fields of the constant's runtime class,
                        // which for a constant with its own body is that body's class, not the
                        // enum.
                        if (fields != null && fields.length > 0) {
                            for (Field var : fields) {
                                // Types are matched by name against BasicType texts, so Integer,
                                // Long, char, float and short fields are passed over, as are the
                                // enum's own constant fields; e.g. an enum declaring an int code
                                // and then a String label maps by code if getDeclaredFields lists
                                // code first.
                                if (isBasicType(var.getType().getName())) {
                                    valueField = var;
                                    break;
                                }//**类型是否是基本类型
                            }
                        }
                        if (valueField != null) {
                            // Lets the reflective reads below reach private fields.
                            valueField.setAccessible(true);
                            Object value = null;
                            // Cannot be null here, since isBasicType already matched the same type
                            // name.
                            BasicType basicType = findBasicType(valueField.getType().getName());
                            switch (basicType) {
                                case STRING:
                                    value = valueField.get(anEnumArr);
                                    break;
                                case INT:
                                    value = valueField.getInt(anEnumArr);
                                    break;
                                case LONG:
                                    value = valueField.getLong(anEnumArr);
                                    break;
                                case DOUBLE:
                                    value = valueField.getDouble(anEnumArr);
                                    break;
                                case BOOLEAN:
                                    value = valueField.getBoolean(anEnumArr);
                                    break;
                            }
                            // A String field holding null leaves the constant out of the map.
                            if (value != null) {
                                valueMap.put((T) anEnumArr, new EnumValue(value, basicType));
                            }
                        } else {
                            // toString is the constant's name unless the enum overrides it.
                            valueMap.put((T) anEnumArr, new EnumValue(anEnumArr.toString(), BasicType.STRING));// 获取不到相关字段name作为映射
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            Logger2.getInstance().logThrowable("EnumTypeAdapterFactory", throwable);
        }
        return new TypeAdapter<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17920).isSupported) {
                    return;
                }
                // A constant missing from the map is written as null.
                if (value == null) {
                    out.nullValue();
                } else {
                    EnumValue enumValue = valueMap.get(value);
                    if (enumValue != null) {
                        // Each case casts back to the type stored in create, e.g. an INT value was
                        // stored as a boxed Integer, so the cast to int unboxes it.
                        switch (enumValue.type) {
                            case STRING:
                                out.value((String) enumValue.value);
                                break;
                            case BOOLEAN:
                                out.value((boolean) enumValue.value);
                                break;
                            case DOUBLE:
                                out.value((double) enumValue.value);
                                break;
                            case INT:
                                out.value((int) enumValue.value);
                                break;
                            case LONG:
                                out.value((long) enumValue.value);
                                break;
                        }
                    } else {
                        out.nullValue();
                    }
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17919);
                if (proxyResult.isSupported) {
                    return (T) proxyResult.result;
                }
                JsonToken jsonToken = in.peek();
                if (jsonToken == JsonToken.NULL) {
                    // The null token must still be consumed so the reader moves past it.
                    in.nextNull();
                    return null;
                } else {
                    // nextString() also accepts numbers as text (booleans are read separately), so the token 3
                    // matches a stored int 3 through toString(). An int mapping therefore reads
                    // back as "3".
                    String source = jsonToken == JsonToken.BOOLEAN
                            ? String.valueOf(in.nextBoolean()) : in.nextString();
                    // The scan is linear over a HashMap, so if two constants map to the same text,
                    // which one is returned is not fixed; text matching no constant reads as null.
                    // A DOUBLE mapping of 2.0 has the text "2.0", so a JSON 2 does not match it.
                    // An object or array token makes nextString throw before this loop.
                    for (Map.Entry<T, EnumValue> entry : valueMap.entrySet()) {
                        if (entry.getValue() != null
                                && entry.getValue().value != null
                                && entry.getValue().value.toString().equals(source)) {
                            return entry.getKey();
                        }
                    }
                }
                return null;
            }
        };
    }

    /**
     * 类型是否是基本类型
     */
    private static boolean isBasicType(String typeName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeName}, null, changeQuickRedirect, true, 17923);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Matches the exact type-name text, e.g. "java.lang.String" matches but "String" does not.
        for (int i = 0; i < BasicType.values().length; i++) {
            if (BasicType.values()[i].toString().equals(typeName)) {
                return true;
            }
        }
        return false;
    }

    private BasicType findBasicType(String typeName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeName}, this, changeQuickRedirect, false, 17924);
        if (proxyResult.isSupported) {
            return (BasicType) proxyResult.result;
        }
        // Same matching as isBasicType, returning the matched constant, or null when none matches.
        for (int i = 0; i < BasicType.values().length; i++) {
            if (BasicType.values()[i].toString().equals(typeName)) {
                return BasicType.values()[i];
            }
        }
        return null;
    }

    /**
     * Pairs a mapped value with the BasicType that selects the JsonWriter call used for it.
     */
    static class EnumValue {
        Object value;
        BasicType type;

        EnumValue(Object value, BasicType type) {
            this.value = value;
            this.type = type;
        }
    }

    /**
     * Texts are type names as Class.getName reports them: primitive names, and String's fully
     * qualified name; toString returns this text.
     */
    enum BasicType {
        INT("int"),
        STRING("java.lang.String"),
        LONG("long"),
        DOUBLE("double"),
        BOOLEAN("boolean");

        private BasicType(String text) {
            this.value = text;
        }

        public String value;

        @Override
        public String toString() {
            return value;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
