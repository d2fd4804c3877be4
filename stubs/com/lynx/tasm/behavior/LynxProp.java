// Stand-in for the Lynx engine's prop marker (outside code): names the prop a UI element's setter takes
package com.lynx.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LynxProp {
    String name();
}
