/*
 * Builds and sends the user-center network requests: each static method first returns early when
 * its PatchProxy call reports isSupported, then creates a NetworkRequest for a fixed path, adds
 * key/value pairs with addHeader (mostly only when the value is non-empty), and ends with execute,
 * whose parser decides the object handed to the ResultCallback. The paged calls share one pattern:
 * when offset is exactly "0" the URL gets the owner id appended and reset runs before copy and
 * execute. No state is shared between calls apart from the static changeQuickRedirect.
 */
package com.ss.android.homed.pm_usercenter.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.common.SignUtils;
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.feed.parser.AuthorFeedListParser;
import com.ss.android.homed.pm_usercenter.author.feed.parser.SimpleFeedListParser;
import com.ss.android.homed.pm_usercenter.bean.CommentPermission;
import com.ss.android.homed.pm_usercenter.bean.QuoteInfoSetResult;
import com.ss.android.homed.pm_usercenter.favorite.parser.ImageListParser;
import com.ss.android.homed.pm_usercenter.parser.BrandParser;
import com.ss.android.homed.pm_usercenter.parser.CommentPermissionParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;
import com.ss.android.homed.pm_usercenter.parser.QuoteBeanParser;
import com.ss.android.homed.pm_usercenter.parser.QuoteInfoSetParser;
import com.ss.android.homed.pm_usercenter.parser.ServiceCardParser;
import com.ss.android.homed.pm_usercenter.parser.TeamParser;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.WriteComment;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser.CommentParser;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser.StringParser;
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.PlantSeedData;
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.parser.PlantSeedParser;
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandInfo;
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteBean;
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberList;
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.BusinessCase;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser.BusinessCaseParser;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import java.util.List;

import kotlin.Pair;

/**
 * 作者页前景请求
 */
public class UserCenterApi {
    /**
     * Static and shared by every method of the class, each passing it to PatchProxy.proxy together
     * with its own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取评价列表
     */
    public static void getEvaluateList(String userId, String companyId, String count, String offset, String labelCode, String cityCode, String areaCode, ResultCallback<CommentBean> callback) {
        // When isSupported is true the request is never built and callback is not called from
        // here.
        if (PatchProxy.proxy(new Object[]{userId, companyId,count, offset, labelCode, cityCode, areaCode, callback}, null, changeQuickRedirect, true, 57270).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/evaluate/list/v1/");
        // evaluate_type is always "0"; the checks below leave out a blank user, company, offset,
        // count, city or area instead of sending it empty.
        request.addHeader("evaluate_type", "0");
        if (!TextUtils.isEmpty(userId)) {
            request.addHeader("evaluatee_user_id", userId);
        }
        if (!TextUtils.isEmpty(companyId)) {
            request.addHeader("company_id", companyId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }
        if (!TextUtils.isEmpty(labelCode)) {
            request.addHeader("label_code", labelCode);
        } else {
            // An empty or null labelCode falls back to "0", so label_code is sent on every call.
            request.addHeader("label_code", "0");
        }
        if (!TextUtils.isEmpty(cityCode)) {
            request.addHeader("city_code", cityCode);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            request.addHeader("area_code", areaCode);
        }
        // TextUtils.equals treats a null offset as unequal to "0", so only an explicit "0"
        // switches the URL; for companyId "42" it becomes
        // /homed/api/businessservice/evaluate/list/v1/42.
        if (TextUtils.equals("0", offset)) {//第一页数据缓存处理
            request.setUrl("/homed/api/businessservice/evaluate/list/v1/" + companyId);
            request.reset();
        }
        // setCacheable(true) runs for every page, whether or not the URL was switched above.
        request.setCacheable(true);
        request.copy();
        // This CommentParser is the homepage bean parser named in full, not the imported
        // write-comment CommentParser used by submitEvaluate.
        request.execute(new com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser.CommentParser(), callback);
    }

    //获取案例

    /**
     * 作品
     */
    public static void getProductList(String targetUserId, String count, String offset, ResultCallback<BusinessCase> callback) {
        if (PatchProxy.proxy(new Object[]{targetUserId, count, offset, callback}, null, changeQuickRedirect, true, 57273).isSupported) {
            return;
        }
        // target_user_id, offset and count are each left out when empty, as in the company calls
        // below.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/user/productlist/v2/");
        if (!TextUtils.isEmpty(targetUserId)) {
            request.addHeader("target_user_id", targetUserId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            // The first-page URL is keyed by targetUserId, e.g. target "7" gives
            // /homed/api/businessservice/user/productlist/v2/7; unlike getEvaluateList, no
            // setCacheable call is made.
            request.setUrl("/homed/api/businessservice/user/productlist/v2/" + targetUserId);
            request.reset();
        }
        request.copy();
        request.execute(new BusinessCaseParser(), callback);
    }

    /**
     * 获取公司服务下的案例数据
     */
    public static void getCompanyDesignCases(String companyId, String count, String offset, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{companyId, count, offset, callback}, null, changeQuickRedirect, true, 57280).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/user/companyDesignCase/v2/");
        if (!TextUtils.isEmpty(companyId)) {
            request.addHeader("company_id", companyId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            // For companyId "5", page "0" goes to /homed/api/business/user/companyDesignCase/v2/5,
            // while offset "20" keeps the base path and sends offset 20 as a pair.
            request.setUrl("/homed/api/business/user/companyDesignCase/v2/" + companyId);
            request.reset();
        }
        request.copy();
        // SimpleFeedListParser is shared with getCompanyDesignCasesV3, so both versions deliver an
        // ArticleFeedList.
        request.execute(new SimpleFeedListParser(), callback);
    }

    /**
     * Differs from getCompanyDesignCases only in the v3 path and the extra headerParams pairs.
     */
    public static void getCompanyDesignCasesV3(String companyId, List<Pair<String, String>> headerParams, String count, String offset, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{companyId, headerParams, count, offset, callback}, null, changeQuickRedirect, true, 57276).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/user/companyDesignCase/v3/");
        if (!TextUtils.isEmpty(companyId)) {
            request.addHeader("company_id", companyId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }
        // Extra pairs are added after company_id, offset and count, in list order, with getFirst
        // as key and getSecond as value and no emptiness check; a null list adds nothing.
        if (headerParams != null) {
            for (Pair<String, String> pair : headerParams) {
                request.addHeader(pair.getFirst(), pair.getSecond());
            }
        }
        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            request.setUrl("/homed/api/business/user/companyDesignCase/v3/" + companyId);
            request.reset();
        }
        request.copy();
        request.execute(new SimpleFeedListParser(), callback);
    }


    /**
     * 获取公司风采 (图片)
     */
    public static void getCompanyPictures(String companyId, String count, String offset, ResultCallback<ImageList> callback) {
        if (PatchProxy.proxy(new Object[]{companyId, count, offset, callback}, null, changeQuickRedirect, true, 57269).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/user/companyPicture/v1/");
        if (!TextUtils.isEmpty(companyId)) {
            request.addHeader("company_id", companyId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            request.setUrl("/homed/api/business/user/companyPicture/v1/" + companyId);
            request.reset();
        }
        request.copy();
        // The pictures are parsed into an ImageList rather than a feed list, unlike the other
        // company calls.
        request.execute(new ImageListParser(false), callback);
    }


    /**
     * 获取公司记录 (图文)
     */
    public static void getCompanyStories(String companyId, String articleType, String count, String offset, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{companyId, articleType, count, offset, callback}, null, changeQuickRedirect, true, 57265).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/user/companyStory/v1/");

        if (!TextUtils.isEmpty(companyId)) {
            request.addHeader("company_id", companyId);
        }
        if (!TextUtils.isEmpty(articleType)) {
            request.addHeader("article_type", articleType);
        }

        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }
        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            // The first-page URL carries companyId but not articleType, so first pages of two
            // article types for one company share the same URL.
            request.setUrl("/homed/api/business/user/companyStory/v1/" + companyId);
            request.reset();
        }

        request.copy();
        request.execute(new AuthorFeedListParser(), callback);
    }

    public static void getEvaluateDemoPics(ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 57279).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/evaluate/demopics/v1/");
        request.addHeader("evaluate_type", "0");

        // No paging here: the URL is always the path plus "0", reset runs every time, and caching
        // is switched off after copy, just before execute.
        request.setUrl("/homed/api/businessservice/evaluate/demopics/v1/" + "0");
        request.reset();
        request.copy();
        request.setCacheable(false);
        // StringParser hands the callback a String rather than a bean.
        request.execute(new StringParser(), callback);
    }

    public static void submitEvaluate(WriteComment writeComment, ResultCallback<CommentEvaluate> callback) {
        if (PatchProxy.proxy(new Object[]{writeComment, callback}, null, changeQuickRedirect, true, 57266).isSupported) {
            return;
        }

        // A null writeComment ends the call without ever invoking callback, so callers waiting on
        // it get no response.
        if (writeComment == null) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/evaluate/submit/v2/");

        // build runs before any pair is added here, whereas setQuoteInfo and deleteCompanyStory
        // call it after adding theirs.
        request.build();
        request.setCacheable(true);
        request.addHeader("evaluate_type", "0");

        request.addHeader("sign_status", String.valueOf(writeComment.getSignedStatus()));
        // getCommentText, getHouseArea and getDecorationPrice must not return null since trim is
        // called on them; the trimmed text only decides inclusion, so "  nice " is sent untrimmed
        // while "   " is skipped.
        if (!TextUtils.isEmpty(writeComment.getCommentText().trim())) {
            request.addHeader("evaluate_content", writeComment.getCommentText());
        }

        if (!TextUtils.isEmpty(writeComment.getHouseArea().trim())) {
            request.addHeader("room_area", writeComment.getHouseArea());
        }

        // All four scores are always sent, each as String.valueOf of its getter.
        request.addHeader("total_score", String.valueOf(writeComment.getScore()));

        request.addHeader("work_score", String.valueOf(writeComment.getScoreSG()));
        request.addHeader("service_score", String.valueOf(writeComment.getScoreFW()));
        request.addHeader("design_score", String.valueOf(writeComment.getScoreSJ()));

        // The photo list is null-checked and joined with joinList; the contract list below has no
        // null check, so getContractImageList must not return null.
        if (writeComment.getCommentImageList() != null && writeComment.getCommentImageList().size() > 0) {
            request.addHeader("evaluate_pics", writeComment.joinList(writeComment.getCommentImageList()));
        }

        if (!TextUtils.isEmpty(writeComment.getDecorationPrice().trim())) {
            request.addHeader("decorate_price", writeComment.getDecorationPrice());
        }


        if (!TextUtils.isEmpty(writeComment.getCompanyId())) {
            request.addHeader("company_id", writeComment.getCompanyId());
        }
        if (!TextUtils.isEmpty(writeComment.getUserId())) {
            request.addHeader("evaluatee_user_id", writeComment.getUserId());
        }

        // -1 marks an unset decoration method or house type, e.g. house type -1 leaves house_type
        // out while 0 is sent as "0".
        if (writeComment.getDecorationMethod() != -1) {
            request.addHeader("decorate_type", String.valueOf(writeComment.getDecorationMethod()));
        }
        if (writeComment.getHouseType() != -1) {
            request.addHeader("house_type", String.valueOf(writeComment.getHouseType()));
        }

        if (writeComment.getContractImageList().size() > 0) {
            request.addHeader("contract_pics", writeComment.joinList(writeComment.getContractImageList()));
        }

        // With a house city set, all four city and area fields are added, each straight from its
        // getter with no emptiness check.
        if (writeComment.getHouseCity() != null) {
            request.addHeader("city_code", writeComment.getHouseCity().getCityCode());
            request.addHeader("city_name", writeComment.getHouseCity().getCityName());
            request.addHeader("area_code", writeComment.getHouseCity().getAreaCode());
            request.addHeader("area_name", writeComment.getHouseCity().getAreaName());
        }
        request.execute(new CommentParser(), callback);
    }


    /**
     * Package-private, so only classes in this package can call it; an empty groupId still sends
     * the request, just without group_id, and EmptyParser yields the Void result.
     */
    static void deleteCompanyStory(String groupId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, callback}, null, changeQuickRedirect, true, 57275).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/user/deleteCompanyStory/v1/");

        if (!TextUtils.isEmpty(groupId)) {
            request.addHeader("group_id", groupId);
        }

        request.build();
        request.execute(new EmptyParser(), callback);
    }

    public static void getEvaluateEntrance(String companyId, ResultCallback<CommentPermission> callback) {
        if (PatchProxy.proxy(new Object[]{companyId, callback}, null, changeQuickRedirect, true, 57271).isSupported) {
            return;
        }
        // An empty or null companyId returns before any request is built, and callback is never
        // called.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/evaluate/entrance/v1/");
        request.addHeader("evaluate_type", "0");
        request.addHeader("company_id", companyId);
        // Caching is off, yet the URL is still keyed by company, e.g. companyId "9" gives
        // /homed/api/businessservice/evaluate/entrance/v1/9.
        request.setCacheable(false);
        request.setUrl("/homed/api/businessservice/evaluate/entrance/v1/" + companyId);
        request.reset();
        request.execute(new CommentPermissionParser(), callback);
    }

    /**
     * 获取品牌商家信息
     */
    public static void getBrandBusinessPage(String userId, String from, String fromUrl, String amapAreaCode, String geoNameId, ResultCallback<BrandInfo> callback) {
        if (PatchProxy.proxy(new Object[]{userId, from, fromUrl, amapAreaCode, geoNameId, callback}, null, changeQuickRedirect, true, 57274).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/brandbusiness/page/v2/");

        if (!TextUtils.isEmpty(userId)) {
            request.addHeader("target_user_id", userId);
        }
        // as_id is sent only when both from and fromUrl are non-empty; SignUtils.sign takes
        // fromUrl first and from second, so keep that argument order.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(fromUrl)) {
            request.addHeader("as_id", SignUtils.sign(fromUrl, from));
        }
        if (!TextUtils.isEmpty(amapAreaCode)) {
            request.addHeader("amap_area_code", amapAreaCode);
        } else {
            // amap_area_code falls back to "0", so it is always present, while geoname_id is
            // simply left out when empty.
            request.addHeader("amap_area_code", "0");
        }
        if (!TextUtils.isEmpty(geoNameId)) {
            request.addHeader("geoname_id", geoNameId);
        }

        request.setCacheable(false);
        // The URL is always switched to the path plus userId, even when userId is empty, and no
        // copy step precedes execute.
        request.setUrl("/homed/api/user/brandbusiness/page/v2/" + userId);
        request.reset();
        request.execute(new BrandParser(), callback);
    }

    /**
     * 获取种草数据
     */
    public static void getPlantSeedList(String targetId, String count, String offset, ResultCallback<PlantSeedData> callback) {
        if (PatchProxy.proxy(new Object[]{targetId, count, offset, callback}, null, changeQuickRedirect, true, 57267).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/brandbusiness/plantseed/list/v1/");

        if (!TextUtils.isEmpty(targetId)) {
            request.addHeader("target_user_id", targetId);
        }
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (TextUtils.equals("0", offset)) {//仅第一页缓存处理
            request.setUrl("/homed/api/web/brandbusiness/plantseed/list/v1/" + targetId);
            request.reset();
        }
        // Unlike the company calls, caching is disabled even though the first page still gets its
        // own URL keyed by targetId.
        request.setCacheable(false);
        request.copy();
        request.execute(new PlantSeedParser(), callback);
    }

    public static void getActivityPopup(String targetId, ResultCallback<ActivityCardInfo> callback) {

        if (PatchProxy.proxy(new Object[]{targetId, callback}, null, changeQuickRedirect, true, 57281).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/card/activity/popup/v1/");
        // targetId is added without an emptiness check and the URL is never switched, so the
        // request always goes to the base path.
        request.addHeader("target_user_id" , targetId);
        request.execute(new ServiceCardParser(), callback);
    }

    /**
     * 获取报价体系信息
     */
    public static void getQuoteInfo(String targetUserId, ResultCallback<QuoteBean> callback) {

        if (PatchProxy.proxy(new Object[]{targetUserId, callback}, null, changeQuickRedirect, true, 57277).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/quote/info/v1/");
        // As in getActivityPopup, the target id is sent as given, with no check, URL change or
        // caching call.
        request.addHeader("target_user_id", targetUserId);
        request.execute(new QuoteBeanParser(), callback);
    }

    public static void getDesignTeamList(String from, String target_user_id, String sku_id, ResultCallback<TeamMemberList> callback) {
        if (PatchProxy.proxy(new Object[]{from, target_user_id, sku_id, callback}, null, changeQuickRedirect, true, 57272).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/organization/design_team/list/v1/");

        // from must be non-null because equals is called on it; "sku" sends sku_id, any other
        // value sends target_user_id, and from itself is always added.
        if (from.equals("sku")) {
            request.addHeader("sku_id", sku_id);
        } else {
            request.addHeader("target_user_id", target_user_id);
        }
        request.addHeader("from", from);
        request.execute(new TeamParser(), callback);
    }

    public static void setQuoteInfo(String targetUserId, String houseLevel, int houseArea, boolean hasJumpUrl, ResultCallback<QuoteInfoSetResult> callback) {
        // hasJumpUrl is boxed as a Byte 1 or 0 only for PatchProxy; the request below carries it
        // as "true" or "false".
        if (PatchProxy.proxy(new Object[]{targetUserId, houseLevel, houseArea, new Byte(hasJumpUrl ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 57278).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/quote/info/set/v1/");
        request.addHeader("target_user_id", targetUserId);
        request.addHeader("house_level", houseLevel);
        // houseArea goes out as its decimal text, e.g. 120 becomes "120", and every value in this
        // method is sent without emptiness checks.
        request.addHeader("house_area", String.valueOf(houseArea));
        request.addHeader("has_jump_url", String.valueOf(hasJumpUrl));
        request.build();
        request.execute(new QuoteInfoSetParser(), callback);
    }
}
