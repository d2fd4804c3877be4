/*
 * Builds a LevelAwardList from the root JSON of a paged award-card response. The total, a string
 * offset and has_more go on the list, and each entry of the card array becomes a LevelAward.
 * Control runs from parseData to parse to parseBody, then to parseAward once per card. Each of
 * these steps first hands the call to PatchProxy and returns its result when supported. Cards that
 * come back null are skipped, so the list may hold fewer items than the array.
 */
package com.ss.android.homed.pm_usercenter.authortask.level;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelAwardList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 等级奖励列表解析
 */
public class LevelAwardListParser extends ResponseParser {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the untyped ResponseParser override; parse returns the same result already typed as
     * LevelAwardList.
     */
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parse(data);
    }

    /**
     * @param data 根数据
     * @return 等级奖励列表
     */
    public LevelAwardList parse(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51848);
        if (proxyResult.isSupported) {
            return (LevelAwardList) proxyResult.result;
        }
        return parseBody(data);
    }

    /**
     * 解析等级奖励列表
     * @param data 根节点json
     * @return 等级奖励列表
     */
    private LevelAwardList parseBody(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51846);
        if (proxyResult.isSupported) {
            return (LevelAwardList) proxyResult.result;
        }
        JSONObject awardJson;
        LevelAwardList result = null;
        if (data != null) {
            int total = getInt(data, "total");
            // The offset is read and stored as a String, unlike the integer offset read by the
            // task list parser.
            String offset = getString(data, "offset");
            boolean hasMore = getBoolean(data, "has_more");

            JSONArray cardList = getJsonArray(data, "card");

            // The list is created before the cards are read. A null or zero-length card array
            // therefore still yields a non-null list that carries total, offset and hasMore but
            // holds no awards.
            result = new LevelAwardList();
            result.setTotalNumber(total);
            result.setHasMore(hasMore);
            result.setOffset(offset);

            //解析礼包卡片列表
            if (cardList != null && cardList.length() > 0) {
                // Cards are added in array order. Example: in a card array of three entries where
                // getJsonObject returns null for the second, the result is a list of two awards,
                // built from the first and third entries.
                for (int i = 0; i < cardList.length(); i++) {
                    awardJson = getJsonObject(cardList, i);
                    LevelAwardList.LevelAward taskItem = parseAward(awardJson);
                    if (taskItem != null) {
                        result.add(taskItem);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 解析等级奖励礼包
     *
     * @param itemJson 单个礼包的json
     * @return 礼包或为null
     */
    private LevelAwardList.LevelAward parseAward(JSONObject itemJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemJson}, this, patchRedirect, false, 51847);
        if (proxyResult.isSupported) {
            return (LevelAwardList.LevelAward) proxyResult.result;
        }
        // Only a null item yields null; any non-null object produces an award, even when all of
        // its keys are absent.
        LevelAwardList.LevelAward result = null;
        if (itemJson != null) {
            int authorAwardId = getInt(itemJson, "author_award_id");
            int awardId = getInt(itemJson, "award_id");
            String cardImg = getString(itemJson, "card_img");
            String displayWord = getString(itemJson, "display_word");
            String displayDate = getString(itemJson, "display_date");
            String content = getString(itemJson, "content");
            // button_type is stored through setStatus, so the award's status holds this button
            // type value.
            int buttonType = getInt(itemJson, "button_type");
            int useType = getInt(itemJson, "use_type");
            String awardScheme = getString(itemJson, "award_scheme");
            boolean expiredSoon = getBoolean(itemJson, "expired_soon");

            result = new LevelAwardList.LevelAward();
            result.setAuthorAwardId(authorAwardId);
            result.setAwardId(awardId);
            result.setCardImg(cardImg);
            result.setDispalyWord(displayWord);
            result.setDisplayDate(displayDate);
            result.setContent(content);
            result.setStatus(buttonType);
            result.setUseType(useType);
            result.setSchemeUrl(awardScheme);
            result.setExpiredSoon(expiredSoon);
        }
        return result;
    }
}
