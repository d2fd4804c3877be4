// Stand-in for the bdp SDK's scan-code callback (outside code): the caller's marker for a scan request's answer.
package com.bytedance.bdp.serviceapi.hostimpl.router.listener;

public interface BdpScanCodeCallback {
}
