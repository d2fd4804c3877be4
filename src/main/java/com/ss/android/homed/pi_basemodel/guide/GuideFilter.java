/*
 * Contract for deciding whether a guide may show. It has one switch with no arguments and seven
 * checks, each taking a raw list of triggers and answering true or false. Listener reports a shown
 * guide by its id.
 */
package com.ss.android.homed.pi_basemodel.guide;

import java.util.ArrayList;

public interface GuideFilter {
    boolean isEnabled();

    boolean isTriggered(ArrayList triggers);

    boolean isExpired(ArrayList triggers);

    boolean isCompleted(ArrayList triggers);

    boolean isBlocked(ArrayList triggers);

    boolean isVisibleNow(ArrayList triggers);

    boolean isReady(ArrayList triggers);

    boolean isAllowed(ArrayList triggers);

    interface Listener {
        void onGuideShown(String guideId);
    }
}
