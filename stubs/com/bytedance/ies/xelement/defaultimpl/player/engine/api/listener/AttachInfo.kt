// Stand-in for the XElement SDK player engine's attach info (outside code): what a listener is attached with; no member is read
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

class AttachInfo
