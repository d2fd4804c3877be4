// Stand-in for the account SDK header pair (outside code): a = name, b = value.
package com.ss.android;

public class g {
    private final String name;
    private final String value;

    public g(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
