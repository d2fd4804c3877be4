/*
 * Remembers the latest incoming message delivered through the a(List, int) callback and turns it
 * into an ImMessage preview. Only that callback changes state; every other a and b callback has an
 * empty body. getImMessage gives the text for chat text messages and a fixed bracketed label for
 * image and card types. It returns null when the stored message is null, has isSelf true, or has
 * read status 3. updateReadStatus changes the stored message in place when the ids match, and
 * clear drops it.
 */
package com.ss.android.homed.pm_im.conversation;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.LocalPropertyItem;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.ModifyMsgPropertyMsg;
import com.bytedance.im.core.model.l;
import com.bytedance.im.core.model.v;
import com.ss.android.homed.pi_basemodel.im.ImMessage;
import com.ss.android.homed.pm_im.bean.message.ArticleMessage;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.bean.message.DesignerInfoMessage;
import com.ss.android.homed.pm_im.bean.message.ImageMessage;
import com.ss.android.homed.pm_im.bean.message.ManagerScoreMessage;
import com.ss.android.homed.pm_im.bean.message.TextMessage;

import java.util.List;
import java.util.Map;

// Keeps the latest message received from the other party.
public class LastMessageTracker
  implements l
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set only to a non-null message with isSelf false by a(List, int), or to null by clear.
   */
  private Message lastMessage;
  
  public ImMessage getImMessage()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47952);
    if (result.isSupported) {
      return (ImMessage)result.result;
    }
    // Checked at call time, so once updateReadStatus moves the stored message to status 3, no
    // preview is returned.
    if ((this.lastMessage != null) && (!this.lastMessage.isSelf()) && (this.lastMessage.getReadStatus() != 3))
    {
      ImMessage imMessage = new ImMessage();
      // The message type is copied even when no branch below matches, and in that case content is
      // left unset.
      imMessage.setType(this.lastMessage.getMsgType());
      // The type checks run in this order and the first match wins, so a message that passes more
      // than one check gets the earlier branch's content.
      if (TextMessage.isChatTextMessage(this.lastMessage))
      {
        if (!TextUtils.isEmpty(this.lastMessage.getContent()))
        {
          // Text content is parsed as JSON. If parsing gives null, content is left unset rather
          // than falling back to the bracketed label.
          TextMessage textMessage = TextMessage.createFromJsonString(this.lastMessage.getContent());
          if (textMessage != null) {
            imMessage.content = textMessage.getText();
          }
        }
        else
        {
          // A fixed label is used only when the text message's content is empty.
          imMessage.content = "[文本消息]";
        }
      }
      else if (ImageMessage.isImageMessage(this.lastMessage))
      {
        imMessage.content = "[图片]";
      }
      else if (DecorationInfoMessage.isDecorationMessage(this.lastMessage))
      {
        imMessage.content = "[装修信息卡片]";
      }
      else if (DesignerInfoMessage.isDesignerInfoMessage(this.lastMessage))
      {
        imMessage.content = "[服务信息卡片]";
      }
      else if (ArticleMessage.isArticleMessage(this.lastMessage))
      {
        imMessage.content = "[文章信息卡片]";
      }
      else if (ManagerScoreMessage.isManagerScoreMessage(this.lastMessage))
      {
        imMessage.content = "[经营分周报]";
      }
      return imMessage;
    }
    return null;
  }
  
  @Override
  public void a(int index, Message message) {}
  
  @Override
  public void a(int index, Message message, v info) {}
  
  @Override
  public void a(int index, ModifyMsgPropertyMsg propertyMsg) {}
  
  @Override
  public void a(Message message) {}
  
  @Override
  public void a(Message message, Map<String, List<LocalPropertyItem>> oldProperties, Map<String, List<LocalPropertyItem>> newProperties) {}
  
  @Override
  public void a(List<Message> messages) {}
  
  @Override
  public void a(List<Message> messages, int index)
  {
    // The index argument is ignored, and a null or empty list changes nothing.
    if ((PatchProxy.proxy(new Object[] { messages, new Integer(index) }, this, changeQuickRedirect, false, 47954).isSupported) || (messages == null) || (messages.size() <= 0)) {
      return;
    }
    // Only the first element is considered. If it is null or has isSelf true, the previous message
    // is kept.
    Message message = messages.get(0);
    if ((message != null) && (!message.isSelf())) {
      this.lastMessage = message;
    }
  }
  
  @Override
  public void b(List<Message> messages) {}
  
  @Override
  public void b(List<Message> messages, int index) {}
  
  public void clear()
  {
    this.lastMessage = null;
  }
  
  public void updateReadStatus(long msgId, int readStatus)
  {
    if (PatchProxy.proxy(new Object[] { new Long(msgId), new Integer(readStatus) }, this, changeQuickRedirect, false, 47953).isSupported) {
      return;
    }
    // Updates only when the stored message is incoming, not already at status 3, and has the same
    // id, so a status of 3 is never changed again here. The Message object is changed in place, so
    // any other holder of that object sees the new status.
    if ((this.lastMessage == null) || (this.lastMessage.isSelf()) || (this.lastMessage.getReadStatus() == 3) || (this.lastMessage.getMsgId() != msgId)) {
      return;
    }
    this.lastMessage.setReadStatus(readStatus);
  }
}
