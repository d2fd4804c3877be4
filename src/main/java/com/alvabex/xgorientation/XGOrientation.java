package com.alvabex.xgorientation;

/**
 * The device orientations the orientation plug-in reports; Dart receives the ordinal, so the
 * order is part of the channel protocol.
 */
public enum XGOrientation {
    unknown,
    portrait,
    portraitUpsideDown,
    landscapeLeft,
    landscapeRight
}
