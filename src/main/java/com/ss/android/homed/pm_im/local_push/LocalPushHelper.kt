/*
 * Turns incoming IM messages into local PushNotice objects. dispatchPush orders the list and picks
 * one message. If another user sent it, the message goes to a lazily created PushBatcher. When the
 * batcher releases a message, fetchSenderAndPush looks up the sender's account, and
 * buildNotification fills in the title, avatar, chat link, description, type and strong-notice
 * flag before handing the notice to the callback. The callback is one shared field that each
 * dispatchPush call replaces, so a notice finished later goes to whichever callback was registered
 * last.
 */
package com.ss.android.homed.pm_im.local_push

import android.text.TextUtils
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.bean.PushNotice
import com.ss.android.homed.pm_im.bean.message.ArticleMessage
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.bean.message.ImageMessage
import com.ss.android.homed.pm_im.bean.message.ManagerScoreMessage
import com.ss.android.homed.pm_im.bean.message.TextMessage
import com.ss.android.homed.pm_im.chat.helper.ChatMemberHelper
import org.json.JSONObject

object LocalPushHelper {

    interface NotificationCallback {
        fun onFinish(pushNotice: PushNotice)
    }

    /**
     * Read only when a notice is complete, which can happen after the batcher delay or after the
     * account lookup.
     */
    private var callback: NotificationCallback? = null
    /**
     * Built on first use only. Its listener sends each message the batcher releases into the
     * sender lookup.
     */
    private val batcherLazy = lazy {
        PushBatcher(object : PushBatcher.OnLocalSendListener {
            override fun onMessageReady(message: Message?) {
                fetchSenderAndPush(message)
            }
        })
    }
    @JvmStatic
    fun dispatchPush(localMessageList: MutableList<Message>?, notificationCallback: NotificationCallback) {
        callback = notificationCallback
        // A null or empty list still replaces the callback but enqueues nothing.
        if (localMessageList.isNullOrEmpty()) return
        localMessageList.apply {
            if (size > 1) {
                // 按创建时间降序排序
                sortWith { o1, o2 -> compareValues(o2?.createdAt ?: 0L, o1?.createdAt ?: 0L) }
            }
        }
        // sortWith is stable, so the push-order sort keeps newest-first order among equal order
        // values. Example: orders 2 at t=5, 1 at t=3 and 1 at t=9 become 1@9, 2@5, 1@3 after the
        // time sort, then 1@9, 1@3, 2@5 after the order sort, so the t=9 message is picked.
        val firstMessage = pickFirstMessage(localMessageList)

        // A message without a positive sender id, or one sent by the current user, produces no
        // push.
        firstMessage?.takeIf { it.sender > 0 && !ChatMemberHelper.isSelfUserId(it.sender) }?.let {
            getBatcher().enqueue(it)
        }
    }

    private fun pickFirstMessage(localMessageList: MutableList<Message>?): Message? {
        if ((localMessageList?.size ?: 0) > 1) {
            localMessageList?.apply {
                sortWith(PushOrderComparator())
            }
        }
        return localMessageList?.getOrNull(0)
    }

    private class PushOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // A missing or non-numeric a:im_push_order counts as Int.MAX_VALUE, so such messages
            // sort after any message that carries a value.
            val a = (o1 as? Message)?.ext?.get("a:im_push_order")?.toIntOrNull() ?: Int.MAX_VALUE
            val b = (o2 as? Message)?.ext?.get("a:im_push_order")?.toIntOrNull() ?: Int.MAX_VALUE
            return compareValues(a, b)
        }
    }

    private fun fetchSenderAndPush(message: Message?) {
        // A null message stops here and no notice is built.
        val senderId = message?.sender ?: return
        val accountCallback = object : Callback2<String, UserAccount> {
            override fun onCall(userId: String?, account: UserAccount?) {
                forwardSenderInfo(userId, account)
            }

            fun forwardSenderInfo(userId: String?, account: UserAccount?) {
                pushWithUserInfo(account, message)
            }
        }
        // If the account is cached it is used now. Otherwise this returns null, nothing is built
        // yet, and the notice is built once the account arrives through accountCallback.
        val account = AccountCache.getInstance().getAccount("$senderId", accountCallback)
        buildNotification(account, message)
    }

    private fun pushWithUserInfo(account: UserAccount?, firstMessage: Message) {
        buildNotification(account, firstMessage)
    }

    /**
     * With a null account nothing is built and the callback is not called.
     */
    private fun buildNotification(account: UserAccount?, firstMessage: Message) {
        account?.let {
            val notice = PushNotice()
            notice.apply {
                title = account.nickname
                imageUrl = account.avatar
                actionUrl = "homed://page_im_chat?conv_id=${firstMessage.conversationId}"
                // Only the first matching message kind sets content. Text messages use their
                // parsed text, decoration and image messages get fixed labels, and any other kind
                // leaves the description unset.
                if (TextMessage.isChatTextMessage(firstMessage)) {
                    val textMessage = TextMessage.createFromJsonString(firstMessage.content)
                    textMessage?.let {
                        description = it.text
                    }
                } else if (DecorationInfoMessage.isDecorationMessage(firstMessage)) {
                    description = "装修信息"
                } else if (firstMessage.msgType == ArticleMessage.TYPE
                    || firstMessage.msgType == ManagerScoreMessage.TYPE
                ) {
                    // Article and manager score content is parsed as JSON. A non-empty
                    // push_subtitle becomes the subtitle and sets type 1010. Unparseable JSON is
                    // printed and leaves these fields unset.
                    try {
                        JSONObject(firstMessage.content).run {
                            val subTitle = optString("push_subtitle")
                            if (!TextUtils.isEmpty(subTitle)) {
                                setSubTitle(subTitle)
                                setType(1010)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (ImageMessage.isImageMessage(firstMessage)) {
                    description = "[图片]"
                }
                // Unless type 1010 was set above, chooses 3004 or 3003 depending on whether the
                // chat notification should show on top.
                if (type == 1010) {
                    // 保留副标题类型
                } else if (IMService.getInstance().showIMChatNotificationInTop()) {
                    type = 3004
                } else {
                    type = 3003
                }
                // 强提醒标记存放在消息扩展字段中，键包含当前用户 id
                val strongNoticeKey = "a:${IMService.getInstance().userId}_notify_strong"
                // Only the exact string "1" turns this on, and a missing key gives false.
                strongNotice = (firstMessage.ext[strongNoticeKey] == "1")
            }
            callback?.onFinish(notice)
        }
    }

    @get:JvmName("batcherLazy")
    private val batcher: PushBatcher by batcherLazy
    private fun getBatcher(): PushBatcher {
        return batcher
    }
}
