package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

import org.json.JSONObject

/**
 * The multi-definition play data behind a player model: the video model JSON, when there is one.
 */
class PlayModel(val videoModelJsonObj: JSONObject? = null)
