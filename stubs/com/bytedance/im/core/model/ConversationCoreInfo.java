// Stand-in for the IM SDK conversation core info (outside code): name, icon, owner and the ext map of a conversation.
package com.bytedance.im.core.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConversationCoreInfo implements java.io.Serializable {
    private String name;
    private String icon;
    private long owner;
    private Map<String, String> ext = new HashMap<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public long getOwner() { return owner; }
    public void setOwner(long owner) { this.owner = owner; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConversationCoreInfo)) return false;
        ConversationCoreInfo c = (ConversationCoreInfo) o;
        return owner == c.owner && Objects.equals(name, c.name) && Objects.equals(icon, c.icon) && Objects.equals(ext, c.ext);
    }

    @Override
    public int hashCode() { return Objects.hash(name, icon, owner, ext); }
}
