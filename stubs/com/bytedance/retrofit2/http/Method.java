// Stand-in for the retrofit2 @Method parameter annotation (outside code): the argument is the request's HTTP method
// (for an @HTTP(method = "{CUSTOM}") call); read by Retrofit.create when building a request.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Method {
    String value() default "";
}
