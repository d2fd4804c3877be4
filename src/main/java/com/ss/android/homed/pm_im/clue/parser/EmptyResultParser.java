/*
 * Parses a response into nothing: parseData returns whatever parseEmpty gives, null here, so
 * callers learn only whether the request succeeded.
 */
package com.ss.android.homed.pm_im.clue.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class EmptyResultParser extends ResponseParser {
   protected Void parseEmpty(JSONObject json) throws Exception {
      return null;
   }

   @Override
   public Object parseData(JSONObject json) throws Exception {
      return this.parseEmpty(json);
   }
}
