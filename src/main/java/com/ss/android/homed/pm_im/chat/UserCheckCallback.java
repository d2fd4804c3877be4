/*
 * Handles the server user check that ChatViewModel4Fragment.fetchUserCheck starts when only a
 * target user id is known. The check result is stored on the view model's dataHelper. The result
 * then decides whether the conversation is fetched by a pair id built from both user ids, fetched
 * by target user id alone, or creation fails. Either conversation callback hands the result back
 * to createConversation, which opens it through the view model's controller and then runs
 * refreshAfterConversation.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImManager;
import com.ss.android.homed.pm_im.bean.IMUserCheck;

public class UserCheckCallback implements ResultCallback<IMUserCheck> {
    public static ChangeQuickRedirect quickRedirect;
    final ChatViewModel4Fragment fragment;
    final long targetUserId;
    final Context context;

    UserCheckCallback(ChatViewModel4Fragment fragment, long targetUserId, Context context) {
        this.fragment = fragment;
        this.targetUserId = targetUserId;
        this.context = context;
    }

    /**
     * A null conversation, or one without an id, counts as a failure. userCheck is null when the
     * call comes from the blocked path.
     */
    final void createConversation(Context context, Conversation conversation, IMUserCheck userCheck) {
        if (PatchProxy.proxy(new Object[]{context, conversation, userCheck}, this, quickRedirect, false, 44853).isSupported) {
            return;
        }
        if (conversation != null && !TextUtils.isEmpty(conversation.getConversationId())) {
            final UserCheckCallback owner = this;
            fragment.sessionHelper.open("from_im", conversation.getConversationId(), true, true, userCheck, () -> owner.refreshAfterConversation());
        } else {
            fragment.showCreateFailure();
        }
    }

    /**
     * Logs enter-page before loading the conversation info, and keeps the userId that
     * fetchUserCheck set.
     */
    private void refreshAfterConversation() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44852).isSupported) {
            return;
        }
        fragment.logEnterPage();
        fragment.conversationId = fragment.sessionHelper.getConversationId();
        this.fragment.dataHelper.loadConversationInfo(fragment.sessionHelper.getConversation(), this.fragment.sessionHelper.getTargetUserId());
        fragment.titleLiveData3.postValue(fragment.sessionHelper.getDraft());

        fragment.loadChatData();
    }

    @Override
    public void onStart(ApiResult<IMUserCheck> apiResult) {
        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44851).isSupported) {
            return;
        }
        // Stored before branching, so PhoneConversationCallback can read the same result back from
        // dataHelper.
        this.fragment.dataHelper.setUserCheck(apiResult.getData());
        if (this.fragment.dataHelper.isCheckPassed()) {
            // Orders the two ids smaller first, so the id does not depend on which side starts the
            // chat. For example, own id 500 and target 300 give "0:2:300:500".
            long small = IMService.getInstance().getUserId() > this.targetUserId
                    ? this.targetUserId
                    : IMService.getInstance().getUserId();
            long large = IMService.getInstance().getUserId() > this.targetUserId
                    ? IMService.getInstance().getUserId()
                    : this.targetUserId;

            String convId = "0:2:" + small + ":" + large;
            ImManager.getConversations(IMService.getInstance().getApplication(), this.fragment.dataHelper.getUserIds(),
                    convId, new PhoneConversationCallback(this));
        } else if (this.fragment.dataHelper.isCheckBlocked()) {
            ImManager.getConversation(IMService.getInstance().getApplication(), this.targetUserId,
                    new PlainConversationCallback(this));
        } else {
            // A check that is neither passed nor blocked ends in the failure exit.
            fragment.showCreateFailure();
        }
    }

    @Override
    public void onSuccess(ApiResult<IMUserCheck> apiResult) {
        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44850).isSupported) {
            return;
        }
        fragment.showCreateFailure();
    }

    @Override
    public void onError(ApiResult<IMUserCheck> apiResult) {
        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44848).isSupported) {
            return;
        }
        fragment.showCreateFailure();
    }
}
