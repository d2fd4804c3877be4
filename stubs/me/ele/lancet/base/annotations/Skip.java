// Stand-in for the Lancet @Skip annotation (outside code): names classes the build-time weaver would leave alone; no weaving happens here.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Skip {
    String[] value() default {};
}
