// Stand-in for the IM SDK message property item (outside code): one key/value property set on a message by a user (idempotent id, sender uid/sec uid, creation time).
package com.bytedance.im.core.model;

public class LocalPropertyItem implements java.io.Serializable {
    public String key;
    public String value;
    public String idempotent_id;
    public long uid;
    public String sec_uid;
    public long create_time;
}
