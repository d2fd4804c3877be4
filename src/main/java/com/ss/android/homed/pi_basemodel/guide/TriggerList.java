/*
 * ArrayList of untyped objects that adds nothing to ArrayList, so it can be passed wherever
 * GuideFilter takes a raw ArrayList.
 */
package com.ss.android.homed.pi_basemodel.guide;

import java.util.ArrayList;

public class TriggerList extends ArrayList<Object> {
}
