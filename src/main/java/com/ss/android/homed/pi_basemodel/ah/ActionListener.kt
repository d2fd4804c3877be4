/*
 * Receives ActionData on update, attach and detach events.
 */
package com.ss.android.homed.pi_basemodel.ah

interface ActionListener {

    fun onUpdate(data: ActionData)

    fun onDetach(data: ActionData)

    fun onAttach(data: ActionData)
}
