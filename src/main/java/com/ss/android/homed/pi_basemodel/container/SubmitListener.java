package com.ss.android.homed.pi_basemodel.container;

/**
 * 提交监听器
 */
public interface SubmitListener {

    /**
     * 提交回调
     *
     * @param platform    平台
     * @param developerId 开发者 id
     * @param userId      用户 id
     * @param appId       开发应用 id
     * @param token       提交 token
     * @param timestamp   提交时间戳
     * @param signature   签名
     * @param noncestr    随机串
     */
    void onSubmit(String platform, String developerId, String userId, String appId, String token, String timestamp, String signature, String noncestr);

}
