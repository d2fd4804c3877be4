/*
 * Holds a nested source-only marker annotation for parameters and fields; the outer class has no
 * other members.
 */
package com.ss.android.ad.splashapi.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SplashAdConstants {
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface SPLASH_UDP_CONTROL_STATUS {
    }
}
