// Stand-in for the Lynx engine's class preloader base (outside code): warms classes when called
package com.lynx.tasm;

public class a_2 {
    public void a() {
    }
}
