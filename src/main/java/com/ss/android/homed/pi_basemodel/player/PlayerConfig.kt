/*
 * Empty abstract class with an empty companion; PlayerEngine.setListener takes it as its argument.
 */
package com.ss.android.homed.pi_basemodel.player

abstract class PlayerConfig {

    companion object
}
