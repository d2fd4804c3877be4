// Stand-in for the XElement SDK player engine's player listener (outside code): the player-event contract an event listener extends; no member is called
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

interface PlayerListener
