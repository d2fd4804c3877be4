/*
 * Builds and sends the designer-profile network requests of the user center. Each static loader
 * creates a NetworkRequest from a path, adds parameters with addHeader (most only when non-empty)
 * and executes it with a parser that hands the parsed bean to a ResultCallback.
 * loadDesignerProfile starts up to seven of these lookups at once (info, articles, evaluations, 3D
 * cases, pictures, related designer list and company) and routes every callback into one
 * DesignerProfileCallback. That object counts deliveries under its lock, ORs their flags together
 * and, on the seventh, merges the parts into one HomepageItem and reports through onResult or
 * onNoData. Every method first calls PatchProxy and returns at once when the call is reported as
 * supported.
 */
package com.ss.android.homed.pm_usercenter.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.common.SignUtils;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.feed.parser.ArticleFeedListParser;
import com.ss.android.homed.pm_usercenter.author.feed.parser.AuthorFeedListSimpleParser;
import com.ss.android.homed.pm_usercenter.bean.CommentPermission;
import com.ss.android.homed.pm_usercenter.bean.OwnCompany;
import com.ss.android.homed.pm_usercenter.favorite.parser.ImageListParser;
import com.ss.android.homed.pm_usercenter.parser.CommentPermissionParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;
import com.ss.android.homed.pm_usercenter.parser.OwnCompanyParser;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.WriteComment;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser.CommentParser;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser.StringParser;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.HomepageItem;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser.DesignerParser;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser.ThreeDCaseParser;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class DesignerApi {
    /**
     * Handed to every PatchProxy check in this class's static methods.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-private delete of one story; an empty groupId still sends the request, just without
     * group_id. The callback's type is Void, so it receives no parsed data.
     */
    static void deleteDesignerStory(String groupId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, callback}, null, quickRedirect, true, 57325).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/user/deleteDesignerStory/v1/");
        if (!TextUtils.isEmpty(groupId)) {
            newRequest.addHeader("group_id", groupId);
        }
        newRequest.build();
        newRequest.execute(new EmptyParser(), callback);
    }

    /**
     * Fetches the demo pictures for evaluate_type 1 as a raw string through StringParser, with
     * caching turned off; the URL is replaced by the base path with "1" appended.
     */
    public static void loadDemoPictures(ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 57322).isSupported) {
            return;
        }

        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/businessservice/evaluate/demopics/v1/");
        newRequest.addHeader("evaluate_type", "1");
        newRequest.setUrl("/homed/api/businessservice/evaluate/demopics/v1/1");
        newRequest.reset();
        newRequest.copy();
        newRequest.setCacheable(false);
        newRequest.execute(new StringParser(), callback);
    }

    /**
     * Loads the evaluation entrance state, parsed into CommentPermission, for the given user. An
     * empty userId returns before any request is built, so the callback is never called in that
     * case and callers must not wait on it.
     */
    public static void loadCommentPermission(String userId, ResultCallback<CommentPermission> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, quickRedirect, true, 57321).isSupported || TextUtils.isEmpty(userId)) {
            return;
        }

        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/businessservice/evaluate/entrance/v1/");
        newRequest.addHeader("evaluate_type", "1");
        newRequest.addHeader("evaluatee_user_id", userId);
        newRequest.setCacheable(false);
        // The per-user URL is set after both headers and after caching is turned off.
        newRequest.setUrl("/homed/api/businessservice/evaluate/entrance/v1/" + userId);
        newRequest.reset();
        newRequest.execute(new CommentPermissionParser(), callback);
    }

    /**
     * Starts all profile lookups one after another without waiting, so their callbacks may arrive
     * in any order and on any thread. Each anonymous callback only forwards its cancelled flag and
     * its data into the matching DesignerProfileCallback setter, which decides when all parts are
     * in. The same offset goes to every paged list; signKey and signContent are used only by the
     * designer-list and company lookups.
     */
    public static void loadDesignerProfile(String userId, String offset, String cityCode, String areaCode, String sourceType, String signKey, String signContent, DesignerProfileCallback callback) {
        if (PatchProxy.proxy(new Object[]{userId, offset, cityCode, areaCode, sourceType, signKey, signContent, callback}, null, quickRedirect, true, 57318).isSupported) {
            return;
        }
        // Designer info has no paging; its HomepageItem becomes the base object the other parts
        // are merged into.
        loadDesignerInfo(userId, new ResultCallback<HomepageItem>() {
            @Override
            public void onStart(ApiResult<HomepageItem> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57289).isSupported) {
                    return;
                }
                // The result's cancelled flag fills the setter's cached argument.
                callback.setDesignerInfo(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<HomepageItem> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57288).isSupported) {
                    return;
                }
                callback.setDesignerInfo(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onError(ApiResult<HomepageItem> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57287).isSupported) {
                    return;
                }
                callback.setDesignerInfo(apiResult.isCancelled(), apiResult.getData());
            }
        });
        // The count is empty here, so loadDesignerArticles sends no count parameter.
        loadDesignerArticles(userId, "", offset, new ResultCallback<ArticleFeedList>() {
            @Override
            public void onStart(ApiResult<ArticleFeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57292).isSupported) {
                    return;
                }
                callback.setArticles(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<ArticleFeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57291).isSupported) {
                    return;
                }
                callback.setArticles(apiResult.isCancelled(), (ArticleFeedList) null);
            }

            @Override
            public void onError(ApiResult<ArticleFeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57290).isSupported) {
                    return;
                }
                callback.setArticles(apiResult.isCancelled(), (ArticleFeedList) null);
            }
        });
        // Empty count and label code: no count parameter is sent and label_code falls back to "0"
        // inside loadEvaluationList.
        loadEvaluationList(userId, "", offset, "", cityCode, areaCode, new ResultCallback<CommentBean>() {
            @Override
            public void onStart(ApiResult<CommentBean> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57295).isSupported) {
                    return;
                }
                callback.setComments(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<CommentBean> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57294).isSupported) {
                    return;
                }
                callback.setComments(apiResult.isCancelled(), (CommentBean) null);
            }

            @Override
            public void onError(ApiResult<CommentBean> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57293).isSupported) {
                    return;
                }
                callback.setComments(apiResult.isCancelled(), (CommentBean) null);
            }
        });
        // Asks for 3D cases with count "4".
        loadDesignerCases(userId, "4", offset, new ResultCallback<ThreeDCase>() {
            @Override
            public void onStart(ApiResult<ThreeDCase> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57298).isSupported) {
                    return;
                }
                callback.setThreeDCase(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<ThreeDCase> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57297).isSupported) {
                    return;
                }
                callback.setThreeDCase(apiResult.isCancelled(), (ThreeDCase) null);
            }

            @Override
            public void onError(ApiResult<ThreeDCase> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57296).isSupported) {
                    return;
                }
                callback.setThreeDCase(apiResult.isCancelled(), (ThreeDCase) null);
            }
        });
        // Asks for pictures with count "10".
        loadDesignerPictures(userId, "10", offset, new ResultCallback<ImageList>() {
            @Override
            public void onStart(ApiResult<ImageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57301).isSupported) {
                    return;
                }
                callback.setImageList(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<ImageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57300).isSupported) {
                    return;
                }
                callback.setImageList(apiResult.isCancelled(), (ImageList) null);
            }

            @Override
            public void onError(ApiResult<ImageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57299).isSupported) {
                    return;
                }
                callback.setImageList(apiResult.isCancelled(), (ImageList) null);
            }
        });
        // The related designer list is requested only for source types CommentData accepts,
        // starting at offset "0" with count "30".
        if (CommentData.isSupported(sourceType)) {
            DesignerApiRequests.loadDesignerList(sourceType, userId, signKey, signContent, cityCode, "0", "30", new ResultCallback<DesignerList>() {
                @Override
                public void onStart(ApiResult<DesignerList> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57304).isSupported) {
                        return;
                    }
                    callback.setExtraInfo(apiResult.isCancelled(), apiResult.getData());
                }

                @Override
                public void onSuccess(ApiResult<DesignerList> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57303).isSupported) {
                        return;
                    }
                    callback.setExtraInfo(apiResult.isCancelled(), (DesignerList) null);
                }

                @Override
                public void onError(ApiResult<DesignerList> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57302).isSupported) {
                        return;
                    }
                    callback.setExtraInfo(apiResult.isCancelled(), (DesignerList) null);
                }
            });
        } else {
            // Unsupported source types still fill the extra-info slot at once, with flag false and
            // null data, so the seven-result count in DesignerProfileCallback can be reached
            // without that request.
            callback.setExtraInfo(false, (DesignerList) null);
        }
        // The company lookup receives the sign key and content, which loadDesignerCompany turns
        // into a signature when both are non-empty.
        loadDesignerCompany(userId, signKey, signContent, new ResultCallback<OwnCompany>() {
            @Override
            public void onStart(ApiResult<OwnCompany> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57307).isSupported) {
                    return;
                }
                callback.setOwnCompany(apiResult.isCancelled(), apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<OwnCompany> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57306).isSupported) {
                    return;
                }
                callback.setOwnCompany(apiResult.isCancelled(), (OwnCompany) null);
            }

            @Override
            public void onError(ApiResult<OwnCompany> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 57305).isSupported) {
                    return;
                }
                callback.setOwnCompany(apiResult.isCancelled(), (OwnCompany) null);
            }
        });
    }

    /**
     * Posts an evaluation form with evaluate_type 1. A null writeComment returns without calling
     * the callback. Text fields are checked after trim() but the untrimmed value is what is sent,
     * e.g. "  nice " passes the check and goes out as "  nice ", while "   " is left out.
     */
    public static void submitEvaluation(WriteComment writeComment, ResultCallback<CommentEvaluate> callback) {
        if (PatchProxy.proxy(new Object[]{writeComment, callback}, null, quickRedirect, true, 57316).isSupported || writeComment == null) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/businessservice/evaluate/submit/v2/");
        newRequest.build();
        newRequest.setCacheable(true);
        newRequest.addHeader("evaluate_type", "1");
        newRequest.addHeader("sign_status", String.valueOf(writeComment.getSignedStatus()));
        if (!TextUtils.isEmpty(writeComment.getCommentText().trim())) {
            newRequest.addHeader("evaluate_content", writeComment.getCommentText());
        }
        if (!TextUtils.isEmpty(writeComment.getHouseArea().trim())) {
            newRequest.addHeader("room_area", writeComment.getHouseArea());
        }
        // The four scores are always sent, even when zero, unlike the optional fields around them.
        newRequest.addHeader("total_score", String.valueOf(writeComment.getScore()));
        newRequest.addHeader("work_score", String.valueOf(writeComment.getScoreSG()));
        newRequest.addHeader("service_score", String.valueOf(writeComment.getScoreFW()));
        newRequest.addHeader("design_score", String.valueOf(writeComment.getScoreSJ()));
        // The image list goes out as one string built by joinList; a null or empty list sends no
        // evaluate_pics.
        if (writeComment.getCommentImageList() != null && writeComment.getCommentImageList().size() > 0) {
            newRequest.addHeader("evaluate_pics", writeComment.joinList(writeComment.getCommentImageList()));
        }
        if (!TextUtils.isEmpty(writeComment.getDecorationPrice().trim())) {
            newRequest.addHeader("design_price", writeComment.getDecorationPrice());
        }
        if (!TextUtils.isEmpty(writeComment.getUserId())) {
            newRequest.addHeader("evaluatee_user_id", writeComment.getUserId());
        }
        // -1 leaves decorate_type out; any other value, including 0, is sent as its decimal
        // string.
        if (writeComment.getDecorationMethod() != -1) {
            newRequest.addHeader("decorate_type", String.valueOf(writeComment.getDecorationMethod()));
        }
        // The same -1 rule applies to house_type.
        if (writeComment.getHouseType() != -1) {
            newRequest.addHeader("house_type", String.valueOf(writeComment.getHouseType()));
        }
        if (writeComment.getContractImageList().size() > 0) {
            newRequest.addHeader("voucher_pics", writeComment.joinList(writeComment.getContractImageList()));
        }
        // The four city and area fields are sent together or not at all, depending only on whether
        // a house city is set.
        if (writeComment.getHouseCity() != null) {
            newRequest.addHeader("city_code", writeComment.getHouseCity().getCityCode());
            newRequest.addHeader("city_name", writeComment.getHouseCity().getCityName());
            newRequest.addHeader("area_code", writeComment.getHouseCity().getAreaCode());
            newRequest.addHeader("area_name", writeComment.getHouseCity().getAreaName());
        }
        newRequest.execute(new CommentParser(), callback);
    }

    /**
     * Loads one page of a user's articles. userId, offset and count are each sent only when
     * non-empty. Only when offset equals "0" exactly is the URL replaced by the base path plus the
     * user id and reset; for example offset "0" gives ".../designerArticle/v1/" followed by the
     * id, while offset "20", an empty offset or null keeps the base path.
     */
    public static void loadDesignerArticles(String userId, String count, String offset, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, count, offset, callback}, null, quickRedirect, true, 57320).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/user/designerArticle/v1/");
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("target_user_id", userId);
        }
        if (!TextUtils.isEmpty(offset)) {
            newRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            newRequest.addHeader("count", count);
        }
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("/homed/api/pgc/user/designerArticle/v1/" + userId);
            newRequest.reset();
        }
        newRequest.copy();
        // AuthorFeedListSimpleParser turns the response into the ArticleFeedList for the callback.
        newRequest.execute(new AuthorFeedListSimpleParser(), callback);
    }

    /**
     * Same parameter and first-page rules as loadDesignerArticles, but for stories, and parsed
     * with ArticleFeedListParser instead of AuthorFeedListSimpleParser.
     */
    public static void loadDesignerStories(String userId, String count, String offset, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, count, offset, callback}, null, quickRedirect, true, 57323).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/user/designerStory/v1/");
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("target_user_id", userId);
        }
        if (!TextUtils.isEmpty(offset)) {
            newRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            newRequest.addHeader("count", count);
        }
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("/homed/api/pgc/user/designerStory/v1/" + userId);
            newRequest.reset();
        }
        newRequest.copy();
        newRequest.execute(new ArticleFeedListParser(), callback);
    }

    /**
     * Same parameter and offset "0" rules as loadDesignerArticles, with the response parsed by
     * ThreeDCaseParser into a ThreeDCase.
     */
    public static void loadDesignerCases(String userId, String count, String offset, ResultCallback<ThreeDCase> callback) {
        if (PatchProxy.proxy(new Object[]{userId, count, offset, callback}, null, quickRedirect, true, 57317).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("");
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("target_user_id", userId);
        }
        if (!TextUtils.isEmpty(offset)) {
            newRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            newRequest.addHeader("count", count);
        }
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("" + userId);
            newRequest.reset();
        }
        newRequest.copy();
        newRequest.execute(new ThreeDCaseParser(), callback);
    }

    /**
     * Same parameter and offset "0" rules as loadDesignerArticles, with the response parsed into
     * an ImageList.
     */
    public static void loadDesignerPictures(String userId, String count, String offset, ResultCallback<ImageList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, count, offset, callback}, null, quickRedirect, true, 57326).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/user/designerPicture/v1/");
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("target_user_id", userId);
        }
        if (!TextUtils.isEmpty(offset)) {
            newRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            newRequest.addHeader("count", count);
        }
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("/homed/api/pgc/user/designerPicture/v1/" + userId);
            newRequest.reset();
        }
        newRequest.copy();
        newRequest.execute(new ImageListParser(false), callback);
    }

    /**
     * Loads one page of evaluations for a user. evaluate_type is fixed at 1 and label_code is
     * always present, "0" when none is given; userId, offset, count, cityCode and areaCode are
     * added only when non-empty.
     */
    public static void loadEvaluationList(String userId, String count, String offset, String labelCode, String cityCode, String areaCode, ResultCallback<CommentBean> callback) {
        if (PatchProxy.proxy(new Object[]{userId, count, offset, labelCode, cityCode, areaCode, callback}, null, quickRedirect, true, 57319).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/businessservice/evaluate/list/v1/");
        newRequest.addHeader("evaluate_type", "1");
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("evaluatee_user_id", userId);
        }
        if (!TextUtils.isEmpty(offset)) {
            newRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            newRequest.addHeader("count", count);
        }
        if (!TextUtils.isEmpty(labelCode)) {
            newRequest.addHeader("label_code", labelCode);
        } else {
            newRequest.addHeader("label_code", "0");
        }
        if (!TextUtils.isEmpty(cityCode)) {
            newRequest.addHeader("city_code", cityCode);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            newRequest.addHeader("area_code", areaCode);
        }
        // As in the other list loaders, only offset "0" switches to the per-user URL.
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("/homed/api/businessservice/evaluate/list/v1/" + userId);
            newRequest.reset();
        }
        // Caching is turned on after the URL decision, for first and later pages alike.
        newRequest.setCacheable(true);
        newRequest.copy();
        newRequest.execute(new com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser.CommentParser(), callback);
    }

    /**
     * Private, and in this class only loadDesignerProfile calls it. It has no paging and no
     * per-user URL; caching is off and DesignerParser builds the HomepageItem.
     */
    private static void loadDesignerInfo(String userId, ResultCallback<HomepageItem> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, quickRedirect, true, 57327).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/user/designerInfo/v1/");
        newRequest.setCacheable(false);
        if (!TextUtils.isEmpty(userId)) {
            newRequest.addHeader("target_user_id", userId);
        }
        newRequest.copy();
        newRequest.execute(new DesignerParser(), callback);
    }

    /**
     * Returns before any request when userId is empty, without calling the callback. A value from
     * SignUtils.sign(signContent, signKey) is added only when both key and content are non-empty;
     * caching is off and the URL carries the user id.
     */
    public static void loadDesignerCompany(String userId, String signKey, String signContent, ResultCallback<OwnCompany> callback) {
        if (PatchProxy.proxy(new Object[]{userId, signKey, signContent, callback}, null, quickRedirect, true, 57324).isSupported || TextUtils.isEmpty(userId)) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/business/user/designer_company/v1/");
        newRequest.addHeader("target_user_id", userId);
        if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signContent)) {
            newRequest.addHeader("", SignUtils.sign(signContent, signKey));
        }
        newRequest.setCacheable(false);
        newRequest.setUrl("/homed/api/business/user/designer_company/v1/" + userId);
        newRequest.reset();
        newRequest.execute(new OwnCompanyParser(), callback);
    }

    /**
     * Collects the parts of a designer profile from concurrent callbacks and reports them through
     * one of its abstract methods. The setters are package-private, so only code in this package,
     * such as loadDesignerProfile, feeds them; subclasses only implement onResult, onNoData and
     * onFail.
     */
    public static abstract class DesignerProfileCallback {
        public static ChangeQuickRedirect quickRedirect;
        private ArticleFeedList articles;
        private CommentBean comments;
        private HomepageItem designerInfo;
        private DesignerList extraInfo;
        /**
         * Becomes true once any part arrives with its flag set and never returns to false.
         */
        private boolean fromCache;
        /**
         * Set after a report; volatile and also written under the lock, so later deliveries see it
         * and stop in tryComplete.
         */
        private volatile boolean isFinished;
        /**
         * Read in tryComplete before the count: 1 reports no data, 2 reports failure, any other
         * value waits for seven results.
         */
        private int mode;
        private OwnCompany ownCompany;
        private ImageList pictureList;
        /**
         * Incremented once per setter call, whatever data the call carries.
         */
        private int resultCount;
        private ThreeDCase threeDCase;

        public abstract void onFail();

        public abstract void onNoData();

        public abstract void onResult(boolean fromCache, HomepageItem homepageBean, ArticleFeedList backendFeeds, ImageList imageList);

        /**
         * Every setter follows the same steps under the object's lock: OR the flag into fromCache,
         * store its part (replacing an earlier value), count the call and try to complete.
         * Example: flags false, true, false over three calls leave fromCache true and resultCount
         * 3.
         */
        synchronized void setDesignerInfo(boolean cached, HomepageItem homepageBean) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), homepageBean}, this, quickRedirect, false, 57309).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.designerInfo = homepageBean;
            this.resultCount++;
            tryComplete();
        }

        /**
         * Same steps as setDesignerInfo, for the article list that onResult receives separately.
         */
        synchronized void setArticles(boolean cached, ArticleFeedList backendFeeds) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), backendFeeds}, this, quickRedirect, false, 57310).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.articles = backendFeeds;
            this.resultCount++;
            tryComplete();
        }

        synchronized void setThreeDCase(boolean cached, ThreeDCase caseBean) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), caseBean}, this, quickRedirect, false, 57315).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.threeDCase = caseBean;
            this.resultCount++;
            tryComplete();
        }

        /**
         * Same steps, for the picture list that onResult receives separately rather than inside
         * the item.
         */
        synchronized void setImageList(boolean cached, ImageList imageList) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), imageList}, this, quickRedirect, false, 57312).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.pictureList = imageList;
            this.resultCount++;
            tryComplete();
        }

        synchronized void setComments(boolean cached, CommentBean commentBean) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), commentBean}, this, quickRedirect, false, 57313).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.comments = commentBean;
            this.resultCount++;
            tryComplete();
        }

        /**
         * Same steps, for the related designer list; loadDesignerProfile also calls this directly
         * when the source type is not supported.
         */
        synchronized void setExtraInfo(boolean cached, DesignerList designerList) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), designerList}, this, quickRedirect, false, 57308).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.extraInfo = designerList;
            this.resultCount++;
            tryComplete();
        }

        synchronized void setOwnCompany(boolean cached, OwnCompany ownCompany) {
            if (PatchProxy.proxy(new Object[]{new Byte(cached ? (byte) 1 : (byte) 0), ownCompany}, this, quickRedirect, false, 57314).isSupported) {
                return;
            }
            this.fromCache = cached || this.fromCache;
            this.ownCompany = ownCompany;
            this.resultCount++;
            tryComplete();
        }

        // Reports once all seven profile requests have delivered a result.
        synchronized void tryComplete() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57311).isSupported) {
                return;
            }
            // Stops any further reporting once a result has been delivered.
            if (this.isFinished) {
                return;
            }
            // The mode checks come before the count, so a mode of 1 or 2 reports on the very first
            // delivery, however many parts are in.
            if (this.mode == 1) {
                onNoData();
                this.isFinished = true;
                return;
            } else if (this.mode == 2) {
                onFail();
                this.isFinished = true;
                return;
            } else {
                // An equality test that runs on every delivery; the call that brings the count to
                // seven triggers the report.
                if (this.resultCount == 7) {
                    // All seven parts null means there is nothing to show, so onNoData is called
                    // instead of onResult.
                    if (this.articles == null && this.threeDCase == null && this.pictureList == null && this.designerInfo == null && this.comments == null && this.extraInfo == null && this.ownCompany == null) {
                        onNoData();
                    } else {
                        // When only other parts exist, an empty HomepageItem built from six nulls
                        // becomes the holder they are merged into.
                        if (this.designerInfo == null) {
                            this.designerInfo = new HomepageItem(null, null, null, null, null, null);
                        }
                        // Only non-null parts are set on the item; comments, 3D cases, the
                        // designer list and the company are merged this way.
                        if (this.comments != null) {
                            this.designerInfo.setCommentBean(this.comments);
                        }
                        if (this.threeDCase != null) {
                            this.designerInfo.setThreeDCase(this.threeDCase);
                        }
                        if (this.extraInfo != null) {
                            this.designerInfo.setDesignerList(this.extraInfo);
                        }
                        if (this.ownCompany != null) {
                            this.designerInfo.setOwnCompany(this.ownCompany);
                        }
                        // Articles and pictures are not merged into the item; they go to onResult
                        // as separate arguments, together with the combined cache flag.
                        onResult(this.fromCache, this.designerInfo, this.articles, this.pictureList);
                    }
                    // Marked finished after either outcome, so this branch reports at most once.
                    this.isFinished = true;
                }
            }
        }
    }
}
