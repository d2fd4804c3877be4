// Stand-in for the TransBridge Flutter implementation's @SubMethod: marks a compose method's members that Bridges registers as "name.member".
package com.bytedance.transbridgefluimpl.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface SubMethod {
    boolean isAsync() default false;
}
