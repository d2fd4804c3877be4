/*
 * Predicate over a boxed Integer id, obtained from IMClient via getIdFilter.
 */
package com.bytedance.im.core.client;

public interface IdFilter {

    boolean matches(Integer uid);
}
