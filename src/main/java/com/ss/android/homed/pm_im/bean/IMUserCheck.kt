/*
 * Reads participant data from a conversation's ext map, whose keys all start with "a:". An
 * instance parses a given ext once in init, keeping shop and customer fields ("a:1" and "a:0" hold
 * the two ids), and classifies the chat by its type code and member count. The companion functions
 * fetch the object returned by a_2.a().a(conversationId) and read its coreInfo.ext. From it they
 * build a member's UserAccount from the role stored under "a:<userId>", decide whether the current
 * user gets the customer view, decide whether a message came from staff, and read an oppty call
 * name. Outside group chats with a non-empty ext, most of them fall back to null, false or a
 * default.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.model.a_2
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.account.UserAccount

/**
 * conversationType is only ever compared with the two type codes in isMultiPartyGroup and
 * isSingleChat.
 */
class IMUserCheck(private val conversationType: Int, private val members: List<Long>?, private val ext: Map<String, String>?) {
    private var userName: String? = null
    private var avatarUri: String? = null
    private var vUrlSmall: String? = null
    /**
     * shopId and customerId stay 0 when ext is null, but become -1 when ext exists and the key is
     * missing or not numeric.
     */
    private var shopId: Long = 0
    private var customerName: String? = null
    private var customerAvatarUri: String? = null
    private var customerVUrlSmall: String? = null
    private var customerId: Long = 0

    /**
     * Role codes are strings because they are compared directly with ext values such as
     * ext["a:42"].
     */
    enum class ROLE(val mValue: String) {
        CUSTOMER("0"),
        SHOP("1"),
        ORGANIZATION("2"),
        SEAT("3")
    }

    init {
        // ext 基础使用信息防护
        ext?.let {
            userName = it["a:name"]
            avatarUri = it["a:avatar_uri"]
            vUrlSmall = it["a:v_url_small"]
            // toLongOrNull turns a value such as "12x" into -1 rather than throwing.
            shopId = it["a:1"]?.toLongOrNull() ?: -1
            customerName = it["a:c_name"]
            customerAvatarUri = it["a:c_avatar_uri"]
            customerVUrlSmall = it["a:c_v_url_small"]
            customerId = it["a:0"]?.toLongOrNull() ?: -1
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 获取IM聊天中用户IM信息
         */
        @JvmStatic
        fun getUserInfo(userId: String?, conversationId: String?): UserAccount? {
            // When PatchProxy reports isSupported, its result is cast and returned in place of the
            // lookup.
            val proxyResult = PatchProxy.proxy(arrayOf(userId, conversationId), Companion,
                            changeQuickRedirect, false, 44078)
            if (proxyResult.isSupported) {
                return proxyResult.result as UserAccount?
            }

            // A null or blank id returns null without any lookup.
            if (conversationId.isNullOrBlank()) {
                return null
            }
            val conversation = a_2.a().a(conversationId)
            val ext = conversation?.coreInfo?.ext
            // Only group chats with a non-empty ext and a numeric userId go on; for example,
            // userId "abc" gives null.
            return if (conversation?.isGroupChat == true
                    && !ext.isNullOrEmpty()
                    && userId?.toLongOrNull() != null) {
                // For userId "42" the role is read from "a:42"; a member with no role entry gets
                // null.
                val roleValue = ext["a:$userId"]
                if (roleValue.isNullOrBlank()) {
                    null
                } else {
                    val selfId: String = IMService.getInstance().getUserId().toString()
                    val selfRole: String? = ext["a:$selfId"]
                    val realName: String?
                    val avatarUrl: String?
                    val avatarUrlSmall: String?
                    if (roleValue == ROLE.CUSTOMER.mValue) {
                        realName = ext["a:c_name"]
                        avatarUrl = ext["a:c_avatar_uri"]
                        avatarUrlSmall = ext["a:c_v_url_small"]
                    } else {
                        realName = ext["a:name"]
                        avatarUrl = ext["a:avatar_uri"]
                        avatarUrlSmall = ext["a:v_url_small"]
                    }
                    // A seat name is read only when neither the target nor the current user is a
                    // customer, and a missing self role counts as non-customer; for example,
                    // target role "3" with self role "1" reads "a:42_seat_name".
                    val seatName = if (roleValue != ROLE.CUSTOMER.mValue && selfRole != ROLE.CUSTOMER.mValue) {
                        ext["a:${userId}_seat_name"]
                    } else {
                        null
                    }
                    // null is returned only when name, avatar and seat name are all blank; the
                    // small avatar alone never yields an account.
                    return if (realName.isNullOrBlank() && avatarUrl.isNullOrBlank() && seatName.isNullOrBlank()) {
                        null
                    } else {
                        UserAccount(userId, realName, seatName, avatarUrl, avatarUrlSmall)
                    }
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun isCustomerView(conversationId: String?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf(conversationId), Companion,
                            changeQuickRedirect, false, 44079)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            val imService = IMService.getInstance()
            // 如果是公海员工、工长身份，判定为非用户View
            var isCustomerView = !imService.isCompanyOrDesigner()
            val conversation = a_2.a().a(conversationId)
            val ext = conversation?.coreInfo?.ext
            // The default is overridden only in a group chat whose ext is non-empty, with the user
            // logged in, a non-blank own id and a non-blank "a:0".
            if (conversation?.isGroupChat == true && !ext.isNullOrEmpty()) {
                val selfId = IMService.getInstance().getUserId().toString()
                val isLogin: Boolean = IMService.getInstance().isLogin
                val customerId = ext["a:0"]
                if (isLogin && !selfId.isBlank() && !customerId.isNullOrBlank()) {
                    // The user gets the customer view exactly when their own id equals the
                    // customer id in "a:0"; for example, self "42" with "a:0" = "42" gives true,
                    // and with "7" gives false.
                    isCustomerView = (selfId == customerId)
                }
            }
            return isCustomerView
        }

        @JvmStatic
        fun isNotCustomerView(conversationId: String?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf(conversationId), Companion, changeQuickRedirect, false, 44080)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            // A plain negation, so it has the same fallbacks inverted: null or unknown
            // conversations depend only on isCompanyOrDesigner.
            return !isCustomerView(conversationId)
        }

        @JvmStatic
        fun isSentByStaff(result: Message?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf(result), Companion, changeQuickRedirect, false, 44082)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            return if (result != null) {
                // 如果message是自己发的，那直接认为是有员工
                if (result.isSelf) {
                    true
                } else {
                    // 如果message是对方的，判断会话类型，然后走不同线路查找用户信息
                    // 如果是单聊，那就认为是用户
                    // 如果是群聊，那和客户Id做对比
                    val conversationId = result.conversationId
                    val conversation = a_2.a().a(conversationId)
                    if (conversation != null) {
                        // 如果的单聊
                        if (conversation.isSingleChat) {
                            // isSelf is already known to be false on this branch, so every
                            // single-chat message from the other side gives false.
                            result.isSelf
                        } else {
                            // 如果是群聊
                            val ext = conversation.coreInfo?.ext
                            if (!ext.isNullOrEmpty()) {
                                val isLogin: Boolean = IMService.getInstance().isLogin
                                val customerId = ext["a:0"]
                                val sentId = result.sender.toString()
                                if (isLogin && sentId.isNotBlank() && !customerId.isNullOrBlank()) {
                                    // Any sender other than the customer in "a:0" counts as staff;
                                    // for example, sender 7 with "a:0" = "42" gives true.
                                    sentId != customerId
                                } else {
                                    // Not being logged in, or lacking a customer id, makes the
                                    // answer false rather than guessed.
                                    false
                                }
                            } else {
                                false
                            }
                        }
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        }

        @JvmStatic
        fun getOpptyCallName(conversationId: String?): String? {
            val proxyResult = PatchProxy.proxy(arrayOf(conversationId), Companion, changeQuickRedirect, false, 44081)
            if (proxyResult.isSupported) {
                return proxyResult.result as String?
            }

            val conversation = a_2.a().a(conversationId)
            val ext = conversation?.coreInfo?.ext
            // Gives null when there is no conversation, no ext, or no "a:oppty_call_name" entry.
            return ext?.get("a:oppty_call_name")
        }
    }

    /**
     * 获取会话成员
     */
    fun getMembers(): List<Long>? {
        return members
    }

    /**
     * 获取扩展变量
     */
    fun getExt(): Map<String, String>? {
        return ext
    }

    /**
     * 获取商家id
     */
    fun getShopId(): Long {
        return shopId
    }

    /**
     * 获取用户id
     */
    fun getCustomerId(): Long {
        return customerId
    }

    fun isMultiPartyGroup(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44085)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Requires the type code e.a.b and at least two members; a null member list counts as zero
        // and so gives false.
        return (conversationType == com.bytedance.im.core.a.e.a.b && (members?.size ?: 0) > 1)
    }

    /**
     * 是否单聊
     */
    fun isSingleChat(): Boolean {
        // Depends only on the type code e.a.a; members and ext play no part.
        return conversationType == com.bytedance.im.core.a.e.a.a
    }


}
