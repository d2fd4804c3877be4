// Stand-in for the legacy HTTP header (outside code): b = name, c = value.
package com.ss.android.http.legacy;

public class b_2 {
    private final String name;
    private final String value;

    public b_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String b() {
        return name;
    }

    public String c() {
        return value;
    }
}
