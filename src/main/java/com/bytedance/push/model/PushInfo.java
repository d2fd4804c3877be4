/*
 * Holds a push message with a name and an active flag, all set once in the constructor and only
 * read back through getters.
 */
package com.bytedance.push.model;

import com.bytedance.push.PushMessage;

public class PushInfo {
    private PushMessage message;
    private String name;
    private boolean active;

    public PushInfo(PushMessage message, String name, boolean active) {
        this.message = message;
        this.name = name;
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public PushMessage getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
