// Stand-in for IM SDK ConversationModel (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

public class ConversationModel {
}
