// Stand-in for the Lynx engine's native loader (outside code): plain stand-in, no engine to start
package com.lynx.tasm;

public class b_2 {
    public static void a() {
    }
}
