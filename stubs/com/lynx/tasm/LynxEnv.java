// Stand-in for the Lynx engine environment (outside code): plain stand-in, the engine is not rebuilt
package com.lynx.tasm;

public class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();

    public static LynxEnv inst() { return INSTANCE; }

    /** Engine SDK version. */
    public String u() { return "0"; }
}
