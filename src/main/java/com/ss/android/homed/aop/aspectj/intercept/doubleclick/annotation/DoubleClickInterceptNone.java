/*
 * Attribute-free method marker kept at runtime; whether a method carries it is all it can convey.
 */
package com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleClickInterceptNone {
}
