/*
 * Applies one Lynx prop to LynxLottieView by key: the key maps to an index, then the index to a
 * setter. Unrecognized keys go to the LynxUI props setter. Aliases such as endframe and end-frame,
 * or rate and update-rate, reach the same behavior through separate cases.
 */
package com.bytedance.ies.xelement

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`LynxUI$$PropsSetter`

open class `LynxLottieView$$PropsSetter` : `LynxUI$$PropsSetter`() {
    override fun a(ui: LynxBaseUI, key: String, value: r) {
      val view = ui as LynxLottieView
      val id = when(key){
        "auto-reverse" -> 0;
        "autoplay" -> 1;
        "end-frame" -> 2;
        "endframe" -> 3;
        "json" -> 4;
        "keeplastframe" -> 5;
        "loop" -> 6;
        "objectfit" -> 7;
        "playstatus" -> 8;
        "progress" -> 9;
        "rate" -> 10;
        "repeat-count" -> 11;
        "repetcount" -> 12;
        "speed" -> 13;
        "src" -> 14;
        "src-format" -> 15;
        "src-polyfill" -> 16;
        "start-frame" -> 17;
        "startframe" -> 18;
        "update-rate" -> 19;
        else->-1;
      }
      // Where a setter's @LynxProp declares a default, the literal given here matches it, e.g. -1
      // for end frames and 6 for rates. repetcount and repeat-count differ, with -1 versus 0.
      return when (id) {
        0-> view.setReverseMode(value.a(key, false));
        1-> view.setAutoPlay(value.a(key, true));
        2-> view.setEndFrame2(value.a(key, -1));
        3-> view.setEndFrame(value.a(key, -1));
        4-> view.setJson(value.c(key));
        5-> view.setKeepLastFrame(value.a(key, true));
        6-> view.setLoop(value.a(key, false));
        7-> view.setObjectFit(value.c(key));
        8-> view.setPlayStatus(value.c(key));
        9-> view.setProgress(value.a(key, 0.0f));
        10-> view.setUpdateRate(value.a(key, 6));
        11->view.setRepeatCount(value.a(key, 0));
        12->view.setRepeat(value.a(key, -1));
        13->view.setSpeed(value.a(key, 0.0f));
        14->view.setSrc(value.c(key));
        15->view.setSrcFormat(value.c(key));
        16-> view.setSrcPolyfill(value.c(key));
        17-> view.setStartFrame2(value.a(key, 0));
        18->view.setStartFrame(value.a(key, 0));
        19-> view.setUpdateRate2(value.a(key, 6));
        else->super.a(ui,key,value)
      }
    }
}
