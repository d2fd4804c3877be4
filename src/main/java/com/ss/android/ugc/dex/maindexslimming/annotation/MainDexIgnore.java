/*
 * Marks fields, methods and types; CLASS retention keeps it in class files but not for runtime
 * reflection.
 */
package com.ss.android.ugc.dex.maindexslimming.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface MainDexIgnore {

    int value() default 2317;
}
