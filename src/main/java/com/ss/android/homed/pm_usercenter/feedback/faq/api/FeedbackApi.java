/*
 * Sends the feedback network calls: acknowledging a push, fetching the common FAQ list, paging
 * feedback messages and posting a new message. Each method builds a NetworkRequest from ApiFactory
 * and adds its fields as headers, leaving out optional ones that are null or empty. It then
 * executes the request with a parser that turns the reply into the callback's result type. Nothing
 * is returned, so results reach the caller only through the ResultCallback. Every method first
 * asks PatchProxy and does nothing else when it reports support.
 */
package com.ss.android.homed.pm_usercenter.feedback.faq.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.decorationinfo.parser.VoidResponseParser;
import com.ss.android.homed.pm_usercenter.feedback.bean.FAQNodeList;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessageList;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackSubmitData;
import com.ss.android.homed.pm_usercenter.feedback.faq.parser.FaqNodeParser;
import com.ss.android.homed.pm_usercenter.feedback.faq.parser.FeedbackListParser;
import com.ss.android.homed.pm_usercenter.feedback.faq.parser.FeedbackPostParser;

public class FeedbackApi {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * ackType and opType are optional, and a null or empty value leaves its header out. The reply
     * goes through VoidResponseParser, so the callback carries no data.
     */
    public static void ackPush(String ackType, String opType, ResultCallback<Void> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{ackType, opType, resultCallback}, null, patchRedirect, true, 55062).isSupported) {
            NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/web/push/ack/v2/");
            if (!TextUtils.isEmpty(ackType)) {
                newRequest.addHeader("ack_type", ackType);
            }
            if (!TextUtils.isEmpty(opType)) {
                newRequest.addHeader("op_type", opType);
            }
            newRequest.build();
            // Caching is disabled so the ack request is not answered from a cache.
            newRequest.setCacheable(false);
            newRequest.execute(new VoidResponseParser(), resultCallback);
        }
    }

    /**
     * The reply is parsed by FaqNodeParser into an FAQNodeList, and faq_type is always sent as an
     * empty value.
     */
    public static void getCommonFaqList(ResultCallback<FAQNodeList> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{resultCallback}, null, patchRedirect, true, 55063).isSupported) {
            NetworkRequest newApiRequest = ApiFactory.newApiRequest("https://feedback-api.example/feedback/2/common_feedback_list/");
            newApiRequest.addHeader("faq_type", "");
            newApiRequest.addHeader("appkey", "YOUR_APP_KEY");
            newApiRequest.copy();
            newApiRequest.setCacheable(false);
            newApiRequest.execute(new FaqNodeParser(), resultCallback);
        }
    }

    /**
     * minId and maxId bound the page and count limits its size. Each is passed as a string and
     * omitted when null or empty, so a first load can pass all three as null.
     */
    public static void getMessageList(String minId, String maxId, String count, ResultCallback<FeedbackMessageList> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{minId, maxId, count, resultCallback}, null, patchRedirect, true, 55064).isSupported) {
            NetworkRequest newApiRequest = ApiFactory.newApiRequest("https://feedback-api.example/feedback/3/list/");
            newApiRequest.addHeader("appkey", "YOUR_APP_KEY");
            if (!TextUtils.isEmpty(minId)) {
                newApiRequest.addHeader("min_id", minId);
            }
            if (!TextUtils.isEmpty(maxId)) {
                newApiRequest.addHeader("max_id", maxId);
            }
            if (!TextUtils.isEmpty(count)) {
                newApiRequest.addHeader("count", count);
            }
            newApiRequest.copy();
            newApiRequest.setCacheable(false);
            newApiRequest.execute(new FeedbackListParser(), resultCallback);
        }
    }

    public static void postFeedback(FeedbackSubmitData feedbackSubmitData, ResultCallback<Boolean> resultCallback) {
        // A null feedbackSubmitData sends nothing and never invokes resultCallback, so a caller
        // waiting on the callback gets no answer in that case.
        if (!PatchProxy.proxy(new Object[]{feedbackSubmitData, resultCallback}, null, patchRedirect, true, 55065).isSupported && feedbackSubmitData != null) {
            NetworkRequest newApiRequest = ApiFactory.newApiRequest("https://feedback-api.example/feedback/2/post_message/");
            newApiRequest.addHeader("appkey", "YOUR_APP_KEY");
            newApiRequest.addHeader("content", feedbackSubmitData.getContent());
            newApiRequest.addHeader("contact", feedbackSubmitData.getTitle());
            // When the images JSON is non-empty, multi_image is set to 1 and the JSON goes in
            // image_list. Otherwise neither header is sent.
            if (!TextUtils.isEmpty(feedbackSubmitData.getImagesJson())) {
                newApiRequest.addHeader("multi_image", "1");
                newApiRequest.addHeader("image_list", feedbackSubmitData.getImagesJson());
            }
            newApiRequest.build();
            // FeedbackPostParser turns the reply into true only when its message is success.
            newApiRequest.execute(new FeedbackPostParser(), resultCallback);
        }
    }
}
