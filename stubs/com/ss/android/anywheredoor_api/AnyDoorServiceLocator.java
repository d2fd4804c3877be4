// Stand-in for the AnyWhereDoor locator (outside code): the tool configured through b.c, or null.
package com.ss.android.anywheredoor_api;

public class AnyDoorServiceLocator {
    public static IAnyDoor getService() {
        return com.ss.android.anywheredoor_api.b.c.b();
    }
}
