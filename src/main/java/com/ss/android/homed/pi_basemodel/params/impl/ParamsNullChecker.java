/*
 * Tests only for Java null; CommonParams.create(IParams) uses it to skip null values when copying.
 */
package com.ss.android.homed.pi_basemodel.params.impl;

public class ParamsNullChecker {

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
