// Stand-in for the base network module's report data (outside code): the payload TtNetBridge.reportEvent receives; no fields are read.
package com.ss.android.socialbase.basenetwork;

public class DisLikeData {
}
