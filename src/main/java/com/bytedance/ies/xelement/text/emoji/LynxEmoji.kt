/*
 * Declares a serializable class whose only member is an empty companion object.
 */
package com.bytedance.ies.xelement.text.emoji

import java.io.Serializable

internal class LynxEmoji : Serializable{
    companion object
}
