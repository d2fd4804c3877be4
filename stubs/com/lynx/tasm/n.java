// Stand-in for the Lynx engine's abstract view client (outside code)
package com.lynx.tasm;

public abstract class n extends LynxViewClient {
}
