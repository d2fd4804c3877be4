/*
 * Starts the IM core, logs it in and out, and hands callers a conversation from the core's
 * ConversationManager, creating and storing it with its members when none exists under the
 * computed id. The IMService user id is the self side of one-to-one ids and the self user id set
 * before login. Results go out through ResultCallback success or failure, or through the overloads
 * taking the other callback type.
 */
package com.ss.android.homed.pm_im;

import android.content.Context;

import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.IMConfig;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the IM core for the app: init/connect/disconnect follow the app's login, and the
 * conversation lookups find or create a conversation with the given users. One-to-one ids are
 * "0:1:smallUid:largeUid", and a lookup of two users finds their one-to-one conversation whatever
 * key the caller gives; a larger group's lookup uses the id (or key) the caller gives.
 */
public class ImManager {

    /** Prepares the IM core (no user yet) with the app's bridge. */
    public static void init(Context context) {
        IMClient client = IMClient.getInstance();
        // The client is set up only while it has no app context, so repeated init calls keep the
        // first config and bridge. ConversationManager.init still runs on every call.
        if (client.getAppContext() == null) {
            client.init(context, new IMConfig());
            client.setBridge(new IMCoreDelegate());
        }
        ConversationManager.getInstance().init();
    }

    /** Logs the IM core in as the app's current user. */
    public static void connect(Context context) {
        // connect runs init first, so it works even when init was never called. The self user id
        // is set before login.
        init(context);
        ConversationManager.getInstance().setSelfUserId(IMService.getInstance().getUserId());
        IMClient.getInstance().login();
    }

    public static void disconnect(Context context) {
        IMClient.getInstance().logout();
        // Resetting the self id to 0 detaches the conversation manager from the logged-out user.
        ConversationManager.getInstance().setSelfUserId(0);
    }

    public static void getConversation(Context context, long targetUserId, ResultCallback<Conversation> callback) {
        Conversation conversation = findOrCreateSingle(targetUserId);
        deliver(conversation, callback);
    }

    public static void getConversation(Context context, long targetUserId, com.bytedance.im.core.a.a.b<Conversation> callback) {
        Conversation conversation = findOrCreateSingle(targetUserId);
        if (callback == null) return;
        if (conversation != null) {
            callback.a(conversation);
        } else {
            callback.a(new com.bytedance.im.core.model.k(0, -1, "invalid user " + targetUserId, null));
        }
    }

    public static void getConversations(Context context, List<Long> userIds, String conversationId, ResultCallback<Conversation> callback) {
        deliver(findOrCreateGroup(userIds, conversationId), callback);
    }

    public static void getConversations(Context context, List<Long> userIds, String conversationId, com.bytedance.im.core.a.a.b<Conversation> callback) {
        Conversation conversation = findOrCreateGroup(userIds, conversationId);
        if (callback == null) return;
        if (conversation != null) {
            callback.a(conversation);
        } else {
            callback.a(new com.bytedance.im.core.model.k(0, -1, "invalid conversation " + conversationId, null));
        }
    }

    /**
     * A null conversation becomes onFailure with code -1. A null callback means nothing is
     * reported, but the conversation may already have been created and stored.
     */
    private static void deliver(Conversation conversation, ResultCallback<Conversation> callback) {
        if (callback == null) return;
        if (conversation != null) {
            callback.onSuccess(conversation);
        } else {
            callback.onFailure(ErrorResults.of(-1, "conversation not available"));
        }
    }

    private static Conversation findOrCreateSingle(long targetUserId) {
        long self = IMService.getInstance().getUserId();
        // A target id of 0 or below yields null and so a failure. Self is not checked, and a
        // target equal to self gives an id like "0:1:42:42".
        if (targetUserId <= 0) return null;
        // The smaller uid comes first, so both users compute the same id. For self 42 and target 7
        // this gives "0:1:7:42".
        String id = "0:1:" + Math.min(self, targetUserId) + ":" + Math.max(self, targetUserId);
        List<Long> ids = new ArrayList<>();
        ids.add(self);
        ids.add(targetUserId);
        return findOrCreate(id, 1, ids);
    }

    private static Conversation findOrCreateGroup(List<Long> userIds, String conversationId) {
        // Null results when there is neither a conversation id nor exactly two users, for example
        // null id with three uids.
        if ((conversationId == null || conversationId.isEmpty()) && (userIds == null || userIds.size() != 2)) return null;
        // Exactly two uids always map to their one-to-one id of type 1, and conversationId is
        // ignored. [9, 3] gives "0:1:3:9".
        if (userIds != null && userIds.size() == 2) {
            long a = userIds.get(0), b = userIds.get(1);
            return findOrCreate("0:1:" + Math.min(a, b) + ":" + Math.max(a, b), 1, userIds);
        }
        // Any other count uses the caller's id with type 2. Null userIds becomes an empty list, so
        // the conversation is stored without members.
        return findOrCreate(conversationId, 2, userIds == null ? new ArrayList<Long>() : userIds);
    }

    private static Conversation findOrCreate(String id, int type, List<Long> userIds) {
        ConversationManager manager = ConversationManager.getInstance();
        // An existing conversation is returned as stored; its type and members are not updated
        // from these arguments.
        Conversation conversation = manager.getConversation(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversation.setConversationType(type);
            // The hash is widened to long before abs, so even Integer.MIN_VALUE gives a positive
            // short id.
            conversation.setConversationShortId(Math.abs((long) id.hashCode()));
            conversation.setUpdatedTime(System.currentTimeMillis());
            manager.updateConversation(conversation, 1);
            List<Member> members = new ArrayList<>();
            for (Long uid : userIds) {
                // Null uids are skipped, so the saved member count can be smaller than
                // userIds.size().
                if (uid == null) continue;
                Member m = new Member();
                m.setConversationId(id);
                m.setUid(uid);
                members.add(m);
            }
            manager.saveMembers(id, members);
        }
        return conversation;
    }
}
