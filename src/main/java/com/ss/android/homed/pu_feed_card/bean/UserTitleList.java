/*
 * Gives a list of UserTitle its own type, with no added fields or behaviour.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.util.ArrayList;

public class UserTitleList extends ArrayList<UserTitle> {
}
