/*
 * Container class whose nested DecorationItem holds a nullable text initialized to null.
 */
package com.ss.android.homed.pi_basemodel.guide.decoration

class GuideDecoration {

    class DecorationItem {

        val text: String? = null

        companion object
    }

    companion object
}
