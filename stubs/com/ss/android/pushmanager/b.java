// Stand-in for the push SDK's registration info (outside code): the push channel type and its token.
package com.ss.android.pushmanager;

public class b {
    public int type;
    public String token;
}
