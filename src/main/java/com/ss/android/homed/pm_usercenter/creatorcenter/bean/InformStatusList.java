/*
 * An untyped ArrayList of objects that adds no fields or behaviour.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean;

import java.util.ArrayList;

public class InformStatusList extends ArrayList<Object> {
}
