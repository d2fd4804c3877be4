// Stand-in for the IM SDK message property item (outside code): one key/value property set on a message by a user.
package com.bytedance.im.core.model;

public class LocalPropertyItem implements java.io.Serializable {
    public String key;
    public String value;
    public String idempotentId;
    public long sender;
    public long createTime;

    public String getKey() { return key; }
    public String getValue() { return value; }
    public String getIdempotentId() { return idempotentId; }
    public long getSender() { return sender; }
    public long getCreateTime() { return createTime; }
}
