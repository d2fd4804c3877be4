// Stand-in for the Lynx engine's UI-method marker (outside code): a UI element's method the page may call
package com.lynx.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LynxUIMethod {
}
