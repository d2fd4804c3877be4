/*
 * Gives an ArrayList of String values its own type name, adding no behaviour.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.util.ArrayList;

public class HouseTagList extends ArrayList<String> {

}
