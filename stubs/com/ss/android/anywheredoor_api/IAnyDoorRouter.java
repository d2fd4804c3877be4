// Stand-in for the AnyWhereDoor router contract (outside code): lets the tool open host pages; no members are needed here.
package com.ss.android.anywheredoor_api;

public interface IAnyDoorRouter {
}
