/*
 * Marker annotation without members for parameters and fields; it is kept only in source and
 * dropped at compile time.
 */
package com.ss.android.ad.splashapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface SplashDownloadAsyncType {
}
