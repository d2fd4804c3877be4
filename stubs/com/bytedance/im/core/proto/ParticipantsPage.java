// Stand-in for IM SDK ParticipantsPage (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class ParticipantsPage {
}
