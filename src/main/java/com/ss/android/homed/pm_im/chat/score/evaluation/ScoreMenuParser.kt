/*
 * Adapts ScoreParser.parseScoreGroup to ResponseParser, so the menu requests in EvaluationApi get
 * a ScoreGroup from the JSON reply.
 */
package com.ss.android.homed.pm_im.chat.score.evaluation

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.chat.score.b.ScoreGroup
import com.ss.android.homed.pm_im.chat.score.b.ScoreParser
import org.json.JSONObject

class ScoreMenuParser : ResponseParser<ScoreGroup>() {

    override fun parseData(obj: JSONObject?): ScoreGroup? {
        return ScoreParser.parseScoreGroup(obj)
    }
}
