/*
 * ArrayList of InteractionMessage with no added members; InteractionMessage uses it as its nested
 * messages.
 */
package com.ss.android.homed.pi_basemodel;

import java.util.ArrayList;

public class NewInteractionMessageList extends ArrayList<InteractionMessage> {
}
