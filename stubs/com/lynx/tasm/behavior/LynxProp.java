// Stand-in for the Lynx engine's prop marker (outside code): names the prop a UI element's setter takes, with its default
package com.lynx.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LynxProp {
    String name();

    boolean defaultBoolean() default false;

    int defaultInt() default 0;
}
