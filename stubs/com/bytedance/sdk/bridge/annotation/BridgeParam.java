// Stand-in for the bridge SDK's @BridgeParam (outside code): which field of the call's params a method parameter takes.
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
    String value();

    boolean required() default false;

    long defaultLong() default 0L;

    boolean defaultBoolean() default false;
}
