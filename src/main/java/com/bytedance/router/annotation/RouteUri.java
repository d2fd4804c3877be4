package com.bytedance.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Route Annotation
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteUri {

    /**
     * 目标 Route 地址
     */
    String[] value() default "";

    /**
     * 对应 model
     */
    Class<?> model() default Void.class;

}
