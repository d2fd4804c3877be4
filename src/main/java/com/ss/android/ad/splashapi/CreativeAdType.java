/*
 * Marker annotation with no members, usable on fields, methods and parameters; it is kept only in
 * source and is absent from the compiled class.
 */
package com.ss.android.ad.splashapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface CreativeAdType {
}
