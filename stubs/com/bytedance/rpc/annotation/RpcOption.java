// Stand-in for the RPC SDK's @RpcOption annotation (outside code).
package com.bytedance.rpc.annotation;

import com.bytedance.rpc.serialize.SerializeType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcOption {
    boolean commonParams() default true;

    SerializeType serialize() default SerializeType.JSON;

    String[] bizParams() default {};
}
