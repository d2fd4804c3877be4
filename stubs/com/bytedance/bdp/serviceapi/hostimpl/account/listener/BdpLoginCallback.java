// Stand-in for the bdp SDK's login callback (outside code): the caller's marker for a login request's answer.
package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

public interface BdpLoginCallback {
}
