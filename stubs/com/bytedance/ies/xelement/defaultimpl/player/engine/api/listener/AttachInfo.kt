// Stand-in for the XElement SDK player engine's attach info (outside code): the engine roles a plug-in is attached with
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerEngine2

class AttachInfo(vararg val roles: PlayerEngine2)
