// Stand-in for the retrofit2 @HTTP annotation (outside code): a request whose method is given here, or by the
// call's @Method argument when it reads "{CUSTOM}"; read by Retrofit.create when building a request.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HTTP {
    String method();
}
