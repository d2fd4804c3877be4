// Stand-in for the video engine Resolution (outside code): the playback quality levels.
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine, Standard, High, SuperHigh, ExtremelyHigh, FourK, HDR, Auto
}
