/*
 * Maps the video engine's Resolution enum to integer codes and back, so resolutions can pass as
 * plain ints. Codes 0 to 18 are listed in the same order in both methods, so fromInt(toInt(r))
 * gives back r for each of those 19 constants. Outside them the round trip is lopsided: any
 * unlisted constant, Undefine included, becomes 2, while any unknown int becomes Undefine. For
 * example, fromInt(99) is Undefine, and toInt of that is 2.
 */
package com.alvabex.xg_base_video_player.util;

import com.ss.ttvideoengine.Resolution;

public class ResolutionConverter {
    public static int toInt(Resolution resolution) {
        switch (resolution) {
            case Standard:
                return 0;
            case High:
                return 1;
            case SuperHigh:
                return 2;
            case ExtremelyHigh:
                return 3;
            case FourK:
                return 4;
            case HDR:
                return 5;
            case Auto:
                return 6;
            case L_Standard:
                return 7;
            case H_High:
                return 8;
            case TwoK:
                return 9;
            case ExtremelyHigh_50F:
                return 10;
            case TwoK_50F:
                return 11;
            case FourK_50F:
                return 12;
            case ExtremelyHigh_60F:
                return 13;
            case TwoK_60F:
                return 14;
            case FourK_60F:
                return 15;
            case ExtremelyHigh_120F:
                return 16;
            case TwoK_120F:
                return 17;
            case FourK_120F:
                return 18;
            // Every constant not listed above shares code 2 with SuperHigh.
            default:
                return 2;
        }
    }

    /**
     * Inverse of toInt for codes 0 to 18.
     */
    public static Resolution fromInt(int resolution) {
        switch (resolution) {
            case 0:
                return Resolution.Standard;
            case 1:
                return Resolution.High;
            case 2:
                return Resolution.SuperHigh;
            case 3:
                return Resolution.ExtremelyHigh;
            case 4:
                return Resolution.FourK;
            case 5:
                return Resolution.HDR;
            case 6:
                return Resolution.Auto;
            case 7:
                return Resolution.L_Standard;
            case 8:
                return Resolution.H_High;
            case 9:
                return Resolution.TwoK;
            case 10:
                return Resolution.ExtremelyHigh_50F;
            case 11:
                return Resolution.TwoK_50F;
            case 12:
                return Resolution.FourK_50F;
            case 13:
                return Resolution.ExtremelyHigh_60F;
            case 14:
                return Resolution.TwoK_60F;
            case 15:
                return Resolution.FourK_60F;
            case 16:
                return Resolution.ExtremelyHigh_120F;
            case 17:
                return Resolution.TwoK_120F;
            case 18:
                return Resolution.FourK_120F;
            // Negative codes and codes above 18 yield Undefine.
            default:
                return Resolution.Undefine;
        }
    }
}
