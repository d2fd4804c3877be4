/*
 * Shared click listener that does nothing; attaching it makes a view consume its own taps.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // do nothing
    }
}
