// Stand-in for the IM SDK's message save result (outside code): the saved message and whether it was a new row.
package com.bytedance.im.core.model;

public class SaveMessageResult {
    public Message message;
    public boolean inserted;
}
