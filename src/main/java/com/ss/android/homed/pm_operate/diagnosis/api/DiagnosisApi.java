/*
 * Static calls that each build one NetworkRequest for a floor-plan diagnosis endpoint, attach the
 * arguments and execute it with a ResponseParser. The parser's parseData turns the response's data
 * object into the bean handed to the caller's ApiCallback. Reads send their arguments as query
 * parameters and writes send them as form fields. The four list calls and fetchDiagnosis share
 * DiagnosisListParser, which builds each Diagnosis from its request and answers through the nested
 * static readers; requestHeaderInfo also borrows its user reader. Nothing is stored between calls,
 * so the methods can be called in any order.
 */
package com.ss.android.homed.pm_operate.diagnosis.api;

import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback.ApiCallback;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_operate.diagnosis.bean.Diagnosis;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisDialogInfo;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList;
import com.ss.android.homed.pm_operate.diagnosis.bean.WriteDiagnosis;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisRequest;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResultList;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState;
import com.ss.android.homed.pm_operate.diagnosis.bean.ExpertRankListBean;
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem;
import com.ss.android.homed.pm_operate.diagnosis.bean.Image;
import com.ss.android.homed.pm_operate.diagnosis.bean.ImageList;
import com.ss.android.homed.pm_operate.diagnosis.bean.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The floor-plan diagnosis requests: the lists (all, awaiting an answer, the user's own, one
 * diagnosis with its answers), evaluating an answer and asking an expert. Each answer comes
 * back through the caller's ApiCallback.
 */
public class DiagnosisApi {

    /** Diagnoses answered by experts, a page of count after offset. */
    public static void requestDiagnosisList(String offset, String count, ApiCallback<DiagnosisList> callback) {
        // The offset and count pass through as the caller's strings, unchecked.
        NetworkRequest<DiagnosisList> request = ApiFactory.newRequest("/homed/api/diagnosis/list/v1/");
        request.addQuery("offset", offset);
        request.addQuery("count", count);
        request.execute(new DiagnosisListParser(), callback);
    }

    /** Diagnoses of a city still waiting for an answer, matching the keywords. */
    public static void requestDiagnosisList(String cityCode, String keywords, String count, ApiCallback<DiagnosisList> callback) {
        // Overloads the paged list by arity alone: it sends city, keywords and count but no
        // offset.
        NetworkRequest<DiagnosisList> request = ApiFactory.newRequest("/homed/api/diagnosis/wait/list/v1/");
        request.addQuery("city_code", cityCode);
        request.addQuery("keywords", keywords);
        request.addQuery("count", count);
        request.execute(new DiagnosisListParser(), callback);
    }

    /** The signed-in user's own diagnoses, newest first. */
    public static void requestMyDiagnosisList(String cityCode, String offset, String count, ApiCallback<DiagnosisList> callback) {
        // Uses the same parser as the other lists, so the caller reads offset, total_count and
        // has_more off the returned DiagnosisList to ask for the next page.
        NetworkRequest<DiagnosisList> request = ApiFactory.newRequest("/homed/api/diagnosis/my/list/v1/");
        request.addQuery("city_code", cityCode);
        request.addQuery("offset", offset);
        request.addQuery("count", count);
        request.execute(new DiagnosisListParser(), callback);
    }

    /** One diagnosis (a list of one) with its answers. */
    public static void getDiagnosisList(String cityCode, String groupId, ApiCallback<DiagnosisList> callback) {
        // Shares the detail endpoint with fetchDiagnosis, which sends no city code and keeps only
        // the first entry; here the whole parsed list reaches the callback.
        NetworkRequest<DiagnosisList> request = ApiFactory.newRequest("/homed/api/diagnosis/detail/v1/");
        request.addQuery("city_code", cityCode);
        request.addQuery("group_id", groupId);
        request.execute(new DiagnosisListParser(), callback);
    }

    /** Evaluates the answer groupId (helpful or not, with an optional comment); the answer's id comes back. */
    public static void createEvaluation(String groupId, boolean helpful, String content, ApiCallback<String> callback) {
        NetworkRequest<String> request = ApiFactory.newRequest("/homed/api/diagnosis/evaluation/create/v1/");
        request.addField("group_id", groupId);
        // The flag goes out as the string "1" or "0", e.g. helpful=true sends helpful=1.
        request.addField("helpful", helpful ? "1" : "0");
        // A null comment leaves the content field out of the request entirely rather than sending
        // an empty value.
        if (content != null) {
            request.addField("content", content);
        }
        request.execute(new ResponseParser<String>() {
            @Override
            public String parseData(JSONObject data) {
                // optString without a fallback yields an empty string, not null, when group_id is
                // absent; submitDiagnosis and createHouseType read their ids the same way.
                return data.optString("group_id");
            }
        }, callback);
    }

    /** The user's diagnosis state: signed in, expert, has asked, red dot and the rule pages. */
    public static void requestState(ApiCallback<DiagnosisState> callback) {
        NetworkRequest<DiagnosisState> request = ApiFactory.newRequest("/homed/api/diagnosis/state/v1/");
        request.execute(new ResponseParser<DiagnosisState>() {
            @Override
            public DiagnosisState parseData(JSONObject data) {
                DiagnosisState state = new DiagnosisState();
                // Missing keys fall back to null for the strings, false for the flags and 0 for
                // red_dot.
                state.setMUserId(data.optString("user_id", null));
                state.setMIsLogin(data.optBoolean("is_login"));
                state.setMIsExpert(data.optBoolean("is_expert"));
                state.setMHasRequest(data.optBoolean("has_request"));
                state.setMRedDot(data.optInt("red_dot"));
                state.setMRankRuleUrl(data.optString("rank_rule_url", null));
                state.setMAnswerExampleUrl(data.optString("answer_example_url", null));
                state.setMQuestionExampleUrl(data.optString("question_example_url", null));
                return state;
            }
        }, callback);
    }

    /** The home list's header of a city: the experts' title and avatars and their answer count. */
    public static void requestHeaderInfo(boolean fromCache, String cityCode, ApiCallback<com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo> callback) {
        NetworkRequest<com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo> request = ApiFactory.newRequest("/homed/api/diagnosis/header/v1/");
        request.addQuery("city_code", cityCode);
        request.execute(new ResponseParser<com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo>() {
            @Override
            public com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo parseData(JSONObject data) {
                com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo info = new com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo();
                info.setMExpertListTitle(data.optString("expert_list_title", null));
                com.ss.android.homed.pm_operate.diagnosis.bean.UserInfoList experts = new com.ss.android.homed.pm_operate.diagnosis.bean.UserInfoList();
                JSONArray list = data.optJSONArray("expert_list");
                // The null check sits in the loop condition, so a missing expert_list leaves an
                // empty expert list rather than failing.
                for (int i = 0; list != null && i < list.length(); i++) {
                    // Borrows the list parser's private user reader, which this outer class can
                    // reach. Entries that are not objects come back null from optJSONObject and
                    // are dropped here, so only parsed users are kept.
                    UserInfo user = DiagnosisListParser.parseUser(list.optJSONObject(i));
                    if (user != null) {
                        experts.add(user);
                    }
                }
                info.setMExpertList(experts);
                info.setMDiagnoseAnswerCount(data.optInt("diagnose_answer_count"));
                return info;
            }
        }, callback);
    }

    /** Whether floor-plan diagnosis is open in the city. */
    public static void checkCity(String cityCode, ApiCallback<Boolean> callback) {
        NetworkRequest<Boolean> request = ApiFactory.newRequest("/homed/api/diagnosis/city/check/v1/");
        request.addQuery("city_code", cityCode);
        request.execute(new ResponseParser<Boolean>() {
            @Override
            public Boolean parseData(JSONObject data) {
                // Only in_white_list is read; a missing flag reads as false.
                return data.optBoolean("in_white_list");
            }
        }, callback);
    }

    /** The expert rank of a city: {"rank_cycle", "rule", "rule_url", "list": [{"user_id", "rank", "name", ...}]}. */
    public static void requestExpertRankList(String cityCode, ApiCallback<ExpertRankListBean> callback) {
        NetworkRequest<ExpertRankListBean> request = ApiFactory.newRequest("/homed/api/diagnosis/expert/rank/list/v1/");
        request.addQuery("city_code", cityCode);
        request.execute(new ResponseParser<ExpertRankListBean>() {
            @Override
            public ExpertRankListBean parseData(JSONObject data) {
                ExpertRankListBean bean = new ExpertRankListBean();
                // rank_cycle, rule and rule_url fall back to null when absent.
                bean.setRankCycle(data.optString("rank_cycle", null));
                bean.setRule(data.optString("rule", null));
                bean.setRuleUrl(data.optString("rule_url", null));
                JSONArray experts = data.optJSONArray("list");
                // Experts are appended in array order, so the bean keeps the server's rank order.
                for (int i = 0; experts != null && i < experts.length(); i++) {
                    JSONObject json = experts.optJSONObject(i);
                    ExpertRankItem item = new ExpertRankItem();
                    // user_id uses the plain optString, so a missing id becomes an empty string,
                    // while the texts below become null.
                    item.setUserId(json.optString("user_id"));
                    item.setRank(json.optInt("rank"));
                    item.setAuthorName(json.optString("name", null));
                    item.setAvatarImage(json.optString("avatar_url", null));
                    item.setVipImage(json.optString("vip_url", null));
                    item.setCountText(json.optString("count_text", null));
                    item.setNumberText(json.optString("number_text", null));
                    item.setApproveText(json.optString("approve_text", null));
                    item.setShowGuarantee(json.optBoolean("show_guarantee"));
                    // showRank is derived, not read: a missing or zero rank gives 0 and so false,
                    // while rank 3 gives true.
                    item.setShowRank(item.getRank() > 0);
                    item.setConsultable(json.optBoolean("consultable"));
                    // getList returns the bean's own ArrayList, so adding here fills the bean
                    // directly.
                    bean.getList().add(item);
                }
                return bean;
            }
        }, callback);
    }

    /** Asks the expert userId for a consultation. */
    public static void consultExpert(String userId, ApiCallback<Void> callback) {
        // The expert goes out as the form field expert_user_id.
        NetworkRequest<Void> request = ApiFactory.newRequest("/homed/api/diagnosis/expert/consult/v1/");
        request.addField("expert_user_id", userId);
        // No parseData override: the base ResponseParser's own parseData handles the answer, and
        // the callback is typed Void.
        request.execute(new ResponseParser<Void>() {
        }, callback);
    }

    /** The request groupId (the first of its detail list), for the page that answers it; null when none. */
    public static void fetchDiagnosis(String groupId, ApiCallback<Diagnosis> callback) {
        // Same endpoint as getDiagnosisList, but without the city code.
        NetworkRequest<Diagnosis> request = ApiFactory.newRequest("/homed/api/diagnosis/detail/v1/");
        request.addQuery("group_id", groupId);
        request.execute(new ResponseParser<Diagnosis>() {
            @Override
            public Diagnosis parseData(JSONObject data) {
                // Runs the shared list parser directly on the data object, so the request, answers
                // and images are read exactly as in the lists.
                DiagnosisList list = new DiagnosisListParser().parseData(data);
                // An empty list, e.g. a response without a list array, yields null rather than an
                // exception.
                return list.isEmpty() ? null : list.get(0);
            }
        }, callback);
    }

    /** The hint over the answer page: {"show", "hint"} as (show, text). */
    public static void fetchTopHints(ApiCallback<kotlin.Pair<Boolean, String>> callback) {
        NetworkRequest<kotlin.Pair<Boolean, String>> request = ApiFactory.newRequest("/homed/api/diagnosis/answer/hint/v1/");
        request.execute(new ResponseParser<kotlin.Pair<Boolean, String>>() {
            @Override
            public kotlin.Pair<Boolean, String> parseData(JSONObject data) {
                // show falls back to false and hint to an empty string, so a bare response gives
                // (false, "").
                return new kotlin.Pair<>(data.optBoolean("show"), data.optString("hint"));
            }
        }, callback);
    }

    /** Checks an answer to groupId before it is sent: {"status", "dialog": {"title", "content", "left_text", "right_text", "left_action", "right_action"}}. */
    public static void publishDiagnosis(String groupId, String content, ApiCallback<DiagnosisResult> callback) {
        // Only checks the answer; submitDiagnosis sends it afterwards, with the same group_id and
        // content fields.
        NetworkRequest<DiagnosisResult> request = ApiFactory.newRequest("/homed/api/diagnosis/answer/check/v1/");
        request.addField("group_id", groupId);
        request.addField("content", content);
        request.execute(new ResponseParser<DiagnosisResult>() {
            @Override
            public DiagnosisResult parseData(JSONObject data) {
                DiagnosisResult result = new DiagnosisResult();
                // A missing status reads as 0.
                result.setStatus(data.optInt("status"));
                JSONObject dialog = data.optJSONObject("dialog");
                // The dialog info stays unset unless the response carries a dialog object; each of
                // its six texts falls back to null and goes to the constructor in title, content,
                // left text, right text, left action, right action order.
                if (dialog != null) {
                    result.setDialogInfo(new DiagnosisDialogInfo(dialog.optString("title", null), dialog.optString("content", null),
                            dialog.optString("left_text", null), dialog.optString("right_text", null),
                            dialog.optString("left_action", null), dialog.optString("right_action", null)));
                }
                return result;
            }
        }, callback);
    }

    /** Sends the answer to groupId (its text and uploaded pictures); the new answer's id comes back. */
    public static void submitDiagnosis(String groupId, WriteDiagnosis diagnosis, ApiCallback<String> callback) {
        NetworkRequest<String> request = ApiFactory.newRequest("/homed/api/diagnosis/answer/create/v1/");
        request.addField("group_id", groupId);
        // diagnosis must be non-null, since its content and image URLs are read from it directly.
        request.addField("content", diagnosis.getContent());
        // The URLs go out as one field holding a JSON array string, e.g. two URLs give ["a","b"]
        // and no pictures give [].
        request.addField("image_urls", new JSONArray(diagnosis.getImageUrls()).toString());
        request.execute(new ResponseParser<String>() {
            @Override
            public String parseData(JSONObject data) {
                return data.optString("group_id");
            }
        }, callback);
    }

    /** Asks for a diagnosis of a floor plan (the house-type create page): its pictures and form; the new request's id comes back. */
    public static void createHouseType(java.util.List<String> imageUrls, String cityCode, float area, int houseState, int budget,
                                       String content, ApiCallback<String> callback) {
        NetworkRequest<String> request = ApiFactory.newRequest("/homed/api/diagnosis/request/create/v1/");
        request.addField("image_urls", new JSONArray(imageUrls).toString());
        // A null city is sent as an empty string, so the city_code field is always present.
        request.addField("city_code", cityCode == null ? "" : cityCode);
        // Numbers go out as decimal strings: an area of 89.5 gives "89.5", an area of 90 gives
        // "90.0", and a budget of 20 gives "20".
        request.addField("area", String.valueOf(area));
        request.addField("house_state", String.valueOf(houseState));
        request.addField("budget", String.valueOf(budget));
        request.addField("content", content);
        request.execute(new ResponseParser<String>() {
            @Override
            public String parseData(JSONObject data) {
                return data.optString("group_id");
            }
        }, callback);
    }

    /** Gives up answering groupId (the page closed). */
    public static void deleteDiagnosis(String groupId, ApiCallback<kotlin.Unit> callback) {
        // Sends only the group id. As with consultExpert, parseData is not overridden, so the base
        // parser's result is typed Unit.
        NetworkRequest<kotlin.Unit> request = ApiFactory.newRequest("/homed/api/diagnosis/answer/release/v1/");
        request.addField("group_id", groupId);
        request.execute(new ResponseParser<kotlin.Unit>() {
        }, callback);
    }

    /** A page of diagnoses: {"list": [{"request": {...}, "result_list": [...]}], "offset", "total_count", "has_more"}. */
    static class DiagnosisListParser extends ResponseParser<DiagnosisList> {
        @Override
        public DiagnosisList parseData(JSONObject data) {
            // Missing page fields fall back to a null offset, total_count 0 and has_more false;
            // the offset stays the server's string for the next page request.
            DiagnosisList list = new DiagnosisList();
            list.setMOffset(data.optString("offset", null));
            list.setMTotalCount(data.optInt("total_count"));
            list.setMHasMore(data.optBoolean("has_more"));
            JSONArray items = data.optJSONArray("list");
            // Each list item becomes one Diagnosis holding its request and its answers; a missing
            // list array gives an empty DiagnosisList.
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                Diagnosis diagnosis = new Diagnosis();
                // A missing request object gives a null request, since parseRequest returns null
                // for null input.
                diagnosis.setMDiagnosisRequest(parseRequest(item.optJSONObject("request")));
                DiagnosisResultList results = new DiagnosisResultList();
                JSONArray answers = item.optJSONArray("result_list");
                for (int j = 0; answers != null && j < answers.length(); j++) {
                    results.add(parseResult(answers.optJSONObject(j)));
                }
                // The total is the count of answers parsed in this item, not a server value: three
                // result_list entries give 3.
                results.setMTotalCount(results.size());
                diagnosis.setMDiagnosisResultList(results);
                list.add(diagnosis);
            }
            return list;
        }

        private static DiagnosisRequest parseRequest(JSONObject json) {
            if (json == null) {
                return null;
            }
            DiagnosisRequest request = new DiagnosisRequest();
            request.setMGroupId(json.optString("group_id", null));
            request.setMContent(json.optString("content", null));
            request.setMDescription(json.optString("description", null));
            request.setMDetailDescription(json.optString("detail_description", null));
            // has() separates an absent question_type, which becomes null, from a present one.
            // Present values go through optInt, so 2 or "2" give 2 and a non-numeric value gives
            // 0.
            request.setMQuestionType(json.has("question_type") ? json.optInt("question_type") : null);
            request.setMCreateTime(json.optString("create_time", null));
            // publish_time is read as a long and is 0 when absent, while create_time stays a
            // string.
            request.setMPublishTime(json.optLong("publish_time"));
            request.setMIsMine(json.optBoolean("is_mine"));
            // User info and images go through the shared helpers, so a missing user_info gives a
            // null user and a missing image_list gives an empty ImageList.
            request.setMUserInfo(parseUser(json.optJSONObject("user_info")));
            request.setMImageList(parseImages(json.optJSONArray("image_list")));
            return request;
        }

        private static DiagnosisResult parseResult(JSONObject json) {
            DiagnosisResult result = new DiagnosisResult();
            result.setMGroupId(json.optString("group_id", null));
            result.setMContent(json.optString("content", null));
            result.setMAnswerTime(json.optString("answer_time", null));
            // The answer flags default to false and quality_level to 0 when absent.
            result.setMIsEvaluation(json.optBoolean("is_evaluation"));
            result.setMIsHighAnswer(json.optBoolean("is_high_answer"));
            result.setMQualityLevel(json.optInt("quality_level"));
            result.setMCollectInfoScheme(json.optString("collect_info_scheme", null));
            result.setMUserInfo(parseUser(json.optJSONObject("user_info")));
            result.setMImageList(parseImages(json.optJSONArray("image_list")));
            return result;
        }

        private static UserInfo parseUser(JSONObject json) {
            // Null input, from a missing or non-object user_info, returns null, which
            // requestHeaderInfo relies on to drop entries.
            if (json == null) {
                return null;
            }
            UserInfo user = new UserInfo();
            user.setMUserId(json.optString("user_id", null));
            user.setMName(json.optString("name", null));
            user.setMAvatarUrl(json.optString("avatar_url", null));
            // The answer card's tag and the service guide show the expert's certification text (the profile's official introduction).
            user.setMExpertDescription(json.optString("official_introduction", null));
            return user;
        }

        private static ImageList parseImages(JSONArray json) {
            // Always returns a list, empty when the array is null, so callers never get a null
            // ImageList.
            ImageList images = new ImageList();
            for (int i = 0; json != null && i < json.length(); i++) {
                // Image.Companion is the Kotlin companion object of Image; entries it returns null
                // for are skipped, so the list can be shorter than the array.
                Image image = Image.Companion.parseImage(json.optJSONObject(i));
                if (image != null) {
                    images.add(image);
                }
            }
            return images;
        }
    }
}
