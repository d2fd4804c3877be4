// Stand-in for the JS bridge SDK's parameter record (outside code): type 0 reads a key from the call's data, 1 is the callback id, 2 the extra data.
package com.bytedance.article.common.jsbridge;

public class JsParam2 {
    public static final int TYPE_DATA = 0;
    public static final int TYPE_CALLBACK = 1;
    public static final int TYPE_EXTRA = 2;

    private final int type;
    private final Class<?> paramClass;
    private final String key;
    private final Object defaultValue;

    public JsParam2(int type, Class<?> paramClass, String key, Object defaultValue) {
        this.type = type;
        this.paramClass = paramClass;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int getType() {
        return type;
    }

    public Class<?> getParamClass() {
        return paramClass;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
