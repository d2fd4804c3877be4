// Stand-in for the Lynx engine environment (outside code): plain stand-in, the engine is not rebuilt
package com.lynx.tasm;

public class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();

    public static LynxEnv inst() { return INSTANCE; }

    /** Engine SDK version. */
    public String u() { return "0"; }

    private volatile boolean devtoolEnabled;

    /** Turns the devtool on (done before a scanned debug template is opened). */
    public void b() { devtoolEnabled = true; }
}
