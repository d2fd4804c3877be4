// Stand-in for the account token SDK's response header pair (outside code).
package com.ss.android.token;

public class TokenHeader {
    private final String name;
    private final String value;

    public TokenHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
