/*
 * Declares the actions service contract: notifications about favors, diggs, follows, circles,
 * comments, location, gallery state and popups, all returning void. It extends IService, and the
 * @Module annotation ties it to the module class named in its attributes. Setup goes through init
 * with an ActionsCallback, which declares no methods. Many actions come as overloads that differ
 * by Context, an ad flag, and either an int logpd or a String searchId.
 */
package com.ss.android.homed.pi_actions;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.bytedance.news.common.service.manager.IService;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pi_basemodel.im.IMConversation;
import com.ss.android.homed.pi_basemodel.config.ConfigHolder;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.marker.Marker;

import java.util.Set;

@Module(className = "com.ss.android.homed.pm_actions.ActionsServiceModule", packageName = "com.ss.android.homed.pm_actions")
public interface IActionsService extends IService {

    void init(ActionsCallback actionsCallback);

    void sendIMDecorationMessageAction(String text);

    /**
     * Two favor overloads: the six-argument form carries page name and advertID, and the
     * eight-argument form adds itemType, groupSource and fromGid. In both, isFavor is an int
     * rather than a boolean.
     */
    void sendUserFavorAction(String pageName, String groupID, String itemID, String advertID, String source, int isFavor);

    void sendUserFavorAction(String fromPage, String itemID, String itemType, String groupID, String source, String groupSource, String fromGid, int isFavor);

    void sendGalleryLocateIndex(int index, String itemID, String groupID);

    void sendFinishChooser(String imagePath, String additionLogPbJson);

    void sendPushOpenGuideSceneAction(String scene, String btnName);

    void sendCollectInfoCloseAction(String pageType);

    void sendCommentCreateAction();

    void sendCollectInfoSuccessAction(String pageType, String phoneNumber);

    void sendContentScoreAction(Context context, String marker, String hint, String adId);

    void sendFavorPacketAction(String type, String id, String groupId, String packetId, String from);

    void sendServiceScoreResultAction(String pageType, IMConversation conversation);

    /**
     * Both location forms take an untyped Object token. The five-argument form with street is
     * deprecated, so new calls use this four-argument form.
     */
    void sendLocationChangeAction(Object token, String province, String city, ICity cityInfo);

    @Deprecated
    void sendLocationChangeAction(Object token, String province, String city, String street, ICity cityInfo);

    void sendBlackStatus(String pageName, String groupName, String isBlock);

    void sendWebAction(Context context, String from, String url, String param, IParams params);

    /**
     * joinCircle and unJoinCircle take identical arguments, as do the follow and unfollow pairs
     * for authors and topics, so each call can be mirrored by its opposite.
     */
    void joinCircle(Context context, String circleId, String from, String categoryId);

    void sendLiveRoomStatusChangeAction(Object token, String scene, ConfigHolder config);

    void unJoinCircle(Context context, String circleId, String from, String categoryId);

    void commentArticle(Context context, String type, String from, String act, String pageType, String itemId, String categoryId);

    void followAuthor(Context context, String groupId, String from, String pageType);

    void unFollowAuthor(Context context, String groupId, String from, String pageType);

    void followTopic(Context context, String topicId, String from);

    void unFollowTopic(Context context, String topicId, String from);

    /**
     * The digg overloads range from gid and cateName alone up to Context with isAd plus either an
     * int logpd or a String searchId; the same shapes repeat for unDiggArticle.
     */
    void diggArticle(String gid, String cateName);

    void diggArticle(Context context, String gid, String cateName, String isAd, int logpd);

    void diggArticle(Context context, String gid, String cateName, String isAd, String searchId);

    void diggArticle(Context context, String gid, String cateName);

    void diggArticle(Context context, String gid, String cateName, int logpd);

    /**
     * Unlike the other unDiggArticle forms, this two-string form takes groupSource, not cateName,
     * as its second argument.
     */
    void unDiggArticle(String gid, String groupSource);

    void unDiggArticle(Context context, String gid, String cateName);

    void unDiggArticle(Context context, String gid, String cateName, String isAd, int logpd);

    void unDiggArticle(Context context, String gid, String cateName, String isAd, String searchId);

    void unDiggArticle(Context context, String gid, String cateName, int logpd);

    void sendCommentOperateAction(String type, CommentInfo commentInfo, String from, String pageType, String itemId);

    void deleteArticle(Context context, String from, String pageType, String itemId, String categoryId);

    void requestCommentDelete(Context context, String mActWithCommentId, String mActFromId);

    /**
     * The callback here is a String value, not a listener object.
     */
    void sendGetPopup(String scene, String callback);

    void sendCategoryDetailEnterAction(String categoryId);

    void sendAdCommentListCloseAction();

    void sendRecommendFeedSwitchAction(String fromPage, boolean isPositive);

    /**
     * This differs from sendContentScoreAction: it takes a Marker model in place of the hint and
     * adId strings.
     */
    void sendBackRequestContentScoreAction(Context context, String marker, Marker rateModel);

    void sendGalleryShowSet(Set<String> set, String itemID, String groupID);
}
