/*
 * Source-only marker annotation for fields; it has no members and adds no runtime behavior.
 */
package com.ss.android.ad.splashapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface AdStyleType {
}
