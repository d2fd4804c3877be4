// Stand-in for the bdp SDK's share callback (outside code): the caller's marker for a share request's answer.
package com.bytedance.bdp.serviceapi.hostimpl.share;

public interface BdpShareCallback {
}
