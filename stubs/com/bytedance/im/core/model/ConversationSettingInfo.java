// Stand-in for the IM SDK conversation setting info (outside code): stick-top and mute flags of a conversation.
package com.bytedance.im.core.model;

import java.util.Objects;

public class ConversationSettingInfo implements java.io.Serializable {
    private boolean stickTop;
    private boolean mute;

    public boolean isStickTop() { return stickTop; }
    public void setStickTop(boolean stickTop) { this.stickTop = stickTop; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationSettingInfo && ((ConversationSettingInfo) o).stickTop == stickTop && ((ConversationSettingInfo) o).mute == mute;
    }

    @Override
    public int hashCode() { return Objects.hash(stickTop, mute); }
}
