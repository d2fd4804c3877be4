/*
 * Method annotation with no attributes; runtime retention keeps it readable by reflection, where
 * presence alone is the signal.
 */
package com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleClickInterceptContext {
}
