/*
 * Static helpers for user-center endpoints: account and profile data, likes, favorites and
 * deletions, guide rules, browse history, and city-dependent menu config. Each one builds a
 * NetworkRequest, attaches parameters with addHeader or addField, sets caching, and passes a
 * parser or bean class plus the caller's ResultCallback to execute, so every answer arrives
 * through that callback. Each static method first asks PatchProxy whether its hotfix redirect
 * handles the call and returns early if so. loadUserInfoWithDetail chains two requests.
 * loadUserProfile starts three at once and collects their answers in a UserInfoCombiner, which
 * reports one outcome.
 */
package com.ss.android.homed.pm_usercenter.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.common.SignUtils;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList;
import com.ss.android.homed.pm_usercenter.bean.CreatorInfo;
import com.ss.android.homed.pm_usercenter.bean.MerchantsInfo;
import com.ss.android.homed.pm_usercenter.bean.MineBean;
import com.ss.android.homed.pm_usercenter.bean.ProfileData;
import com.ss.android.homed.pm_usercenter.bean.ReadOnlyServiceList;
import com.ss.android.homed.pm_usercenter.bean.SettingItem;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserCardHeader;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserProfileUpdate;
import com.ss.android.homed.pm_usercenter.history.FeedListParser;
import com.ss.android.homed.pm_usercenter.parser.AdvisoryBubbleListParser;
import com.ss.android.homed.pm_usercenter.parser.AvatarUploadParser;
import com.ss.android.homed.pm_usercenter.parser.DiggTipParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;
import com.ss.android.homed.pm_usercenter.parser.FirstButtonParser;
import com.ss.android.homed.pm_usercenter.parser.GuideParser;
import com.ss.android.homed.pm_usercenter.parser.NameCheckParser;
import com.ss.android.homed.pm_usercenter.parser.PictureParser;
import com.ss.android.homed.pm_usercenter.parser.SetStatusParser;
import com.ss.android.homed.pm_usercenter.parser.SpaceListParser;
import com.ss.android.homed.pm_usercenter.parser.UserBeanParser;
import com.ss.android.homed.pm_usercenter.parser.UserInfoParser;
import com.ss.android.homed.pm_usercenter.parser.UserInfoResponseParser;
import com.ss.android.homed.pm_usercenter.parser.UserLevelParser;
import com.ss.android.homed.pm_usercenter.parser.UserSummaryParser;
import com.ss.android.homed.pm_usercenter.parser.UserTypeParser;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;
import com.ss.android.homed.pu_feed_card.bean.FeedList;

public class UserApi {
    /**
     * Redirect hook handed to PatchProxy at the top of every static method here; when PatchProxy
     * reports the call as supported, the method returns without building or sending a request.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Uncached request whose UserTypeParser turns the response into an Integer delivered to
     * callback.
     */
    public static void getUserType(String targetUserId, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{targetUserId, callback}, null, quickRedirect, true, 57362).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/user/type/v1/");
        // A null or empty id omits target_user_id entirely rather than sending an empty header.
        if (!TextUtils.isEmpty(targetUserId)) {
            request.addHeader("target_user_id", targetUserId);
        }
        request.setCacheable(false);
        request.execute(new UserTypeParser(), callback);
    }

    /**
     * Sends the local path as the "photo" field of a request built from a full URL rather than a
     * relative path; AvatarUploadParser reduces the response to a String for the callback.
     */
    public static void uploadImage(String path, ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{path, callback}, null, quickRedirect, true, 57367).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newApiRequest("https://i.service.example/2/user/upload_image/");
        request.addField("photo", path);
        request.build();
        request.execute(new AvatarUploadParser(), callback);
    }

    /**
     * Uncached account request whose UserAccount result is the starting point that
     * loadUserInfoWithDetail enriches with profile data.
     */
    public static void getUserInfo(ResultCallback<UserAccount> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57360).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newApiRequest("https://i.service.example/2/user/info/");
        request.setUrl("https://i.service.example/2/user/info/");
        request.setCacheable(false);
        request.reset();
        request.execute(new UserInfoResponseParser(), callback);
    }

    /**
     * The int is sent as its decimal string, so 0 becomes "0"; unlike most requests here this one
     * is cacheable.
     */
    public static void getUserInfoDetail(int isAfterLogin, ResultCallback<ProfileData> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(isAfterLogin), callback}, null, quickRedirect, true, 57376).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/info/detail/v2/");
        request.addHeader("is_after_login", String.valueOf(isAfterLogin));
        request.setCacheable(true);
        request.execute(new UserSummaryParser(), callback);
    }

    /**
     * Parsed straight into MineBean by class rather than through a parser object; caching is
     * enabled.
     */
    public static void getMyPage(ResultCallback<MineBean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57379).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/decorate/api/usideapplet/myPage");
        request.setCacheable(true);
        request.execute(MineBean.class, callback);
    }

    /**
     * Cacheable request parsed by class into MerchantsInfo.
     */
    public static void getMerchantsChooseList(ResultCallback<MerchantsInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57361).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/session/subject/choose_list/v1/");
        ApiFactory.newRequest("/homed/api/merchant/session/subject/choose_list/v1/");
        request.setCacheable(true);
        request.execute(MerchantsInfo.class, callback);
    }

    /**
     * Requests the account first, and only when that handler receives a non-null account does it
     * request the profile detail, merge it into the account and forward the account result. If the
     * account handler gets no data, the profile request is never made.
     */
    public static void loadUserInfoWithDetail(ResultCallback<UserAccount> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57369).isSupported) {
            return;
        }
        getUserInfo(new ResultCallback<UserAccount>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserAccount> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57335).isSupported) {
                    return;
                }
                // Without an account there is nothing to merge into, so neither the profile
                // request nor any forwarding to callback happens from this handler.
                if (result == null || result.getData() == null) {
                    return;
                }

                // Captured by the nested callback; it is the same object held by result, so
                // merging into it changes what callback later receives.
                final UserAccount account = result.getData();
                getUserInfoDetail(0, new ResultCallback<ProfileData>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onStart(ApiResult<ProfileData> detailResult) {
                        if (PatchProxy.proxy(new Object[]{detailResult}, this, quickRedirect, false, 57332).isSupported) {
                            return;
                        }
                        // The caller sees the merged account through the outer result, not the
                        // ProfileData result itself.
                        account.updateFromProfile(detailResult.getData());
                        callback.onStart(result);
                    }

                    @Override
                    public void onSuccess(ApiResult<ProfileData> detailResult) {
                        if (PatchProxy.proxy(new Object[]{detailResult}, this, quickRedirect, false, 57331).isSupported) {
                            return;
                        }
                        // Reports the outer account result, not the profile result, so the
                        // caller's generic type stays UserAccount.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(ApiResult<ProfileData> detailResult) {
                        if (PatchProxy.proxy(new Object[]{detailResult}, this, quickRedirect, false, 57330).isSupported) {
                            return;
                        }
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onSuccess(ApiResult<UserAccount> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57334).isSupported) {
                    return;
                }
                // Outer success and error are passed through unchanged; only onStart triggers the
                // profile request.
                callback.onSuccess(result);
            }

            @Override
            public void onError(ApiResult<UserAccount> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57333).isSupported) {
                    return;
                }
                callback.onError(result);
            }
        });
    }

    /**
     * Uncached update in which each of name, description and avatar is sent only when non-empty,
     * so passing null for a field leaves that field out of the request; NameCheckParser yields the
     * SettingItem for the callback.
     */
    public static void updateUserInfo(String name, String description, String avatar, ResultCallback<SettingItem> callback) {
        if (PatchProxy.proxy(new Object[]{name, description, avatar, callback}, null, quickRedirect, true, 57378).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/info/update/v2/");
        request.setCacheable(false);
        request.build();
        if (!TextUtils.isEmpty(name)) {
            request.addHeader("name", name);
        }
        if (!TextUtils.isEmpty(description)) {
            request.addHeader("description", description);
        }
        if (!TextUtils.isEmpty(avatar)) {
            request.addHeader("avatar", avatar);
        }
        request.execute(new NameCheckParser(), callback);
    }

    /**
     * Passing null for both signing inputs means no as_id header is added.
     */
    public static void getRelationUserInfo(String userId, ResultCallback<UserHomeDetail> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, quickRedirect, true, 57351).isSupported) {
            return;
        }
        requestRelationUserInfo(null, null, userId, callback);
    }

    /**
     * Sends the user id under two header names and also appends it to the URL path, so "42" gives
     * ".../userInfo/v2/42"; the request is uncached.
     */
    public static void requestRelationUserInfo(String as, String ts, String userId, ResultCallback<UserHomeDetail> callback) {
        if (PatchProxy.proxy(new Object[]{as, ts, userId, callback}, null, quickRedirect, true, 57366).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/relation/userInfo/v2/");
        request.addHeader("target_user_id_string", userId);
        request.addHeader("target_user_id", userId);
        // The as_id signature is added only when both inputs are non-empty; if either is missing
        // the request goes unsigned.
        if (!TextUtils.isEmpty(as) && !TextUtils.isEmpty(ts)) {
            request.addHeader("as_id", SignUtils.sign(as, ts));
        }
        request.setUrl("/homed/api/web/relation/userInfo/v2/" + userId);
        request.setCacheable(false);
        request.reset();
        request.execute(new UserInfoParser(), callback);
    }

    /**
     * Single chained call using newRequest's default caching; PictureParser produces the
     * UserCardHeader.
     */
    public static void getActivityInfo(ResultCallback<UserCardHeader> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57363).isSupported) {
            return;
        }
        ApiFactory.<UserCardHeader>newRequest("/homed/api/web/activity/info/v1/").execute(new PictureParser(), callback);
    }

    /**
     * Both values go out as headers exactly as given; DiggTipParser returns a String for the
     * callback.
     */
    public static void diggArticle(String groupId, String opType, ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, opType, callback}, null, quickRedirect, true, 57354).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/digg/v2/");
        request.addHeader("group_id", groupId);
        request.addHeader("op_type", opType);
        request.build();
        request.setCacheable(false);
        request.execute(new DiggTipParser(), callback);
    }

    /**
     * Only success or failure matters, so EmptyParser is used and the callback is typed Void.
     */
    public static void favorArticle(String groupId, String opType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, opType, callback}, null, quickRedirect, true, 57357).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favor/v2/");
        request.addHeader("group_id", groupId);
        request.addHeader("op_type", opType);
        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * "style_business" goes to the company-story delete; otherwise any tab type that
     * UserHomeDetail.isContentType accepts goes to the designer-story delete; any other tab type
     * falls back to the article delete, which is the only branch that uses feedType.
     */
    public static void deleteFeedItemByType(String tabType, String itemId, String feedType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{tabType, itemId, feedType, callback}, null, quickRedirect, true, 57364).isSupported) {
            return;
        }
        if ("style_business".equals(tabType)) {
            UserCenterApi.deleteCompanyStory(itemId, callback);
        } else if (UserHomeDetail.isContentType(tabType)) {
            DesignerApi.deleteDesignerStory(itemId, callback);
        } else {
            deleteArticle(itemId, feedType, callback);
        }
    }

    /**
     * Deletes by group id and feed type, reporting only success or failure through EmptyParser.
     */
    public static void deleteArticle(String groupId, String feedType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, feedType, callback}, null, quickRedirect, true, 57359).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/article/delete/v2/");
        request.addHeader("group_id", groupId);
        request.addHeader("feed_type", feedType);
        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * Uncached request whose FirstButtonParser produces a UserProfileUpdate.
     */
    public static void getSettledStatus(ResultCallback<UserProfileUpdate> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57373).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/setting/settled/v1/");
        request.setCacheable(false);
        request.execute(new FirstButtonParser(), callback);
    }

    /**
     * Built from a full URL rather than a relative path; SetStatusParser reduces the answer to a
     * String.
     */
    public static void hasSetPassword(ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57353).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newApiRequest("https://security.service.example/passport/password/has_set/?");
        request.build();
        request.execute(new SetStatusParser(), callback);
    }

    /**
     * Unlike ackGuide, scene is always added, even when null or empty.
     */
    public static void getGuideRules(String scene, ResultCallback<GuideHolder> callback) {
        if (PatchProxy.proxy(new Object[]{scene, callback}, null, quickRedirect, true, 57349).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/guide/getRules/v2/");
        request.addHeader("scene", scene);
        request.setCacheable(false);
        request.execute(new GuideParser(), callback);
    }

    /**
     * Each of the four values is sent only when non-empty, so a caller may report just the fields
     * it has; the answer carries no data.
     */
    public static void ackGuide(String scene, String ruleId, String target, String result, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{scene, ruleId, target, result, callback}, null, quickRedirect, true, 57365).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/guide/ack/v2/");
        if (!TextUtils.isEmpty(scene)) {
            request.addHeader("scene", scene);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            request.addHeader("rule_id", ruleId);
        }
        if (!TextUtils.isEmpty(target)) {
            request.addHeader("guide_target", target);
        }
        if (!TextUtils.isEmpty(result)) {
            request.addHeader("guide_result", result);
        }
        request.build();
        request.setCacheable(false);
        request.execute(new EmptyParser(), callback);
    }

    /**
     * The user id goes both into a header and onto the end of the URL path, as in the relation
     * request; uncached.
     */
    public static void getSpaceList(String userId, ResultCallback<SpaceList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, quickRedirect, true, 57377).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/myhome/space/list/v1/");
        request.addHeader("target_user_id", userId);
        request.setCacheable(false);
        request.setUrl("/homed/api/web/myhome/space/list/v1/" + userId);
        request.reset();
        request.execute(new SpaceListParser(), callback);
    }

    /**
     * Paging parameters are optional: an empty maxTime or count is simply not sent; FeedListParser
     * builds the FeedList.
     */
    public static void getBrowseHistory(String maxTime, String count, ResultCallback<FeedList> callback) {
        if (PatchProxy.proxy(new Object[]{maxTime, count, callback}, null, quickRedirect, true, 57375).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/browse/history/v2/");
        if (!TextUtils.isEmpty(maxTime)) {
            request.addHeader("max_behot_time", maxTime);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }
        request.setCacheable(false);
        request.execute(new FeedListParser(), callback);
    }

    /**
     * Uncached clear request with no parameters; EmptyParser reports only success or failure.
     */
    public static void clearBrowseHistory(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57368).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/browse/clear/v2/");
        request.setCacheable(false);
        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * Uncached request whose UserLevelParser produces the CreatorInfo.
     */
    public static void getAuthorCenter(ResultCallback<CreatorInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57372).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/author/center/v3/");
        request.setCacheable(false);
        request.execute(new UserLevelParser(), callback);
    }

    /**
     * city must be non-null because its getters are called directly; the default-city flag is sent
     * as "1" or "0".
     */
    public static void getMineConfig(ICity city, ResultCallback<ReadOnlyServiceList> callback) {
        if (PatchProxy.proxy(new Object[]{city, callback}, null, quickRedirect, true, 57358).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/config/v6/");
        request.addHeader("city_code", city.getCityCode());
        request.addHeader("amap_city_code", city.getAMapCityCode());
        request.addHeader("is_default_city", city.isDefaultCity() ? "1" : "0");
        request.setCacheable(false);
        request.execute(new UserBeanParser(), callback);
    }

    /**
     * Same headers, parser and caching as getMineConfig; only the endpoint path differs.
     */
    public static void getMyCenterConfig(ICity city, ResultCallback<ReadOnlyServiceList> callback) {
        if (PatchProxy.proxy(new Object[]{city, callback}, null, quickRedirect, true, 57356).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/myCenterConfig/v1/");
        request.addHeader("city_code", city.getCityCode());
        request.addHeader("amap_city_code", city.getAMapCityCode());
        request.addHeader("is_default_city", city.isDefaultCity() ? "1" : "0");
        request.setCacheable(false);
        request.execute(new UserBeanParser(), callback);
    }

    /**
     * The target id is added unconditionally, even when null or empty.
     */
    public static void getAdvisoryQuestions(String targetUserId, ResultCallback<AdvisoryBubbleList> callback) {
        if (PatchProxy.proxy(new Object[]{targetUserId, callback}, null, quickRedirect, true, 57352).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/im/home_page/questions/v1/");
        request.addHeader("target_user_id", targetUserId);
        request.setCacheable(false);
        request.execute(new AdvisoryBubbleListParser(), callback);
    }

    /**
     * Uncached record of a button click; the answer carries no data.
     */
    public static void addClickRecord(String buttonType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{buttonType, callback}, null, quickRedirect, true, 57355).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/addClickRecord/v1/");
        request.setCacheable(false);
        request.addHeader("button_type", buttonType);
        request.execute(new EmptyParser(), callback);
    }

    /**
     * Starts the relation, space-list and designer-tip requests back to back without waiting, so
     * their handlers may fire in any order; the combiner counts answers and decides when to
     * report.
     */
    public static void loadUserProfile(String as, String ts, String userId, String designerId, UserInfoCombiner combiner) {
        if (PatchProxy.proxy(new Object[]{as, ts, userId, designerId, combiner}, null, quickRedirect, true, 57374).isSupported) {
            return;
        }
        requestRelationUserInfo(as, ts, userId, new EmptyResultCallback<UserHomeDetail>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserHomeDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57338).isSupported) {
                    return;
                }
                // In these handlers, onStart forwards the result data while onSuccess and onError
                // forward null; each path still counts as one answer to the combiner.
                combiner.setUserInfo(result.isCancelled(), result.getData());
            }

            @Override
            public void onSuccess(ApiResult<UserHomeDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57337).isSupported) {
                    return;
                }
                // The fail flag must be set before setUserInfo, because setUserInfo triggers
                // dispatchIfReady, which checks the flag and reports onNoData at once.
                combiner.markNoData();
                combiner.setUserInfo(result.isCancelled(), (UserHomeDetail) null);
            }

            @Override
            public void onError(ApiResult<UserHomeDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57336).isSupported) {
                    return;
                }
                // Marks the error before counting the answer, so the following dispatch reports
                // onError without waiting for the other two requests.
                combiner.markError();
                combiner.setUserInfo(result.isCancelled(), (UserHomeDetail) null);
            }
        });

        // Space-list outcomes never set a fail flag; a null list still lets onLoaded run once all
        // three have answered.
        getSpaceList(userId, new EmptyResultCallback<SpaceList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<SpaceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57341).isSupported) {
                    return;
                }
                combiner.setSpaceList(result.isCancelled(), result.getData());
            }

            @Override
            public void onSuccess(ApiResult<SpaceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57340).isSupported) {
                    return;
                }
                combiner.setSpaceList(result.isCancelled(), (SpaceList) null);
            }

            @Override
            public void onError(ApiResult<SpaceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57339).isSupported) {
                    return;
                }
                combiner.setSpaceList(result.isCancelled(), (SpaceList) null);
            }
        });

        // The argument order here is userId, ts, as, which differs from the as, ts order used by
        // requestRelationUserInfo.
        DesignerApiRequests.loadDesignerTip(userId, ts, as, designerId, new ResultCallback<CommentData>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<CommentData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57344).isSupported) {
                    return;
                }
                // Designer-tip failures, like space-list ones, only null out this piece and never
                // stop the combined result.
                combiner.setOtherData(result.isCancelled(), result.getData());
            }

            @Override
            public void onSuccess(ApiResult<CommentData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57343).isSupported) {
                    return;
                }
                combiner.setOtherData(result.isCancelled(), (CommentData) null);
            }

            @Override
            public void onError(ApiResult<CommentData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57342).isSupported) {
                    return;
                }
                combiner.setOtherData(result.isCancelled(), (CommentData) null);
            }
        });
    }

    /**
     * Collects the answers of the three profile requests and reports once, either when a
     * request has failed or when all three have answered.
     */
    public static abstract class UserInfoCombiner {
        /**
         * Redirect hook consulted by PatchProxy in the synchronized setters and in
         * dispatchIfReady.
         */
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Last value given to each setter; each setter overwrites its own field.
         */
        private UserHomeDetail userInfo;
        private SpaceList spaceList;
        private CommentData otherData;
        // 0 = no failure, 1 = no data, 2 = error
        private int failState;
        /**
         * Number of setter calls so far; reaching 3 means all three requests have answered.
         */
        private int resultCount;
        /**
         * Sticky flag: once any answer reports cancellation it stays true.
         */
        private boolean cancelled;
        /**
         * Set once a report has been made so that later answers cannot trigger a second callback.
         */
        private volatile boolean dispatched;

        /**
         * Stores the relation result, records cancellation, counts one answer, then checks whether
         * a report is due.
         */
        synchronized void setUserInfo(boolean isCancelled, UserHomeDetail userHomeDetail) {
            if (PatchProxy.proxy(new Object[]{new Byte(isCancelled ? (byte) 1 : (byte) 0), userHomeDetail}, this, quickRedirect, false, 57345).isSupported) {
                return;
            }
            this.userInfo = userHomeDetail;
            // Equivalent to cancelled = cancelled || isCancelled, so a later uncancelled answer
            // cannot clear it.
            this.cancelled = !isCancelled ? this.cancelled : true;
            this.resultCount++;
            dispatchIfReady();
        }

        /**
         * Same steps as setUserInfo, for the space list.
         */
        synchronized void setSpaceList(boolean isCancelled, SpaceList spaceList) {
            if (PatchProxy.proxy(new Object[]{new Byte(isCancelled ? (byte) 1 : (byte) 0), spaceList}, this, quickRedirect, false, 57347).isSupported) {
                return;
            }
            this.spaceList = spaceList;
            this.cancelled = !isCancelled ? this.cancelled : true;
            this.resultCount++;
            dispatchIfReady();
        }

        /**
         * Same steps as setUserInfo, for the designer-tip data.
         */
        synchronized void setOtherData(boolean isCancelled, CommentData commentData) {
            if (PatchProxy.proxy(new Object[]{new Byte(isCancelled ? (byte) 1 : (byte) 0), commentData}, this, quickRedirect, false, 57348).isSupported) {
                return;
            }
            this.otherData = commentData;
            this.cancelled = !isCancelled ? this.cancelled : true;
            this.resultCount++;
            dispatchIfReady();
        }

        /**
         * Does not dispatch by itself; the report happens on the next setter call, which
         * loadUserProfile makes immediately afterwards.
         */
        void markNoData() {
            this.failState = 1;
        }

        /**
         * Like markNoData, this takes effect only when the next setter runs dispatchIfReady.
         */
        void markError() {
            this.failState = 2;
        }

        /**
         * Example: space list, then tip, then user info arriving with data raise resultCount to 1,
         * 2 and 3, and the third call reports onLoaded. If the relation request fails first,
         * markError plus setUserInfo report onError at count 1, and the two later answers return
         * early because dispatched is set.
         */
        synchronized void dispatchIfReady() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57346).isSupported) {
                return;
            }
            if (this.dispatched) {
                return;
            }
            // A fail flag wins over the count: the report happens on the first setter call after
            // the flag is set, however many answers are still pending.
            if (this.failState == 1) {
                onNoData();
                this.dispatched = true;
                return;
            }
            if (this.failState == 2) {
                onError();
                this.dispatched = true;
                return;
            }
            // Reports only when exactly three answers have arrived, so with no fail flag set the
            // first two setter calls never report.
            if (this.resultCount == 3) {
                if (this.userInfo != null) {
                    onLoaded(this.cancelled, this.userInfo, this.spaceList, this.otherData);
                } else {
                    onNoData();
                }
                this.dispatched = true;
            }
        }

        /**
         * Called at most once, and only when user info is present; spaceList and commentData may
         * be null when their requests returned nothing.
         */
        public abstract void onLoaded(boolean cancelled, UserHomeDetail userHomeDetail, SpaceList spaceList, CommentData commentData);

        /**
         * Called at most once, when relation data is missing or when its request reported no data.
         */
        public abstract void onNoData();

        /**
         * Called at most once, as soon as the relation request fails, even if other answers are
         * still pending.
         */
        public abstract void onError();
    }
}
