/*
 * Holds a private last id, starting at -1, as an IMInstanceHolder.
 */
package com.ss.android.homed.pm_im.chat.score

import com.ss.android.homed.pi_basemodel.im.IMInstanceHolder

class ChatMessageKey : IMInstanceHolder {

    private var lastId : Long = -1

    companion object {

    }
}
