// Stand-in for the Lynx engine's image class preloader (outside code): warms the image classes when called
package com.lynx.tasm.ui.image;

public class l extends com.lynx.tasm.a_2 {
    @Override
    public void a() {
    }
}
