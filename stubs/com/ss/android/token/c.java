// Stand-in for the account token SDK (outside code): b = the session id; none exists without sign-in.
package com.ss.android.token;

public class c {
    public static String b() {
        return "";
    }
}
