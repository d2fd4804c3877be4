// Stand-in for the app's backend (outside code): what the local server keeps (profiles, follows, favourites, comments, diggs, feedback, messages, settings) and the routes that write and read it.
package com.ss.android.homed.localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend's state, in memory: it starts from the data file and grows with what the app sends.
 * Each route reads the request's parameters (query and form fields: the request layer sends its
 * "headers" as query parameters) and answers the "data" part of the envelope, in the shape that
 * the app's parser for that request reads. The user a request acts for is its "uid" parameter
 * (the signed-in user the request layer adds), else the data file's "session_user", else its
 * device id. The data file gives the starting content: users, follows, articles, comments, the
 * app settings, message-setting items, "not interested" reasons, guide rules, notifications.
 */
public class Backend {
    /** The answer for a path the backend has no route for. */
    static final Object NOT_FOUND = new Object();
    /** The version code each device reported at its last update check (routes of appweb). */
    private final Map<String, Integer> reportedVersions = new HashMap<>();

    /** One request as the routes see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        public Call(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        String require(String name) throws Refusal {
            String value = param(name);
            if (value == null) {
                throw new Refusal(1, "missing " + name);
            }
            return value;
        }

        String sessionUser;

        /** The user the request acts for: its uid, else the data file's signed-in user, else its device. */
        public String user() {
            String user = param("uid");
            if (user == null) {
                user = sessionUser;
            }
            if (user == null) {
                user = param("device_id");
            }
            return user == null ? "anonymous" : user;
        }
    }

    /** A request the backend turns down: answered with this code, message and (optional) data. */
    static class Refusal extends Exception {
        final int code;
        final Object data;

        Refusal(int code, String message) {
            this(code, message, null);
        }

        Refusal(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    interface Route {
        Object answer(Call call) throws Exception;
    }

    private final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();

    // What the app sends, by user (or by item for what many users add to one item).
    final Map<String, JSONObject> profiles = new LinkedHashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Set<String>> favourites = new HashMap<>();
    final Map<String, Set<String>> diggs = new HashMap<>();
    final Map<String, List<JSONObject>> comments = new HashMap<>();
    final Map<String, Set<String>> blocks = new HashMap<>();
    final Map<String, Set<String>> dislikes = new HashMap<>();
    final Map<String, Set<String>> guideAcks = new HashMap<>();
    final Map<String, Integer> usedAwards = new HashMap<>(); // the creator's awards used, by author award id
    final Map<String, Set<String>> pushAcks = new HashMap<>();
    final Map<String, Set<String>> readMessages = new HashMap<>();
    final Map<String, Set<String>> evaluationScores = new HashMap<>();
    final Map<String, Set<String>> quoteInfos = new HashMap<>();
    final Map<String, Set<String>> decorationRequests = new HashMap<>(), phoneRequests = new HashMap<>(), evaluationRequests = new HashMap<>();
    final Map<String, Set<String>> contactFills = new HashMap<>(), consultations = new HashMap<>();
    final Map<String, Integer> shares = new HashMap<>();
    final Map<String, JSONObject> userSettings = new HashMap<>();
    final Map<String, List<JSONObject>> packets = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    private long lastId = 1000;
    final List<JSONObject> messages = new ArrayList<>();
    final Map<String, JSONObject> houses = new HashMap<>();
    /** The IM messages users sent to each other (oldest first), and the ones each user has been handed. */
    final List<JSONObject> chatMessages = new ArrayList<>();
    final Map<String, Set<String>> handedChatMessages = new HashMap<>();
    /** Parameters that say who asks, not what is sent. */
    private static final Set<String> COMMON_PARAMS = new java.util.HashSet<>(java.util.Arrays.asList("uid", "device_id"));

    public Backend(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            profiles.put(user.getString("user_id"), user);
        }
        JSONObject seeded = data.optJSONObject("follows");
        for (Iterator<String> it = seeded == null ? null : seeded.keys(); it != null && it.hasNext(); ) {
            String user = it.next();
            JSONArray followed = seeded.getJSONArray(user);
            for (int i = 0; i < followed.length(); i++) {
                members(follows, user).add(followed.getString(i));
            }
        }
        JSONArray seededComments = data.optJSONArray("comments");
        for (int i = 0; seededComments != null && i < seededComments.length(); i++) {
            JSONObject comment = seededComments.getJSONObject(i);
            comments.computeIfAbsent(comment.getString("group_id"), k -> new ArrayList<>()).add(comment);
        }
        routes();
        userRoutes();
    }

    /** The backend with the starting content of a data file. */
    public static Backend load(String dataFile) throws IOException {
        try {
            return new Backend(new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile, e);
        }
    }

    /** The "data" of the answer to one request, or NOT_FOUND. */
    synchronized Object answer(Call call) throws Exception {
        call.sessionUser = data.optString("session_user", "").isEmpty() ? null : data.optString("session_user");
        String path = call.path.endsWith("/") ? call.path : call.path + "/";
        Route route = routes.get(path);
        // The release's package at its download_url's path: the release's "size" bytes, its version name over and over.
        JSONObject release = data.optJSONObject("app_release");
        if (route == null && release != null && path.equals(okhttp3.HttpUrl.get(release.getString("download_url")).encodedPath() + "/")) {
            byte[] name = release.getString("version_name").getBytes(StandardCharsets.UTF_8), file = new byte[release.getInt("size")];
            for (int i = 0; i < file.length; i++) {
                file[i] = name[i % name.length];
            }
            return file;
        }
        // A picture of the data file ("pictures") at its url's path: a JPEG of its size, one colour made from its uri.
        for (int i = 0; route == null && i < list("pictures").length(); i++) {
            JSONObject picture = list("pictures").getJSONObject(i);
            if (path.equals(okhttp3.HttpUrl.get(picture.getString("url")).encodedPath() + "/")) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(picture.getInt("width"), picture.getInt("height"), java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D pen = image.createGraphics();
                pen.setColor(new java.awt.Color(picture.getString("uri").hashCode() & 0xFFFFFF));
                pen.fillRect(0, 0, image.getWidth(), image.getHeight());
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "jpg", out);
                return out.toByteArray();
            }
        }
        // Some lists put the id of what they list at the end of the path (.../list/v1/<id>).
        if (route == null && path.length() > 1) {
            String parent = path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
            route = parent.matches(".*/v\\d+/") ? routes.get(parent) : null;
        }
        return route == null ? NOT_FOUND : route.answer(call);
    }

    private void routes() {
        // The settings service: the app-wide settings of the data file.
        routes.put("/service/settings/v3/", call -> new JSONObject()
                .put("settings", data.optJSONObject("settings") == null ? new JSONObject() : data.getJSONObject("settings"))
                .put("vid_info", new JSONObject())
                .put("ctx_infos", ""));

        // Favourites and diggs of articles: op_type 1 adds, 2 takes back.
        routes.put("/homed/api/web/favor/v2/", call -> toggle(favourites, call.user(), call.require("group_id"), call));
        routes.put("/homed/api/web/digg/v2/", call -> toggle(diggs, call.require("group_id"), call.user(), call));

        // Blocking users.
        routes.put("/homed/api/web/user/block/set/v1/", call -> toggle(blocks, call.user(), call.require("target_user_id"), call));
        routes.put("/homed/api/web/user/block/status/v1/", call -> {
            String target = call.require("target_user_id");
            return new JSONObject()
                    .put("block", members(blocks, call.user()).contains(target))
                    .put("block_by", members(blocks, target).contains(call.user()));
        });

        // "Not interested": the reasons come from the data file; what the user picks is kept.
        routes.put("/homed/api/pgc/dislike/options/v1/", call -> new JSONObject()
                .put("dislike_options", list("dislike_options")));
        routes.put("/homed/api/pgc/dislike/submit/v1/", call -> {
            members(dislikes, call.user()).add(call.require("group_id"));
            return new JSONObject();
        });

        // Reports: the reasons come from the data file; each report sent is kept.
        routes.put("/homed/api/web/report/options/v1/", call -> new JSONObject()
                .put("default_desc", data.optString("report_default_desc"))
                .put("report_options", list("report_options")));
        Route report = call -> {
            reports.add(new JSONObject().put("user", call.user()).put("report_type", call.require("report_type"))
                    .put("report_group_id", call.param("report_group_id")).put("report_user_id", call.param("report_user_id"))
                    .put("report_desc", call.param("report_desc")));
            return new JSONObject();
        };
        routes.put("/homed/api/web/report/article/v1/", report);
        routes.put("/homed/api/web/report/user/v1/", report);

        // Guides: the rules of the data file for a scene, less the ones the user has answered.
        routes.put("/homed/api/user/guide/getRules/v2/", call -> {
            JSONArray rules = new JSONArray();
            JSONArray all = list("guide_rules");
            for (int i = 0; i < all.length(); i++) {
                JSONObject rule = all.getJSONObject(i);
                String scene = call.param("scene");
                if ((scene == null || scene.equals(rule.optString("scene", scene)))
                        && !members(guideAcks, call.user()).contains(rule.optString("rule_id"))) {
                    rules.put(rule);
                }
            }
            return new JSONObject().put("guide_rules", rules);
        });
        Route ack = call -> {
            members(guideAcks, call.user()).add(call.require("rule_id"));
            return new JSONObject();
        };
        routes.put("/homed/api/user/guide/ack/v2/", ack);
        // An article page's tips are answered by their guide_id.
        routes.put("/homed/api/web/article/guide/ack/v2/", call -> {
            members(guideAcks, call.user()).add(call.require("guide_id"));
            return new JSONObject();
        });

        // Sharing counts towards the user's share mission.
        routes.put("/homed/api/business/mission/doShare/v1/", call -> {
            int done = shares.merge(call.user(), 1, Integer::sum);
            return new JSONObject().put("mission_done", done);
        });

        // Profiles, several at once (comma-separated ids), in the order asked.
        routes.put("/homed/api/merchant/user/batchGetUserinfo/v1/", call -> {
            JSONArray users = new JSONArray();
            for (String id : call.require("user_ids").split(",")) {
                JSONObject profile = profiles.get(id.trim());
                if (profile != null) {
                    users.put(withBlock(profile, call.user()));
                }
            }
            return users;
        });

        // Recommended search keywords: the data file's list, each keyword once, with the request's id.
        routes.put("/homed/api/search/keyword/recommend/v1/", call -> {
            JSONArray words = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            JSONArray all = list("search_recommend");
            for (int i = 0; i < all.length(); i++) {
                JSONObject word = all.getJSONObject(i);
                if (seen.add(word.optString("keyword"))) {
                    words.put(new JSONObject(word.toString()).put("sub_rank", words.length()));
                }
            }
            return new JSONObject().put("text_list", words).put("req_id", "recommend-" + seen.size());
        });

        // The decoration home tab: its header config, the shop and the user's project, the
        // package list, the design cases (ten a page from "offset", narrowed by any filter
        // param whose name is a case field) and the filter options, from the data file.
        routes.put("/homed/decorate/api/usideapplet/common/firstPageConfig/", call -> data.getJSONObject("decoration_home_config"));
        routes.put("/homed/decorate/api/usideapplet/common/getShopInfo/", call -> data.getJSONObject("decoration_shop_info"));
        routes.put("/homed/decorate/api/usideapplet/homePage/getProjectInfo/", call -> new JSONObject()
                .put("projectId", data.getJSONObject("decoration_projects").optString(call.user(), "")));
        routes.put("/homed/decorate/api/usideapplet/package/list/", call -> {
            JSONArray products = list("decoration_packages");
            return new JSONObject().put("total", products.length()).put("offset", 0).put("has_more", 0) // PackageListModel reads has_more as an Integer
                    .put("company_products", products);
        });
        routes.put("/homed/decorate/api/usideapplet/designcase/queryOptions/", call -> list("decoration_case_options"));
        routes.put("/homed/decorate/api/usideapplet/designcase/query/", call -> {
            JSONArray options = list("decoration_case_options");
            List<JSONObject> matching = new ArrayList<>();
            JSONArray all = list("decoration_cases");
            for (int i = 0; i < all.length(); i++) {
                JSONObject designCase = all.getJSONObject(i);
                boolean keep = true;
                for (int j = 0; j < options.length(); j++) {
                    String name = options.getJSONObject(j).getString("param");
                    String wanted = call.param(name);
                    JSONArray values = options.getJSONObject(j).getJSONArray("values");
                    for (int v = 0; v < values.length(); v++) { // the app sends the option's value, the case holds its name
                        if (values.getJSONObject(v).getString("name").equals(designCase.optString(name))) {
                            keep &= wanted == null || java.util.Arrays.asList(wanted.split(",")).contains(values.getJSONObject(v).getString("value"));
                        }
                    }
                }
                if (keep) {
                    matching.add(designCase);
                }
            }
            int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 10 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(matching.size(), offset + count); i++) {
                page.put(matching.get(i));
            }
            return new JSONObject().put("total_number", matching.size()).put("offset", offset + page.length())
                    .put("has_more", offset + page.length() < matching.size()).put("data", page);
        });

        // The experts of a city ranked by how many of its floor plans they answered (ties: the
        // better-rated answers first), with the rank's period and rule from the data file.
        routes.put("/homed/api/diagnosis/expert/rank/list/v1/", call -> {
            Map<String, int[]> scores = new LinkedHashMap<>();
            JSONArray all = list("diagnoses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject diagnosis = all.getJSONObject(i);
                String city = diagnosis.getJSONObject("request").optString("city_code");
                JSONArray answers = diagnosis.optJSONArray("result_list");
                for (int j = 0; answers != null && j < answers.length() && (call.param("city_code") == null || call.param("city_code").equals(city)); j++) {
                    int[] score = scores.computeIfAbsent(answers.getJSONObject(j).optString("user_id"), id -> new int[2]);
                    score[0]++;
                    score[1] += answers.getJSONObject(j).optInt("quality_level");
                }
            }
            List<String> experts = new ArrayList<>(scores.keySet());
            experts.sort((x, y) -> scores.get(x)[0] != scores.get(y)[0] ? scores.get(y)[0] - scores.get(x)[0] : scores.get(y)[1] - scores.get(x)[1]);
            JSONObject rank = data.optJSONObject("diagnosis_rank") == null ? new JSONObject() : data.optJSONObject("diagnosis_rank");
            JSONArray rows = new JSONArray();
            for (String expert : experts) {
                JSONObject who = profile(expert);
                rows.put(new JSONObject().put("user_id", expert).put("rank", rows.length() + 1).put("number_text", String.valueOf(rows.length() + 1)).put("name", who.optString("name"))
                        .put("avatar_url", who.optString("avatar_url")).put("count_text", "诊断" + scores.get(expert)[0] + "次")
                        .put("consultable", true));
            }
            return new JSONObject().put("rank_cycle", rank.optString("rank_cycle", null)).put("rule", rank.optString("rule", null))
                    .put("rule_url", data.optString("diagnosis_rank_rule_url", null)).put("list", rows);
        });
        // routes of prof
        // Designers and the evaluations (comments with a score) users write of them, newest first.
        final Map<String, List<JSONObject>> designerEvaluations = new HashMap<>();
        try {
            JSONArray designers = data.optJSONArray("prof_designers");
            for (int i = 0; designers != null && i < designers.length(); i++) {
                profiles.put(designers.getJSONObject(i).getString("user_id"), designers.getJSONObject(i));
            }
            JSONArray seededEvaluations = data.optJSONArray("prof_evaluations");
            for (int i = 0; seededEvaluations != null && i < seededEvaluations.length(); i++) {
                JSONObject evaluation = seededEvaluations.getJSONObject(i);
                designerEvaluations.computeIfAbsent(evaluation.getString("evaluatee_user_id"), k -> new ArrayList<>()).add(0, evaluation);
            }
            // Replies to an evaluation are comments on its group, as its detail page reads them.
            JSONArray replies = data.optJSONArray("prof_evaluation_replies");
            for (int i = 0; replies != null && i < replies.length(); i++) {
                comments.computeIfAbsent(replies.getJSONObject(i).getString("group_id"), k -> new ArrayList<>()).add(replies.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad prof_designers or prof_evaluations", e);
        }
        // Whether the asking user may evaluate: anyone signed in may, once per designer.
        routes.put("/homed/api/businessservice/evaluate/entrance/v1/", call -> {
            String target = call.require("evaluatee_user_id");
            boolean written = false;
            for (JSONObject evaluation : designerEvaluations.getOrDefault(target, new ArrayList<>())) {
                written |= call.user().equals(evaluation.optString("user_id"));
            }
            return new JSONObject().put("enter", !written).put("message", written ? "你已评价过" : "").put("evaluate_type", 1)
                    .put("signed_enable", 1).put("unsigned_enable", 1);
        });
        routes.put("/homed/api/businessservice/evaluate/submit/v2/", call -> {
            String target = call.require("evaluatee_user_id");
            int score = Integer.parseInt(call.require("total_score"));
            if (score < 1 || score > 50) {
                throw new Refusal(1, "bad score", new JSONObject().put("message", "评分无效"));
            }
            String id = String.valueOf(++lastId);
            designerEvaluations.computeIfAbsent(target, k -> new ArrayList<>()).add(0, new JSONObject().put("evaluatee_user_id", target)
                    .put("user_id", call.user()).put("evaluate_id", id).put("group_id", id).put("score", score)
                    .put("content", call.require("evaluate_content")).put("evaluate_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) // the card shows it as written
                    .put("address", call.param("city_name"))
                    // The uploaded pictures' urls (evaluate_pics, comma-joined), read back as pics
                    .put("pics", new JSONArray(call.param("evaluate_pics") == null ? new ArrayList<>() : java.util.Arrays.asList(call.param("evaluate_pics").split(",")))));
            return new JSONObject().put("evaluate_id", Long.parseLong(id));
        });
        routes.put("/homed/api/businessservice/evaluate/list/v1/", call -> {
            List<JSONObject> all = designerEvaluations.getOrDefault(call.require("evaluatee_user_id"), new ArrayList<>());
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 10 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < all.size() && i < from + count; i++) {
                JSONObject writer = profile(all.get(i).optString("user_id"));
                page.put(counted(new JSONObject().put("evaluate", all.get(i)).put("user_info", new JSONObject().put("user_id", writer.optString("user_id"))
                        .put("name", writer.optString("name")).put("img", writer.optString("avatar_url"))), call.user()));
            }
            // The header's score (the kept scores' mean, on their tenfold scale) and count
            int sum = 0;
            for (JSONObject evaluation : all) {
                sum += evaluation.optInt("score");
            }
            return new JSONObject().put("list", page).put("total", all.size()).put("offset", Math.min(from + count, all.size()))
                    .put("has_more", from + count < all.size() ? 1 : 0)
                    .put("evaluate_score", new JSONObject().put("total_score", all.isEmpty() ? 0 : Math.round((double) sum / all.size())).put("total_count", all.size()));
        });
        // One evaluation with its writer, as a list row.
        routes.put("/homed/api/businessservice/evaluate/detail/v1/", call -> {
            String id = call.require("evaluate_id");
            for (List<JSONObject> all : designerEvaluations.values()) {
                for (JSONObject evaluation : all) {
                    if (id.equals(evaluation.optString("evaluate_id"))) {
                        JSONObject writer = profile(evaluation.optString("user_id"));
                        return counted(new JSONObject().put("evaluate", evaluation).put("user_info", new JSONObject().put("user_id", writer.optString("user_id"))
                                .put("name", writer.optString("name")).put("img", writer.optString("avatar_url"))), call.user());
                    }
                }
            }
            throw new Refusal(1, "no such evaluation");
        });
        // A designer's page offers the other designers nearby: its tip, and the list it opens.
        routes.put("/homed/api/business/foreignCompanyTipMsg/v1/", call ->
                "style_designer".equals(profile(call.require("target_user_id")).optString("label"))
                        ? new JSONObject(data.getJSONObject("prof_local_tip").toString()) : new JSONObject());
        routes.put("/homed/api/user/local/designerList/v1/", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject user : profiles.values()) {
                if ("style_designer".equals(user.optString("label")) && !user.optString("user_id").equals(call.param("target_user_id"))) {
                    list.put(new JSONObject().put("user_id", user.optString("user_id")).put("name", user.optString("name"))
                            .put("avatar_url", user.optString("avatar_url")).put("avg_price", user.optString("avg_price", null)));
                }
            }
            return new JSONObject().put("list", list).put("offset", String.valueOf(list.length())).put("has_more", false);
        });
        // A brand business's home page (its sections as the data file gives them); its user is a brand (user type 3).
        JSONObject brandPages = data.optJSONObject("prof_brand_pages");
        try {
            for (Iterator<String> it = brandPages == null ? null : brandPages.keys(); it != null && it.hasNext(); ) {
                String brand = it.next();
                profile(brand).put("user_type", 3).put("name", brandPages.getJSONObject(brand).getJSONObject("head_info").getString("user_name"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad prof_brand_pages", e);
        }
        routes.put("/homed/api/user/brandbusiness/page/v2/", call -> {
            JSONObject page = brandPages == null ? null : brandPages.optJSONObject(call.require("target_user_id"));
            if (page == null) {
                throw new Refusal(1, "not a brand");
            }
            JSONObject answer = new JSONObject(page.toString());
            JSONObject posts = answer.has("dynamic_tag") ? answer.getJSONObject("dynamic_tag").getJSONObject("dynamic_tag_detail") : null;
            if (posts != null) { // The posts with the asking user's marks
                posts.put("dynamic_list", marked(posts.getJSONArray("dynamic_list"), call.user()));
            }
            return answer;
        });
        // A normal business's home page (the data file's
        // "normal_business_pages" by its user, a user type 2), with whether the asking user follows it.
        JSONObject normalPages = data.optJSONObject("normal_business_pages");
        try {
            for (Iterator<String> it = normalPages == null ? null : normalPages.keys(); it != null && it.hasNext(); ) {
                String business = it.next();
                profile(business).put("user_type", 2).put("name", normalPages.getJSONObject(business).getJSONObject("head_info").getString("user_name"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad normal_business_pages", e);
        }
        routes.put("/homed/api/user/organization/homePage/v3/", call -> {
            String business = call.require("target_user_id");
            JSONObject page = normalPages == null ? null : normalPages.optJSONObject(business);
            if (page == null) {
                throw new Refusal(1, "not a business");
            }
            page = new JSONObject(page.toString());
            page.getJSONObject("head_info").put("is_following", members(follows, call.user()).contains(business));
            // The head bar's share sheet shares the business's name and its link on this backend.
            page.getJSONObject("head_info").put("share_info", new JSONObject().put("title", page.getJSONObject("head_info").optString("user_name"))
                    .put("share_url", ApiHost.base().newBuilder().addPathSegments("homed/user/" + business + "/").build().toString()));
            return page;
        });
        // A business's design team (the data file's "prof_design_teams" by the business's user).
        routes.put("/homed/api/user/organization/design_team/list/v1/", call -> {
            JSONObject teams = data.optJSONObject("prof_design_teams");
            JSONArray team = teams == null ? null : teams.optJSONArray(call.require("target_user_id"));
            return team == null ? new JSONArray() : new JSONArray(team.toString());
        });
        // The comment list's bottom button, the data file's link to the evaluation rules (a type 3 jump).
        routes.put("/homed/api/businessservice/evaluate/regular/v1/", call -> new JSONObject()
                .put("regular_button", new JSONObject(data.getJSONObject("prof_evaluate_rule_button").toString())));
        // routes of creacoll
        // The articles each user has read (the data file's "browse_history", latest first), as the
        // history page reads them; clearing empties the user's history.
        Map<String, List<String>> browsed = new HashMap<>();
        java.util.function.Function<String, List<String>> readBy = user -> browsed.computeIfAbsent(user, k -> {
            List<String> read = new ArrayList<>();
            JSONObject seeded = data.optJSONObject("browse_history");
            JSONArray ids = seeded == null ? null : seeded.optJSONArray(user);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                read.add(ids.optString(i));
            }
            return read;
        });
        routes.put("/homed/api/web/browse/history/v2/", call -> {
            JSONArray list = new JSONArray();
            for (String groupId : readBy.apply(call.user())) {
                list.put(article(groupId, call.user()));
            }
            return new JSONObject().put("data", list).put("total_number", list.length()).put("has_more", false);
        });
        routes.put("/homed/api/web/browse/clear/v2/", call -> {
            readBy.apply(call.user()).clear();
            return new JSONObject();
        });
        // The creator's tasks (the data file's "author_tasks"): a publishing task (task_type 1)
        // counts the user's articles; a task done (count reaches task_count) can be claimed once
        // (status 0 to do, 1 to claim, 2 claimed). The list's path may end in the user's id.
        Map<String, Set<String>> claimed = new HashMap<>();
        routes.put("/homed/api/pgc/level/taskList/v2/", call -> {
            String user = call.path.matches(".*/v2/\\d+/?") ? call.path.replaceAll(".*/v2/(\\d+)/?", "$1") : call.user();
            int published = 0;
            JSONArray articles = list("articles");
            for (int i = 0; i < articles.length(); i++) {
                published += user.equals(articles.getJSONObject(i).optString("user_id")) ? 1 : 0;
            }
            JSONArray tasks = new JSONArray();
            JSONArray all = list("author_tasks");
            for (int i = 0; i < all.length(); i++) {
                JSONObject task = new JSONObject(all.getJSONObject(i).toString());
                int count = Math.min(task.optInt("task_type") == 1 ? published : 0, task.optInt("task_count"));
                boolean took = members(claimed, user).contains(task.optString("task_id"));
                tasks.put(task.put("count", count).put("status", took ? 2 : count >= task.optInt("task_count") ? 1 : 0));
            }
            JSONObject levels = data.optJSONObject("creator_levels"); // The task centre's header, the user's level
            return new JSONObject().put("title", "创作任务").put("count", members(claimed, user).size())
                    .put("task_count", tasks.length()).put("data", tasks)
                    .put("level_info", levels == null || levels.optJSONObject(user) == null ? null : levels.getJSONObject(user).opt("level_info"));
        });
        routes.put("/homed/api/pgc/task/claim/v2/", call -> {
            members(claimed, call.user()).add(call.require("task_id"));
            return new JSONObject();
        });
        // The "my" tab's creator card: the asking user's level (the data file's "creator_levels"),
        // the reads of the user's articles in the users' histories (the backend keeps no other
        // showing), and the first task of the task list the user has not claimed.
        routes.put("/homed/api/pgc/author/center/v3/", call -> {
            JSONObject levels = data.optJSONObject("creator_levels");
            JSONObject mine = levels == null ? null : levels.optJSONObject(call.user());
            JSONObject card = new JSONObject(mine == null ? "{}" : mine.getJSONObject("level_info").toString());
            Set<String> readers = new LinkedHashSet<>(browsed.keySet());
            JSONObject seeded = data.optJSONObject("browse_history");
            for (Iterator<String> it = seeded == null ? new JSONObject().keys() : seeded.keys(); it.hasNext(); ) {
                readers.add(it.next());
            }
            int reads = 0;
            JSONArray articles = list("articles");
            for (String reader : readers) {
                for (int i = 0; i < articles.length(); i++) {
                    JSONObject article = articles.getJSONObject(i);
                    reads += call.user().equals(article.optString("user_id")) && readBy.apply(reader).contains(article.optString("group_id")) ? 1 : 0;
                }
            }
            card.put("show_count", reads).put("read_count", reads);
            JSONArray tasks = ((JSONObject) routes.get("/homed/api/pgc/level/taskList/v2/").answer(call)).getJSONArray("data");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (task.optInt("status") != 2) {
                    int count = task.optInt("count");
                    return card.put("task_info", new JSONObject().put("task_id", task.optString("task_id"))
                            .put("task_desc", task.optString("name")).put("count", count).put("task_count", task.optInt("task_count"))
                            .put("bar_progress", count * 100 / Math.max(1, task.optInt("task_count"))).put("is_finish", task.optInt("status") == 1));
                }
            }
            return card;
        });
        // The "my" tab's header link: the data file's "my_activity" (its title under "image",
        // its link under "url", its picture under "image_info"), none when it has none.
        routes.put("/homed/api/web/activity/info/v1/", call -> new JSONObject(data.optJSONObject("my_activity") == null ? "{}" : data.getJSONObject("my_activity").toString()));
        // The "my" tab's settled status (show_first_button, first_button_text, first_button_url):
        // the data file's "settled_button", none when it has none.
        routes.put("/homed/api/web/setting/settled/v1/", call -> new JSONObject(data.optJSONObject("settled_button") == null ? "{}" : data.getJSONObject("settled_button").toString()));
        // The creator's works: the kinds of article of the data file's "creator_article_types",
        // each with how many of the asking user's articles are of it (by feed_type), and the
        // user's articles of one kind, a page from "offset".
        routes.put("/homed/api/pgc/author/notification/article/v2/", call -> {
            JSONArray kinds = new JSONArray();
            JSONArray all = list("creator_article_types");
            for (int i = 0; i < all.length(); i++) {
                JSONObject kind = new JSONObject(all.getJSONObject(i).toString());
                int total = 0;
                JSONArray articles = list("articles");
                for (int j = 0; j < articles.length(); j++) {
                    JSONObject article = articles.getJSONObject(j);
                    total += call.user().equals(article.optString("user_id")) && kind.optString("article_type").equals(article.optString("feed_type")) ? 1 : 0;
                }
                kinds.put(kind.put("total", total).put("unread", 0));
            }
            return kinds;
        });
        routes.put("/homed/api/pgc/author/articles/v2/", call -> {
            List<JSONObject> mine = new ArrayList<>();
            JSONArray articles = list("articles");
            for (int j = 0; j < articles.length(); j++) {
                JSONObject article = articles.getJSONObject(j);
                if (call.user().equals(article.optString("user_id"))
                        && (call.param("article_type") == null || call.param("article_type").equals(article.optString("feed_type")))) {
                    mine.add(article(article.getString("group_id"), call.user()));
                }
            }
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < mine.size() && i < from + count; i++) {
                page.put(new JSONObject().put("article", mine.get(i)).put("review_status", "1")
                        .put("digged_favored_count", mine.get(i).optInt("digg_count") + mine.get(i).optInt("favor_count"))
                        .put("edit_button_action", mine.get(i).opt("edit_button_action"))); // The work's edit button, the article record's
            }
            return new JSONObject().put("data", page).put("total_number", mine.size())
                    .put("has_more", from + count < mine.size()).put("offset", String.valueOf(Math.min(from + count, mine.size())));
        });
        // The topics a user follows (the data file's "topic_follows" naming its "topics"), a page
        // from "offset"; the list's path may end in the user's id.
        routes.put("/homed/api/web/mine/topic/v2/", call -> {
            String user = call.path.matches(".*/v2/\\d+/?") ? call.path.replaceAll(".*/v2/(\\d+)/?", "$1") : call.user();
            JSONObject follows = data.optJSONObject("topic_follows");
            JSONArray ids = follows == null || follows.optJSONArray(user) == null ? new JSONArray() : follows.getJSONArray(user);
            JSONArray topics = list("topics");
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < ids.length() && i < from + count; i++) {
                for (int j = 0; j < topics.length(); j++) {
                    if (ids.getString(i).equals(topics.getJSONObject(j).optString("topic_id"))) {
                        page.put(new JSONObject(topics.getJSONObject(j).toString()).put("is_following", true));
                    }
                }
            }
            return new JSONObject().put("data", page).put("total_number", ids.length())
                    .put("has_more", from + count < ids.length()).put("offset", String.valueOf(Math.min(from + count, ids.length())));
        });
        // routes of acct
        // Privacy switches: the data file's items, each with the state the user last sent for it.
        Map<String, JSONObject> privacy = new HashMap<>();
        routes.put("/homed/api/web/privacy/setting/v2/", call -> {
            JSONObject mine = privacy.computeIfAbsent(call.user(), k -> new JSONObject());
            JSONArray items = new JSONArray();
            JSONArray all = list("privacy_settings");
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = new JSONObject(all.getJSONObject(i).toString());
                String type = item.optString("privacy_type");
                items.put(mine.has(type) ? item.put("switch", mine.getBoolean(type)) : item);
            }
            return new JSONObject().put("setting", items);
        });
        routes.put("/homed/api/web/privacy/setting/update/v2/", call -> {
            privacy.computeIfAbsent(call.user(), k -> new JSONObject())
                    .put(call.require("privacy_type"), "1".equals(call.require("switch")));
            return new JSONObject();
        });
        // Cancelling an account, first step: how the account signs in (the data file's "accounts":
        // auth_type 1 phone, 2 password, 3 a third party; a user it doesn't name has a password).
        routes.put("/passport/cancel/user_check/", call -> {
            JSONObject accounts = data.optJSONObject("accounts");
            JSONObject account = accounts == null ? null : accounts.optJSONObject(call.user());
            if (account == null) {
                account = new JSONObject().put("auth_type", 2);
            }
            return new JSONObject().put("authType", account.optInt("auth_type")).put("error_code", 0).put("userType", 0)
                    .put("value_ticket", account.optString("mobile"))
                    .put("oauth_platforms", account.optJSONArray("oauth_platforms") == null ? new JSONArray() : account.getJSONArray("oauth_platforms"));
        });
        // Whether the user has a password, by the same account record
        routes.put("/passport/password/has_set/", call -> {
            JSONObject accounts = data.optJSONObject("accounts");
            JSONObject account = accounts == null ? null : accounts.optJSONObject(call.user());
            return new JSONObject().put("has_set", account == null || account.optInt("auth_type") == 2);
        });
        // Then what stands in the way (the data file's "cancel_check": common and business audits)
        // with a cancel ticket for this user, which the confirmation must bring back (white users
        // confirm by the second route, without a ticket).
        Map<String, String> cancelTickets = new HashMap<>();
        routes.put("/passport/cancel/check/", call -> new JSONObject(data.getJSONObject("cancel_check").toString())
                .put("cancel_ticket", cancelTickets.computeIfAbsent(call.user(), k -> "ct-" + k)));
        routes.put("/passport/cancel/confirm/", call -> {
            if (!call.require("cancel_ticket").equals(cancelTickets.get(call.user()))) {
                throw new Refusal(1, "bad cancel ticket");
            }
            return new JSONObject();
        });
        routes.put("/homed/api/user/cancel/confirm/v1/", call -> new JSONObject());
        // routes of immsg
        // The chat's service-score screen: the score menus of an evaluation type (the data file's
        // "im_evaluation_menus", by type).
        routes.put("/homed/api/im/evaluation/menus/v1/", call -> {
            JSONObject menus = data.optJSONObject("im_evaluation_menus");
            JSONObject menu = menus == null ? null : menus.optJSONObject(call.require("evaluation_type"));
            if (menu == null) {
                throw new Refusal(1, "no menus for " + call.param("evaluation_type"));
            }
            return menu;
        });
        // The score screen's submit for a chat's score card: the last score sent is kept by evaluation id.
        routes.put("/homed/api/im/housekeeper/evaluation/update/v1/", call -> {
            evaluationScores.put(call.require("evaluation_id"), Set.of(call.require("score")));
            return new JSONObject();
        });
        // Opportunities (the data file's "oppties"): the chat finds one by its conversation short id;
        // the intention screen's label groups (the data file's "oppty_labels") mark the oppty's
        // current values, and an update keeps the values sent (over the data file's).
        final Map<String, Map<String, String>> opptyChanges = new HashMap<>();
        java.util.function.BiFunction<JSONObject, String, String> opptyValue = (oppty, key) -> {
            Map<String, String> changed = opptyChanges.get(oppty.optString("oppty_id"));
            return changed != null && changed.containsKey(key) ? changed.get(key) : oppty.optString(key);
        };
        java.util.function.Function<String, JSONObject> opptyById = id -> {
            for (int i = 0; i < list("oppties").length(); i++) {
                if (list("oppties").optJSONObject(i).optString("oppty_id").equals(id)) {
                    return list("oppties").optJSONObject(i);
                }
            }
            return null;
        };
        routes.put("/homed/api/merchant/oppty/query/opptyByConvShortId/v1/", call -> {
            String shortId = call.require("conv_short_id");
            for (int i = 0; i < list("oppties").length(); i++) {
                JSONObject oppty = list("oppties").getJSONObject(i);
                if (shortId.equals(oppty.optString("conv_short_id"))) {
                    return new JSONObject().put("oppty_id", oppty.optString("oppty_id")).put("oppty_no", oppty.optString("oppty_no"));
                }
            }
            throw new Refusal(1, "no oppty for conversation " + shortId);
        });
        routes.put("/homed/api/merchant/common/enums/v1/", call -> {
            JSONObject oppty = opptyById.apply(call.require("oppty_id"));
            if (oppty == null) {
                throw new Refusal(1, "no oppty " + call.param("oppty_id"));
            }
            JSONObject labels = data.optJSONObject("oppty_labels");
            JSONObject answer = new JSONObject();
            for (String key : call.require("keys").split(",")) {
                JSONArray options = labels == null ? null : labels.optJSONArray(key);
                JSONArray group = new JSONArray();
                for (int i = 0; options != null && i < options.length(); i++) {
                    JSONObject option = new JSONObject(options.getJSONObject(i).toString());
                    group.put(option.put("selected", option.optString("value").equals(opptyValue.apply(oppty, key))));
                }
                if (group.length() > 0) {
                    answer.put(key, group);
                }
            }
            return answer;
        });
        routes.put("/homed/api/merchant/oppty/update/v1/", call -> {
            JSONObject oppty = opptyById.apply(call.require("oppty_id"));
            if (oppty == null || !oppty.optString("oppty_no").equals(call.param("oppty_no"))) {
                throw new Refusal(1, "no oppty " + call.param("oppty_id"));
            }
            for (String key : new String[]{"intention_degree", "follow_status", "call_name"}) {
                if (call.param(key) != null) {
                    opptyChanges.computeIfAbsent(oppty.optString("oppty_id"), id -> new HashMap<>()).put(key, call.param(key));
                }
            }
            return new JSONObject();
        });
        // routes of oper
        // The home diagnosis list's header (the experts who answered plans of the city, the count of
        // their answers, the title from the data file) and its city check (a city with stored plans).
        routes.put("/homed/api/diagnosis/header/v1/", call -> {
            JSONArray all = list("diagnoses");
            JSONArray experts = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            int answered = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject diagnosis = all.getJSONObject(i);
                JSONArray answers = diagnosis.optJSONArray("result_list");
                boolean inCity = call.param("city_code") == null || call.param("city_code").equals(diagnosis.getJSONObject("request").optString("city_code"));
                for (int j = 0; inCity && answers != null && j < answers.length(); j++, answered++) {
                    String user = answers.getJSONObject(j).optString("user_id");
                    if (seen.add(user)) {
                        experts.put(profile(user));
                    }
                }
            }
            return new JSONObject().put("expert_list_title", data.optString("diagnosis_expert_title", ""))
                    .put("expert_list", experts).put("diagnose_answer_count", answered);
        });
        routes.put("/homed/api/diagnosis/city/check/v1/", call -> {
            String city = call.require("city_code");
            JSONArray all = list("diagnoses");
            boolean open = false;
            for (int i = 0; i < all.length(); i++) {
                open |= city.equals(all.getJSONObject(i).getJSONObject("request").optString("city_code"));
            }
            return new JSONObject().put("in_white_list", open);
        });
        // The uploader: its settings (a fresh session token each time; the upload host from the data
        // file's "upload_host") and the upload itself (the file's bytes, base64 in "file", kept under
        // a new key; answered with the url it is served at; an empty file is refused).
        final Map<String, byte[]> uploads = new HashMap<>();
        routes.put("/homed/decorate/api/usideapplet/image/auth/settings/", call -> new JSONObject()
                .put("accessKey", call.user()).put("secretKey", java.util.UUID.randomUUID().toString())
                .put("sessionToken", java.util.UUID.randomUUID().toString()).put("spaceName", "homed")
                .put("hostName", data.optString("upload_host", "upload.homed.local")));
        routes.put("/homed/api/upload/image/v1/", call -> {
            byte[] bytes = java.util.Base64.getDecoder().decode(call.require("file"));
            if (bytes.length == 0) {
                throw new Refusal(4, "empty file");
            }
            String key = (call.param("space") == null ? "homed" : call.param("space")) + "/" + (++lastId);
            synchronized (uploads) {
                uploads.put(key, bytes);
            }
            return new JSONObject().put("uri", key).put("size", bytes.length)
                    .put("url", "https://" + data.optString("upload_host", "upload.homed.local") + "/" + key);
        });
        // A business's info page: its main info and its shop pictures (a page of nine from offset),
        // from the data file's "business_info" by company id.
        routes.put("/homed/api/user/mainInfo/v2/", call -> {
            JSONObject business = data.optJSONObject("business_info") == null ? null : data.getJSONObject("business_info").optJSONObject(call.require("company_id"));
            if (business == null) {
                throw new Refusal(4, "no business " + call.param("company_id"));
            }
            return business.getJSONObject("info");
        });
        routes.put("/homed/api/business/shop/pic/list/v2/", call -> {
            JSONObject business = data.optJSONObject("business_info") == null ? null : data.getJSONObject("business_info").optJSONObject(call.require("company_id"));
            if (business == null) {
                throw new Refusal(4, "no business " + call.param("company_id"));
            }
            JSONArray pics = business.optJSONArray("shop_pics") == null ? new JSONArray() : business.getJSONArray("shop_pics");
            int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 9 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < pics.length() && i < offset + count; i++) {
                page.put(pics.get(i));
            }
            return new JSONObject().put("shop_pic_list", page).put("offset", offset + page.length())
                    .put("has_more", offset + page.length() < pics.length() ? 1 : 0).put("pic_count", pics.length());
        });
        // Answering a floor plan (the diagnosis create page): the hint over the page, the check
        // before sending (a second answer to the same plan asks to confirm), the answer itself
        // (added to the plan's answers, so every diagnosis list shows it) and giving up.
        final Map<String, String> answering = new HashMap<>();
        routes.put("/homed/api/diagnosis/answer/hint/v1/", call -> {
            String hint = data.optString("diagnosis_answer_hint", "");
            return new JSONObject().put("show", !hint.isEmpty()).put("hint", hint);
        });
        routes.put("/homed/api/diagnosis/answer/check/v1/", call -> {
            String groupId = call.require("group_id");
            JSONObject diagnosis = diagnosisOf(groupId);
            if (diagnosis == null) {
                throw new Refusal(4, "no diagnosis " + groupId);
            }
            answering.put(call.user(), groupId);
            JSONArray answers = diagnosis.optJSONArray("result_list");
            for (int i = 0; answers != null && i < answers.length(); i++) {
                if (call.user().equals(answers.getJSONObject(i).optString("user_id"))) {
                    return new JSONObject().put("status", 1).put("dialog", new JSONObject().put("title", "你已诊断过该户型")
                            .put("content", "继续发布将再添加一条诊断").put("left_text", "取消").put("right_text", "继续发布"));
                }
            }
            return new JSONObject().put("status", 0);
        });
        routes.put("/homed/api/diagnosis/answer/create/v1/", call -> {
            String groupId = call.require("group_id");
            String content = call.require("content");
            JSONObject diagnosis = diagnosisOf(groupId);
            if (diagnosis == null) {
                throw new Refusal(4, "no diagnosis " + groupId);
            }
            JSONArray images = new JSONArray();
            JSONArray urls = call.param("image_urls") == null ? new JSONArray() : new JSONArray(call.param("image_urls"));
            for (int i = 0; i < urls.length(); i++) {
                images.put(new JSONObject().put("url", urls.getString(i)).put("uri", urls.getString(i)));
            }
            if (diagnosis.optJSONArray("result_list") == null) {
                diagnosis.put("result_list", new JSONArray());
            }
            String answerId = String.valueOf(++lastId);
            diagnosis.getJSONArray("result_list").put(new JSONObject().put("group_id", answerId).put("user_id", call.user())
                    .put("quality_level", 0).put("content", content).put("image_list", images)
                    .put("answer_time", java.time.LocalDate.now().toString()));
            answering.remove(call.user());
            return new JSONObject().put("group_id", answerId);
        });
        routes.put("/homed/api/diagnosis/answer/release/v1/", call -> {
            answering.remove(call.user(), call.require("group_id"));
            return new JSONObject();
        });
        // Asking for a floor-plan diagnosis (the house-type create page): the plan's uploaded
        // pictures and form, kept as a new request in the data file's "diagnoses".
        routes.put("/homed/api/diagnosis/request/create/v1/", call -> {
            JSONArray urls = new JSONArray(call.require("image_urls"));
            if (urls.length() == 0) {
                throw new Refusal(4, "no floor plan");
            }
            JSONArray images = new JSONArray();
            for (int i = 0; i < urls.length(); i++) {
                images.put(new JSONObject().put("url", urls.getString(i)).put("uri", urls.getString(i)));
            }
            String groupId = String.valueOf(++lastId);
            JSONObject request = new JSONObject().put("group_id", groupId).put("user_id", call.user())
                    .put("city_code", call.param("city_code")).put("content", call.param("content") == null ? "" : call.param("content"))
                    .put("area", call.param("area")).put("house_state", call.param("house_state")).put("budget", call.param("budget"))
                    .put("image_list", images).put("create_time", java.time.LocalDate.now().toString());
            if (data.optJSONArray("diagnoses") == null) {
                data.put("diagnoses", new JSONArray());
            }
            data.getJSONArray("diagnoses").put(new JSONObject().put("request", request).put("result_list", new JSONArray()));
            return new JSONObject().put("group_id", groupId);
        });
        // routes of appweb
        // The update check: the latest release of the data file ("app_release") is offered to an
        // install whose version code (update_version_code, else manifest_version_code) is below it;
        // an install at or above it gets tip_version_code 0 (no update). The version each device
        // reported last is kept.
        routes.put("/check_version/v6/", call -> {
            JSONObject release = data.optJSONObject("app_release") == null ? new JSONObject() : data.getJSONObject("app_release");
            String reported = call.param("update_version_code") != null ? call.param("update_version_code") : call.param("manifest_version_code");
            int installed = reported == null ? 0 : Integer.parseInt(reported);
            reportedVersions.put(call.user(), installed);
            int latest = release.optInt("version_code", 0);
            if (installed >= latest) {
                return new JSONObject().put("tip_version_code", 0);
            }
            // the release's download_url is answered on this backend's address, which serves its file
            return new JSONObject().put("tip_version_code", latest).put("real_version_code", latest)
                    .put("tip_version_name", release.optString("version_name")).put("real_version_name", release.optString("version_name"))
                    .put("download_url", ApiHost.redirect(release.getString("download_url"))).put("whats_new", release.optString("whats_new"))
                    .put("title", release.optString("title")).put("force_update", release.optInt("force_update", 0))
                    .put("already_download_tips", release.optString("already_download_tips"))
                    .put("pre_download", 0);
        });
        // routes of flut
        // The plug-in update check (PluginUpdater): the data file's plug-in configs ("plugin_configs")
        // but those the app reports installed at their version or newer.
        routes.put("/api/plugin/config/v4/", call -> {
            JSONArray reported = new JSONObject(call.params.getOrDefault("flutter", "{}")).optJSONArray("package");
            JSONArray configs = new JSONArray();
            for (int i = 0; i < list("plugin_configs").length(); i++) {
                JSONObject config = list("plugin_configs").getJSONObject(i);
                boolean installed = false;
                for (int j = 0; reported != null && j < reported.length(); j++) {
                    JSONObject mine = reported.getJSONObject(j);
                    installed |= mine.optString("id").equals(config.optString("id")) && mine.getJSONArray("version").optInt(0) >= config.optInt("version");
                }
                if (!installed) {
                    configs.put(config);
                }
            }
            return new JSONObject().put("flutter", configs);
        });
        // routes of creator
        // The creator's level (the data file's "creator_levels", by user) with how many of the
        // user's awards ("creator_awards") are unused, used or expired (status_type 0, 1, 2); the
        // award list of one status; using an award moves it to used. No level-up is announced.
        // The level and award paths may end in the user's id (the award path runs on with the status).
        java.util.function.BiFunction<String, String, List<JSONObject>> awardsOf = (user, status) -> {
            List<JSONObject> mine = new ArrayList<>();
            JSONArray all = list("creator_awards");
            for (int i = 0; i < all.length(); i++) {
                JSONObject award = all.optJSONObject(i);
                int now = usedAwards.getOrDefault(award.optString("author_award_id"), award.optInt("status_type"));
                if (user.equals(award.optString("user_id")) && (status == null || status.equals(String.valueOf(now)))) {
                    mine.add(award);
                }
            }
            return mine;
        };
        routes.put("/homed/api/pgc/level/myLevelDetail/v1/", call -> {
            String user = call.param("user_id") == null ? call.user() : call.param("user_id");
            JSONObject levels = data.optJSONObject("creator_levels");
            if (levels == null || levels.optJSONObject(user) == null) {
                return new JSONObject();
            }
            return new JSONObject(levels.getJSONObject(user).toString()).put("award_count", new JSONObject()
                    .put("unused", awardsOf.apply(user, "0").size()).put("used", awardsOf.apply(user, "1").size())
                    .put("expired", awardsOf.apply(user, "2").size()));
        });
        routes.put("/homed/api/pgc/level/checkLevelUp/v1/", call -> {
            JSONObject levels = data.optJSONObject("creator_levels");
            JSONObject mine = levels == null ? null : levels.optJSONObject(call.user());
            // A level above the one the user was last told of is a level-up, told once.
            int level = mine == null ? 0 : mine.getJSONObject("level_info").optInt("user_level");
            boolean up = mine != null && level > mine.optInt("announced_level");
            if (up) {
                mine.put("announced_level", level);
            }
            return new JSONObject().put("level_up", up).put("user_level", level);
        });
        routes.put("/homed/api/pgc/level/userAward/v2/", call -> {
            List<JSONObject> mine = awardsOf.apply(call.param("user_id") == null ? call.user() : call.param("user_id"), call.param("status_type"));
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < mine.size() && i < from + count; i++) {
                page.put(mine.get(i));
            }
            return new JSONObject().put("card", page).put("total", mine.size()).put("has_more", from + count < mine.size())
                    .put("offset", String.valueOf(Math.min(from + count, mine.size())));
        });
        routes.put("/homed/api/pgc/task/awardUse/v1/", call -> {
            String id = call.require("author_award_id");
            boolean unused = false;
            for (JSONObject award : awardsOf.apply(call.user(), "0")) {
                unused |= id.equals(award.optString("author_award_id"));
            }
            if (unused) {
                usedAwards.put(id, 1);
            }
            return new JSONObject().put("use_success", unused).put("hint_type", 1).put("hint_text", unused ? "使用成功" : "礼包不可用");
        });
        // The reward tasks: the task list's tasks (all, or with reward_task_filter 1 those the
        // user has taken on by claiming them), a page from "offset".
        routes.put("/homed/api/pgc/task/rewardTaskList/v2/", call -> {
            JSONObject tasks = (JSONObject) routes.get("/homed/api/pgc/level/taskList/v2/").answer(call);
            JSONArray all = tasks.getJSONArray("data");
            List<JSONObject> kept = new ArrayList<>();
            int mine = 0;
            for (int i = 0; i < all.length(); i++) {
                boolean taken = all.getJSONObject(i).optInt("status") == 2;
                mine += taken ? 1 : 0;
                if (!"1".equals(call.param("reward_task_filter")) || taken) {
                    kept.add(all.getJSONObject(i));
                }
            }
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < kept.size() && i < from + count; i++) {
                page.put(kept.get(i));
            }
            return new JSONObject().put("title", tasks.optString("title")).put("data", page).put("total", kept.size())
                    .put("offset", Math.min(from + count, kept.size())).put("has_more", from + count < kept.size())
                    .put("total_task_count", all.length()).put("my_task_count", mine)
                    // The task rules' link the task tab's question mark opens (the data file's)
                    .put("question_mark_desc", data.optString("task_question_mark_desc"));
        });
        // The pictures the user has favourited: those of the articles in the user's favourites.
        routes.put("/homed/api/web/pictures/list/v2/", call -> {
            List<JSONObject> mine = new ArrayList<>();
            JSONArray all = list("pictures");
            for (int i = 0; i < all.length(); i++) {
                if (members(favourites, call.user()).contains(all.getJSONObject(i).optString("source_id"))) {
                    mine.add(new JSONObject(all.getJSONObject(i).toString()).put("user_favor", true));
                }
            }
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < mine.size() && i < from + count; i++) {
                page.put(mine.get(i));
            }
            return new JSONObject().put("images", page).put("total_number", mine.size()).put("total", mine.size())
                    .put("has_more", from + count < mine.size()).put("offset", String.valueOf(Math.min(from + count, mine.size())));
        });
    }

    private void userRoutes() {
        // The signed-in user's account and profile.
        routes.put("/2/user/info/", call -> {
            JSONObject me = profiles.get(call.user());
            if (me == null) {
                throw new Refusal(1, "error", new JSONObject().put("name", "session_expired"));
            }
            return me;
        });
        routes.put("/homed/api/user/info/detail/v2/", call -> {
            JSONObject me = profile(call.user());
            return new JSONObject(me.toString()).put("is_new_user", me.has("name") ? 0 : 1);
        });
        // A name another user has is turned down (name_invalid 1); the rest of the change is kept.
        routes.put("/homed/api/user/info/update/v2/", call -> {
            JSONObject me = profile(call.user());
            String name = call.param("name");
            boolean taken = false;
            for (JSONObject other : profiles.values()) {
                taken |= other != me && name != null && name.equals(other.optString("name"));
            }
            if (name != null && !taken) {
                me.put("name", name);
            }
            if (call.param("description") != null) {
                me.put("description", call.param("description"));
            }
            if (call.param("avatar") != null) {
                me.put("avatar_url", call.param("avatar"));
            }
            return new JSONObject().put("avatar_url", me.optString("avatar_url"))
                    .put("name_invalid", taken ? 1 : 0)
                    .put("name_tips", taken ? "name taken" : "");
        });
        // A user's type (the profile's "user_type"; 0, a plain user, when it has none): the user
        // page picks the plain, business or brand home from it.
        routes.put("/homed/api/web/user/type/v1/", call -> new JSONObject()
                .put("user_type", profile(call.require("target_user_id")).optInt("user_type")));
        // The "mine" page: the signed-in user's header and the entries of the data file.
        routes.put("/homed/decorate/api/usideapplet/myPage/", call -> {
            JSONObject me = profile(call.user());
            JSONObject header = new JSONObject().put("avatar", me.optString("avatar_url"))
                    .put("showName", me.optString("name")).put("orgUid", me.optString("user_id"));
            return new JSONObject().put("headerInfo", header).put("myPageItemList", list("my_page_items"));
        });
        // Another user's page, as the asking user sees it.
        routes.put("/homed/api/web/relation/userInfo/v2/", call -> {
            String target = call.require("target_user_id");
            JSONObject user = new JSONObject(profile(target).toString())
                    .put("is_following", members(follows, call.user()).contains(target))
                    .put("is_block", members(blocks, call.user()).contains(target))
                    .put("following_count", members(follows, target).size())
                    .put("follower_count", followers(target).size())
                    // What the my tab's header counts as the user's diggs and favourites.
                    .put("digged_favored_count", diggedFavored(target))
                    // The followers per app, of which the fans list reads this app's ("homed").
                    .put("fans_info", new JSONArray().put(new JSONObject().put("tab", "homed").put("count", followers(target).size())))
                    // What the page's share sheet shares: the user's name and introduction, and
                    // the user's link on this backend.
                    .put("share_info", new JSONObject().put("title", profile(target).optString("name"))
                            .put("description", profile(target).optString("description"))
                            .put("share_url", ApiHost.base().newBuilder().addPathSegments("homed/user/" + target + "/").build().toString()));
            return new JSONObject().put("user", user);
        });
        // Following a user: op_type 1 follows, 2 takes the follow back.
        routes.put("/homed/api/web/relation/follow/v1/", call -> toggle(follows, call.user(), call.require("target_user_id"), call));
        routes.put("/homed/api/web/relation/followingList/v1/", call ->
                userPage(new ArrayList<>(members(follows, call.require("target_user_id"))), call));
        routes.put("/homed/api/web/relation/followerList/v1/", call ->
                userPage(followers(call.require("target_user_id")), call));

        // Favourite packets (folders) and what is in them.
        routes.put("/homed/api/web/favorites/list/v2/", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject packet : packetsOf(call.user())) {
                list.put(new JSONObject(packet.toString()).put("content_count", packetItems(packet).length()));
            }
            return new JSONObject().put("list", list).put("total_number", list.length()).put("has_more", false).put("offset", String.valueOf(list.length()));
        });
        routes.put("/homed/api/web/favorites/create/v1/", call -> {
            JSONObject packet = new JSONObject().put("favorites_id", String.valueOf(++lastId))
                    .put("name", call.require("name")).put("can_rename", true).put("items", new JSONArray());
            packetsOf(call.user()).add(packet);
            if (call.param("group_id") != null) {
                packetItems(packet).put(call.param("group_id"));
                members(favourites, call.user()).add(call.param("group_id"));
            }
            return new JSONObject().put("favorites_id", packet.getString("favorites_id")).put("name", packet.getString("name")).put("is_new", true);
        });
        routes.put("/homed/api/web/favorites/update/v1/", call -> {
            packet(call).put("name", call.require("name"));
            return new JSONObject();
        });
        routes.put("/homed/api/web/favorites/delete/v1/", call -> {
            packetsOf(call.user()).remove(packet(call));
            return new JSONObject();
        });
        routes.put("/homed/api/web/user/favor/v1/", call -> {
            String item = call.require("group_id");
            members(favourites, call.user()).add(item);
            if (call.param("favorites_id") != null) {
                packetItems(packet(call)).put(item);
            }
            return new JSONObject();
        });
        routes.put("/homed/api/web/user/unfavor/v1/", call -> {
            String item = call.require("group_id");
            members(favourites, call.user()).remove(item);
            for (JSONObject packet : packetsOf(call.user())) {
                JSONArray items = packetItems(packet);
                for (int i = items.length() - 1; i >= 0; i--) {
                    if (item.equals(items.optString(i))) {
                        items.remove(i);
                    }
                }
            }
            return new JSONObject();
        });
        routes.put("/homed/api/web/favorites/content/list/v1/", call -> {
            JSONArray feed = new JSONArray();
            JSONArray items = packetItems(packet(call));
            for (int i = 0; i < items.length(); i++) {
                feed.put(new JSONObject().put("article", article(items.getString(i), call.user())));
            }
            return new JSONObject().put("list", feed).put("total_number", feed.length()).put("has_more", false).put("offset", String.valueOf(feed.length()));
        });

        // Message settings (each notify type on or off) and unread counts (notifications not yet
        // acknowledged).
        routes.put("/homed/api/web/message/setting/v2/", call -> {
            JSONObject mine = settingsOf(call.user());
            JSONArray groups = new JSONArray();
            JSONArray all = list("message_settings");
            for (int i = 0; i < all.length(); i++) {
                JSONObject group = new JSONObject(all.getJSONObject(i).toString());
                JSONArray items = group.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    item.put("switch", mine.optString(item.optString("notify_type"), item.optString("switch", "1")));
                }
                groups.put(group);
            }
            return new JSONObject().put("setting", groups);
        });
        routes.put("/homed/api/web/message/setting/notifyType/v1/", call -> {
            settingsOf(call.user()).put(call.require("notify_type"), call.require("switch"));
            return new JSONObject();
        });
        routes.put("/homed/api/web/message/unreadCount/v1/", call -> {
            int unread = 0;
            JSONArray all = list("notifications");
            for (int i = 0; i < all.length(); i++) {
                unread += members(pushAcks, call.user()).contains(all.getJSONObject(i).optString("content_id")) ? 0 : 1;
            }
            return new JSONObject().put("unread_count", unread).put("unread_count_recommend", 0).put("unread_count_system", 0);
        });

        // A user's articles, and the articles the asking user favoured (latest first).
        routes.put("/homed/api/web/relation/userArticles/v3/", call -> {
            String target = call.require("target_user_id");
            JSONArray list = new JSONArray();
            JSONArray all = list("articles");
            for (int i = 0; i < all.length(); i++) {
                if (target.equals(all.getJSONObject(i).optString("user_id"))) {
                    list.put(article(all.getJSONObject(i).getString("group_id"), call.user()));
                }
            }
            return new JSONObject().put("data", list).put("total_number", list.length()).put("has_more", false);
        });
        // The asking user deletes one of their articles (no longer listed anywhere)
        routes.put("/homed/api/web/article/delete/v2/", call -> {
            String groupId = call.require("group_id");
            JSONArray all = list("articles");
            for (int i = 0; i < all.length(); i++) {
                if (groupId.equals(all.getJSONObject(i).optString("group_id")) && call.user().equals(all.getJSONObject(i).optString("user_id"))) {
                    all.remove(i);
                    return new JSONObject();
                }
            }
            throw new Refusal(1, "no article " + groupId + " of the user");
        });
        routes.put("/homed/api/web/mine/favor/v4/", call -> {
            List<String> mine = new ArrayList<>(members(favourites, call.user()));
            java.util.Collections.reverse(mine);
            JSONArray list = new JSONArray();
            for (String groupId : mine) {
                list.put(article(groupId, call.user()));
            }
            return new JSONObject().put("data", list).put("total_number", list.length()).put("has_more", false);
        });

        // Comments on an article, oldest first, each with its writer.
        routes.put("/homed/api/web/comment/list/v2/", call -> {
            String groupId = call.require("group_id");
            List<JSONObject> all = comments.getOrDefault(groupId, new ArrayList<>());
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < all.size() && i < from + count; i++) {
                JSONObject comment = new JSONObject(all.get(i).toString());
                comment.put("user_info", profile(comment.optString("user_id")));
                page.put(comment);
            }
            return new JSONObject().put("data", page).put("total_number", all.size())
                    .put("has_more", from + count < all.size()).put("offset", String.valueOf(Math.min(from + count, all.size())))
                    .put("group_user_id", article(groupId, call.user()).optString("user_id"));
        });
        // A comment the user sends on an article, or a reply (replyto_comment_id) kept in that
        // comment's reply_list; the answer is the kept comment.
        routes.put("/homed/api/web/comment/publish/v1/", call -> {
            String groupId = call.require("group_id");
            String to = call.param("replyto_comment_id");
            JSONObject comment = new JSONObject().put("id", String.valueOf(++lastId)).put("group_id", groupId).put("item_id", groupId)
                    .put("user_id", call.user()).put("text", call.require("text")).put("create_timestamp", System.currentTimeMillis() / 1000)
                    .put("replyto_comment_id", to).put("replyto_reply_id", call.param("replyto_reply_id"));
            List<JSONObject> all = comments.computeIfAbsent(groupId, k -> new ArrayList<>());
            JSONObject answered = all.stream().filter(one -> one.optString("id").equals(to)).findFirst().orElse(null);
            if (to == null) {
                all.add(comment);
            } else if (answered == null) {
                throw new Refusal(1, "no comment " + to);
            } else {
                JSONArray replies = answered.optJSONArray("reply_list");
                answered.put("reply_list", (replies == null ? new JSONArray() : replies).put(comment)).put("reply_count", answered.optInt("reply_count") + 1);
            }
            return new JSONObject().put("comment", new JSONObject(comment.toString()).put("user_info", profile(call.user())));
        });

        // In-app notifications of the data file the user has not acknowledged yet.
        routes.put("/homed/api/web/push/sync/v1/", call -> {
            JSONArray list = new JSONArray();
            JSONArray all = list("notifications");
            for (int i = 0; i < all.length(); i++) {
                if (!members(pushAcks, call.user()).contains(all.getJSONObject(i).optString("content_id"))) {
                    list.put(all.getJSONObject(i));
                }
            }
            String waitSec = call.param("wait_sec");
            return new JSONObject().put("list", list).put("wait_sec", waitSec == null ? 0 : Integer.parseInt(waitSec));
        });
        routes.put("/homed/api/web/push/ack/v2/", call -> {
            members(pushAcks, call.user()).add(call.require("content_id"));
            return new JSONObject();
        });

        // The user's common messages (quick replies in chats).
        routes.put("/homed/api/merchant/im/commonMsg/list/v1/", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject message : messages) {
                if (call.user().equals(message.optString("user_id"))) {
                    list.put(message);
                }
            }
            return new JSONObject().put("msg_list", list);
        });
        routes.put("/homed/api/merchant/im/commonMsg/create/v1/", call -> {
            messages.add(new JSONObject().put("msg_id", String.valueOf(++lastId)).put("user_id", call.user())
                    .put("text", call.require("msg_content")));
            return new JSONObject();
        });
        routes.put("/homed/api/merchant/im/commonMsg/update/v1/", call -> {
            String id = call.require("msg_id");
            for (JSONObject message : messages) {
                if (id.equals(message.optString("msg_id")) && call.user().equals(message.optString("user_id"))) {
                    message.put("text", call.require("msg_content"));
                }
            }
            return new JSONObject();
        });
        routes.put("/homed/api/merchant/im/commonMsg/delete/v1/", call -> {
            String id = call.require("msg_id");
            messages.removeIf(message -> id.equals(message.optString("msg_id")) && call.user().equals(message.optString("user_id")));
            return new JSONObject();
        });

        // Feedback: what the user sent, newest last.
        routes.put("/feedback/2/post_message/", call -> {
            JSONObject sent = new JSONObject().put("id", String.valueOf(++lastId)).put("user", call.user())
                    .put("content", call.require("content")).put("contact", call.param("contact"))
                    .put("pub_date", System.currentTimeMillis() / 1000L).put("type", 0);
            // The sent pictures (image_list: each uploaded picture's url as image_uri)
            // are kept as the list reads them (image_url and size)
            JSONArray pictures = new JSONArray(call.param("image_list") == null ? "[]" : call.param("image_list"));
            JSONArray images = new JSONArray();
            for (int i = 0; i < pictures.length(); i++) {
                JSONObject picture = pictures.getJSONObject(i);
                images.put(new JSONObject().put("image_url", picture.optString("image_uri"))
                        .put("image_width", picture.optInt("image_width")).put("image_height", picture.optInt("image_height")));
            }
            sent.put("image_list", images);
            feedback.add(sent);
            return new JSONObject();
        });
        routes.put("/feedback/3/list/", call -> {
            JSONArray mine = new JSONArray();
            for (JSONObject sent : feedback) {
                if (call.user().equals(sent.optString("user"))) {
                    mine.put(sent);
                }
            }
            return mine;
        });

        // The creator centre's figures for the asking user: fans, and the diggs and favourites
        // that the user's articles got; the data declaration page (the data file's "data_declaration_url").
        routes.put("/homed/api/pgc/author/stat/v2/", call -> {
            int type = call.param("stat_type") == null ? 0 : Integer.parseInt(call.param("stat_type"));
            // The figures of the range asked (stat_type 1: the last 7 days, 2: the last 30, else
            // all, with the kept fans and diggs), summed from the user's daily figures in the data file (newest first);
            // a range's change is on the range before it, the whole's is the last day's
            int days = type == 1 ? 7 : type == 2 ? 30 : 0;
            JSONObject answer = new JSONObject(), daily = data.optJSONObject("creator_daily").optJSONObject(call.user());
            for (Iterator<String> it = daily == null ? new JSONObject().keys() : daily.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray day = daily.getJSONArray(name);
                int in = 0, before = 0;
                for (int i = 0; i < day.length(); i++) {
                    in += days == 0 || i < days ? day.getInt(i) : 0;
                    before += days > 0 && i >= days && i < 2 * days ? day.getInt(i) : 0;
                }
                answer.put(name + "_count", in).put(name + "_delta_count", days == 0 ? day.getInt(0) : in - before);
            }
            if (days == 0) {
                answer.put("fan_count", followers(call.user()).size()).put("digged_favored_count", diggedFavored(call.user()));
            }
            return answer.put("stat_type", type)
                    .put("data_declaration_url", data.optString("data_declaration_url"))
                    .put("stat_tip_text", data.optString("creator_stat_tip_text")); // The figures' header
        });
        // A user's pictures (the data file's "pictures"), a page at a time, with the asking user's
        // favourite mark.
        routes.put("/homed/api/web/relation/userPictures/v2/", call -> {
            String target = call.require("target_user_id");
            List<JSONObject> mine = new ArrayList<>();
            JSONArray all = list("pictures");
            for (int i = 0; i < all.length(); i++) {
                if (target.equals(all.getJSONObject(i).optString("user_id"))) {
                    mine.add(all.getJSONObject(i));
                }
            }
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < mine.size() && i < from + count; i++) {
                page.put(new JSONObject(mine.get(i).toString())
                        .put("user_favor", members(favourites, call.user()).contains(mine.get(i).optString("source_id"))));
            }
            return new JSONObject().put("images", page).put("total_number", mine.size()).put("total", mine.size())
                    .put("has_more", from + count < mine.size()).put("offset", String.valueOf(Math.min(from + count, mine.size())));
        });
        // The spaces of a user's home (the data file's "spaces") and the articles put in each; a
        // removed article leaves its space.
        routes.put("/homed/api/web/myhome/space/list/v1/", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject space : spacesOf(call.param("target_user_id") == null ? call.user() : call.param("target_user_id"))) {
                list.put(new JSONObject().put("space_id", space.getString("space_id")).put("space_name", space.getString("space_name")));
            }
            return new JSONObject().put("list", list);
        });
        routes.put("/homed/api/web/publish/space/list/v1/", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject space : spacesOf(call.user())) {
                list.put(new JSONObject().put("space_id", space.getString("space_id")).put("space_name", space.getString("space_name")));
            }
            return new JSONObject().put("list", list);
        });
        routes.put("/homed/api/web/myhome/space/detail/v1/", call -> {
            String spaceId = call.require("space_id");
            JSONArray list = new JSONArray();
            // The space's cards read an item's time as show_time (the article's publish day).
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.ROOT);
            day.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            for (JSONObject space : spacesOf(call.require("target_user_id"))) {
                JSONArray items = space.getJSONArray("group_ids");
                for (int i = 0; spaceId.equals(space.getString("space_id")) && i < items.length(); i++) {
                    JSONObject article = article(items.getString(i), call.user());
                    list.put(article.put("show_time", day.format(new java.util.Date(article.optLong("publish_time") * 1000))));
                }
            }
            return new JSONObject().put("list", list).put("total_number", list.length()).put("has_more", false).put("offset", String.valueOf(list.length()));
        });
        routes.put("/homed/api/web/myhome/publish/remove/v1/", call -> {
            String spaceId = call.require("space_id");
            String groupId = call.require("group_id");
            for (JSONObject space : spacesOf(call.user())) {
                JSONArray items = space.getJSONArray("group_ids");
                for (int i = items.length() - 1; spaceId.equals(space.getString("space_id")) && i >= 0; i--) {
                    if (groupId.equals(items.optString(i))) {
                        items.remove(i);
                    }
                }
            }
            return new JSONObject();
        });

        // The decoration-info form: its choices come from the data file ("decoration_meta"); what
        // the user sends is kept as the user's house info and read back.
        routes.put("/homed/api/web/decoration/info/meta/v1/", call -> data.optJSONObject("decoration_meta") == null
                ? new JSONObject() : data.getJSONObject("decoration_meta"));
        routes.put("/homed/api/merchant/user/house/info/v1/", call -> houses.get(call.param("target_user_id") == null ? call.user() : call.param("target_user_id")));
        // The form's phone check: the phone the code goes to is kept for the user.
        final Map<String, String> codePhones = new HashMap<>();
        routes.put("/homed/api/business/match/vercode/v1/", call -> {
            codePhones.put(call.user(), call.require("phone"));
            return new JSONObject();
        });
        // The city page's cities (the data file's "cities"; the first is the default city).
        routes.put("/homed/api/location/city/list/v1/", call -> new JSONObject().put("list", list("cities")));
        // The "my" tab's groups of the request's city (city_code): 更多功能 (mine/config/v6/) is the
        // data file's "mine_config" and 个人中心 (myCenterConfig/v1/) its "my_center_config", each
        // by city code; a city with none gets an empty list.
        java.util.function.Function<String, Route> cityGroup = key -> call -> {
            JSONObject byCity = data.optJSONObject(key);
            JSONArray list = byCity == null ? null : byCity.optJSONArray(call.require("city_code"));
            return new JSONObject().put("list", list == null ? new JSONArray() : list);
        };
        routes.put("/homed/api/web/mine/config/v6/", cityGroup.apply("mine_config"));
        routes.put("/homed/api/web/mine/myCenterConfig/v1/", cityGroup.apply("my_center_config"));
        routes.put("/homed/api/web/decoration/info/set/v1/", call -> {
            JSONObject house = houses.computeIfAbsent(call.user(), k -> new JSONObject());
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (!COMMON_PARAMS.contains(e.getKey())) {
                    house.put(e.getKey(), e.getValue());
                }
            }
            return new JSONObject();
        });

        // The users the asking user blocked, in the order blocked (offset = index of the first).
        routes.put("/homed/api/web/user/block/list/v1/", call -> {
            List<String> blocked = new ArrayList<>(members(blocks, call.user()));
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            JSONArray page = new JSONArray();
            for (int i = from; i < blocked.size() && i < from + count; i++) {
                page.put(profile(blocked.get(i)));
            }
            return new JSONObject().put("list", page).put("has_more", from + count < blocked.size())
                    .put("offset", Math.min(from + count, blocked.size()));
        });
        // The articles the asking user digged.
        routes.put("/homed/api/web/diggList/v1/", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Set<String>> e : diggs.entrySet()) {
                if (e.getValue().contains(call.user())) {
                    list.put(article(e.getKey(), call.user()));
                }
            }
            return new JSONObject().put("digg_list", list).put("total_number", list.length())
                    .put("has_more", false).put("next_offset", String.valueOf(list.length()));
        });

        // The IM greeting and auto-reply of each user (autogreet, greet_switch, greet_disables,
        // greet_tip; autoreply, status; a switch of 0 is on), starting from the data file's
        // "im_reply"; what the user sets is kept.
        Map<String, JSONObject> imReplies = new HashMap<>();
        java.util.function.Function<String, JSONObject> imReply = user -> imReplies.computeIfAbsent(user, k -> {
            JSONObject start = data.optJSONObject("im_reply");
            try {
                return new JSONObject(start == null ? "{}" : start.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        routes.put("/homed/api/im/autogreet/info/v1/", call -> imReply.apply(call.user()));
        routes.put("/homed/api/im/autogreet/set/v1/", call -> {
            imReply.apply(call.user()).put("autogreet", call.require("autogreet"));
            return new JSONObject();
        });
        routes.put("/homed/api/im/autogreetSwitch/set/v1/", call -> {
            imReply.apply(call.user()).put("greet_switch", Integer.parseInt(call.require("greet_switch")));
            return new JSONObject();
        });
        routes.put("/homed/api/merchant/im/auto_reply/info/v1/", call -> imReply.apply(call.user()));
        routes.put("/homed/api/merchant/im/auto_reply/set/v1/", call -> {
            imReply.apply(call.user()).put("autoreply", call.require("autoreply"));
            return new JSONObject();
        });
        routes.put("/homed/api/merchant/im/auto_reply/switch/v1/", call -> {
            imReply.apply(call.user()).put("status", Integer.parseInt(call.require("switch")));
            return new JSONObject();
        });
        // Whether the user may chat with another: a one-to-one chat (conversation_type 1) of the
        // two, refused when either has blocked the other.
        routes.put("/homed/api/merchant/im/userCheck/v1/", call -> {
            String target = call.require("target_user_id");
            if (members(blocks, call.user()).contains(target) || members(blocks, target).contains(call.user())) {
                throw new Refusal(1, "blocked");
            }
            return new JSONObject().put("conversation_type", 1)
                    .put("members", new JSONArray().put(Long.parseLong(call.user())).put(Long.parseLong(target)));
        });
        // IM messages between users, on the IM client's HTTP paths (its command numbers): a send
        // (SEND_MESSAGE, 0) keeps a message from the user to another in their one-to-one chat; an
        // ask for new messages (NEW_MSG_NOTIFY, 1) hands the user those sent to them not handed yet.
        routes.put("/v1/im/0/", call -> {
            long from = Long.parseLong(call.user()), to = Long.parseLong(call.require("to_user_id"));
            JSONObject message = new JSONObject().put("server_message_id", ++lastId)
                    .put("conversation_id", "0:1:" + Math.min(from, to) + ":" + Math.max(from, to))
                    .put("sender", from).put("to_user_id", String.valueOf(to)).put("created_at", System.currentTimeMillis())
                    .put("msg_type", Integer.parseInt(call.require("msg_type"))).put("content", call.require("content"));
            chatMessages.add(message);
            return message;
        });
        routes.put("/v1/im/1/", call -> {
            JSONArray handed = new JSONArray();
            for (JSONObject message : chatMessages) {
                if (call.user().equals(message.getString("to_user_id"))
                        && members(handedChatMessages, call.user()).add(message.getString("server_message_id"))) {
                    handed.put(message);
                }
            }
            return new JSONObject().put("messages", handed);
        });
        // The message page's header: one preview per interaction type of the data file's
        // "interaction_previews" (comments, likes and favourites, new fans), each with the number of
        // the user's messages of that type not read yet.
        routes.put("/homed/api/web/message/homePage/v3/", call -> {
            JSONArray previews = new JSONArray();
            JSONArray kinds = list("interaction_previews");
            JSONArray all = list("interaction_messages");
            for (int i = 0; i < kinds.length(); i++) {
                JSONObject preview = new JSONObject(kinds.getJSONObject(i).toString());
                int unread = 0;
                for (int j = 0; j < all.length(); j++) {
                    JSONObject message = all.getJSONObject(j);
                    unread += call.user().equals(message.optString("to_user_id"))
                            && preview.optString("interaction_message_type").equals(message.optString("interaction_message_type"))
                            && !members(readMessages, call.user()).contains(message.optString("message_id")) ? 1 : 0;
                }
                previews.put(preview.put("unread_count", unread));
            }
            JSONObject page = new JSONObject().put("interaction_previews", previews);
            // The recommendation and system rows (the data file's "message_rows"): the newest
            // message's title and time, and how many the user has not read.
            JSONObject rows = data.optJSONObject("message_rows");
            for (String kind : new String[]{"recommend", "system"}) {
                JSONArray messages = list(kind + "_messages");
                if (rows == null || !rows.has(kind + "_preview") || messages.length() == 0) {
                    continue;
                }
                JSONObject newest = messages.getJSONObject(0);
                int unread = 0;
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    newest = message.optLong("message_id") > newest.optLong("message_id") ? message : newest;
                    unread += members(readMessages, call.user()).contains(message.optString("message_id")) ? 0 : 1;
                }
                page.put(kind + "_preview", new JSONObject(rows.getJSONObject(kind + "_preview").toString())
                        .put("text", newest.optString("title")).put("show_time", newest.optString("show_time")).put("unread_count", unread));
            }
            return page;
        });
        // The helper chat's robot: its questions and input hint from the data file's "im_helper".
        routes.put("/homed/api/web/robot/init/v3/", call -> {
            JSONObject helper = data.optJSONObject("im_helper");
            return helper == null ? new JSONObject() : helper;
        });

        // Interaction messages (likes, comments, follows of the data file) sent to the asking user,
        // of the asked type, if any.
        routes.put("/homed/api/web/message/interaction/list/v1/", call -> {
            String type = call.param("interaction_message_type");
            JSONObject page = messagePage(call, "interaction_messages", "interaction_message_list", message -> call.user().equals(message.optString("to_user_id"))
                    && (type == null || !message.has("interaction_message_type") || type.equals(message.optString("interaction_message_type"))));
            // The list's title is its kind's name in the message centre
            JSONArray kinds = list("interaction_previews");
            for (int i = 0; i < kinds.length(); i++) {
                if (kinds.getJSONObject(i).optString("interaction_message_type").equals(type)) {
                    page.put("interaction_title", kinds.getJSONObject(i).optString("title"));
                }
            }
            return page;
        });
        // Recommendations and system messages of the data file, sent to every user.
        routes.put("/homed/api/web/message/recommend/list/v1/", call -> messagePage(call, "recommend_messages", "recommend_message_list", message -> true));
        // The system messages' path serves two readers: the message centre's list (the data file's
        // "system_messages", paged) and the decoration module's message tab ("decoration_system_messages"
        // with the number of unread messages each stands for).
        routes.put("/homed/decorate/api/usideapplet/message/system/frontPage/", call -> {
            JSONArray items = list("decoration_system_messages");
            int total = 0;
            for (int i = 0; i < items.length(); i++) {
                total += items.getJSONObject(i).optInt("messageCount");
            }
            return messagePage(call, "system_messages", "system_message_list", message -> true).put("systemList", items).put("totalMsgCount", total);
        });

        // Floor-plan diagnoses: the data file's "diagnoses" (a request and its experts' answers),
        // the evaluations users give the answers, and the experts users ask for a consultation.
        // Read at each call, so the requests the create route adds are listed too.
        final java.util.function.Supplier<List<JSONObject>> diagnoses = () -> {
            List<JSONObject> all = new ArrayList<>();
            for (int i = 0; i < list("diagnoses").length(); i++) {
                all.add(list("diagnoses").optJSONObject(i));
            }
            return all;
        };
        final Map<String, JSONObject> evaluations = new HashMap<>();
        final Map<String, Set<String>> consults = new HashMap<>();
        java.util.function.BiFunction<JSONObject, String, JSONObject> diagnosisView = (diagnosis, viewer) -> {
            try {
                JSONObject request = new JSONObject(diagnosis.getJSONObject("request").toString());
                request.put("user_info", profile(request.optString("user_id")));
                request.put("is_mine", viewer.equals(request.optString("user_id")));
                JSONArray results = new JSONArray();
                JSONArray answers = diagnosis.optJSONArray("result_list");
                for (int i = 0; answers != null && i < answers.length(); i++) {
                    JSONObject answer = new JSONObject(answers.getJSONObject(i).toString());
                    answer.put("user_info", profile(answer.optString("user_id")));
                    answer.put("is_evaluation", evaluations.containsKey(viewer + "/" + answer.optString("group_id")));
                    results.put(answer);
                }
                return new JSONObject().put("request", request).put("result_list", results);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        };
        interface DiagnosisFilter {
            boolean keep(JSONObject diagnosis) throws Exception;
        }
        java.util.function.Function<DiagnosisFilter, Route> diagnosisPage = filter -> call -> {
            int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            List<JSONObject> kept = new ArrayList<>();
            List<JSONObject> all = diagnoses.get();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (filter.keep(all.get(i))) {
                    kept.add(all.get(i));
                }
            }
            JSONArray page = new JSONArray();
            for (int i = from; i < kept.size() && i < from + count; i++) {
                page.put(diagnosisView.apply(kept.get(i), call.user()));
            }
            return new JSONObject().put("list", page).put("total_count", kept.size())
                    .put("has_more", from + count < kept.size()).put("offset", String.valueOf(Math.min(from + count, kept.size())));
        };
        routes.put("/homed/api/diagnosis/list/v1/", diagnosisPage.apply(d -> d.optJSONArray("result_list") != null && d.getJSONArray("result_list").length() > 0));
        routes.put("/homed/api/diagnosis/wait/list/v1/", call -> diagnosisPage.apply(d -> (d.optJSONArray("result_list") == null || d.getJSONArray("result_list").length() == 0)
                && (call.param("city_code") == null || call.param("city_code").equals(d.getJSONObject("request").optString("city_code")))
                && (call.param("keywords") == null || d.getJSONObject("request").optString("content").contains(call.param("keywords")))).answer(call));
        routes.put("/homed/api/diagnosis/my/list/v1/", call -> diagnosisPage.apply(d -> call.user().equals(d.getJSONObject("request").optString("user_id"))).answer(call));
        routes.put("/homed/api/diagnosis/detail/v1/", call -> {
            String groupId = call.require("group_id");
            return diagnosisPage.apply(d -> groupId.equals(d.getJSONObject("request").optString("group_id"))).answer(call);
        });
        routes.put("/homed/api/diagnosis/evaluation/create/v1/", call -> {
            String answerId = call.require("group_id");
            boolean known = false;
            for (JSONObject diagnosis : diagnoses.get()) {
                JSONArray answers = diagnosis.optJSONArray("result_list");
                for (int i = 0; answers != null && i < answers.length(); i++) {
                    known |= answerId.equals(answers.getJSONObject(i).optString("group_id"));
                }
            }
            if (!known) {
                throw new Refusal(4, "no answer " + answerId);
            }
            evaluations.put(call.user() + "/" + answerId, new JSONObject().put("user_id", call.user()).put("group_id", answerId)
                    .put("helpful", "1".equals(call.param("helpful"))).put("content", call.param("content")));
            return new JSONObject().put("group_id", answerId);
        });
        routes.put("/homed/api/diagnosis/state/v1/", call -> {
            boolean asked = false;
            boolean expert = false;
            for (JSONObject diagnosis : diagnoses.get()) {
                asked |= call.user().equals(diagnosis.getJSONObject("request").optString("user_id"));
                JSONArray answers = diagnosis.optJSONArray("result_list");
                for (int i = 0; answers != null && i < answers.length(); i++) {
                    expert |= call.user().equals(answers.getJSONObject(i).optString("user_id"));
                }
            }
            return new JSONObject().put("user_id", call.user()).put("is_login", profiles.containsKey(call.user()))
                    .put("is_expert", expert).put("has_request", asked).put("red_dot", 0)
                    .put("rank_rule_url", data.optString("diagnosis_rank_rule_url", null))
                    .put("answer_example_url", data.optString("diagnosis_answer_example_url", null))
                    .put("question_example_url", data.optString("diagnosis_question_example_url", null));
        });
        routes.put("/homed/api/diagnosis/expert/consult/v1/", call -> {
            members(consults, call.user()).add(call.require("expert_user_id"));
            return new JSONObject();
        });
        // The notify settings of the settings page's message row: the user's last save, else the
        // data file's "notify_settings"; a save keeps the switch, type, time range and the seven
        // comma-joined repeat flags (as booleans, as they are read back).
        routes.put("/homed/api/business/notify/settings/v1/", call -> settingsOf(call.user()).has("notify_settings")
                ? settingsOf(call.user()).getJSONObject("notify_settings") : data.getJSONObject("notify_settings"));
        routes.put("/homed/api/business/notify/settings/save/v1/", call -> {
            JSONArray repeat = new JSONArray();
            for (String flag : call.require("repeat").split(",")) {
                repeat.put("1".equals(flag));
            }
            settingsOf(call.user()).put("notify_settings", new JSONObject().put("open", Boolean.parseBoolean(call.require("open")))
                    .put("type", Integer.parseInt(call.require("type"))).put("repeat", repeat)
                    .put("time_range_start", call.param("time_range_start")).put("time_range_end", call.param("time_range_end")));
            return new JSONObject();
        });
        // A brand's stores (its page's "all stores" footer): the shops of the data file's brand page
        // with that company id.
        routes.put("/homed/api/user/store/list/v1/", call -> {
            JSONObject pages = data.getJSONObject("prof_brand_pages");
            for (Iterator<String> ids = pages.keys(); ids.hasNext(); ) {
                JSONObject page = pages.getJSONObject(ids.next());
                if (page.optString("company_id").equals(call.require("company_id"))) {
                    JSONArray shops = page.getJSONObject("shop_tag").getJSONObject("shop_tag_detail").getJSONArray("shop_list");
                    return new JSONObject().put("shop_count", shops.length()).put("shop_list", shops);
                }
            }
            throw new Refusal(4, "no business " + call.param("company_id"));
        });
        // A business's or designer's account on the profile edit page: the user's name, avatar and
        // description, and the data file's link to its settings on the web, naming the user.
        routes.put("/homed/api/businessservice/account/get/v1/", call -> {
            JSONObject me = profile(call.user()), control = data.getJSONObject("business_account_control");
            return new JSONObject().put("company_info", new JSONObject().put("user_name", me.optString("name"))
                            .put("avatar_url", me.optString("avatar_url")).put("description", me.optString("description")))
                    .put("control", new JSONObject().put("text", control.optString("text")).put("url", control.optString("url") + call.user()));
        });
        // Its change: the one field sent (field_name user_name, avatar_uri or description) kept in the
        // user's profile, answered with the data file's message.
        routes.put("/homed/api/businessservice/account/submit/v1/", call -> {
            String field = call.require("field_name"), key = "user_name".equals(field) ? "name" : "avatar_uri".equals(field) ? "avatar_url" : field;
            if (!java.util.Arrays.asList("name", "avatar_url", "description").contains(key)) {
                throw new Refusal(1, "no field " + field);
            }
            profile(call.user()).put(key, call.require("field_value"));
            return new JSONObject().put("result", true).put("message", data.getJSONObject("business_account_control").optString("submitted"));
        });
        // The shops a user may act for after signing in (the merchant picker): the data file's
        // "merchant_subjects" whose user_id is the user's.
        routes.put("/homed/api/merchant/session/subject/choose_list/v1/", call -> {
            JSONArray mine = new JSONArray();
            for (int i = 0; i < list("merchant_subjects").length(); i++) {
                if (call.user().equals(list("merchant_subjects").getJSONObject(i).optString("user_id"))) {
                    mine.put(list("merchant_subjects").getJSONObject(i));
                }
            }
            return new JSONObject().put("list", mine);
        });
        // A brand's goods and seeds lists (its page's "all goods"/"all seeds" footers): the items of
        // the data file's brand page, a page from "offset".
        routes.put("/homed/api/businessservice/user/productlist/v2/", call -> brandPage(call, "list",
                data.getJSONObject("prof_brand_pages").getJSONObject(call.require("target_user_id")).getJSONObject("goods_tag").getJSONObject("goods_tag_detail").getJSONArray("list")));
        routes.put("/homed/api/web/brandbusiness/plantseed/list/v1/", call -> brandPage(call, "content",
                data.getJSONObject("prof_brand_pages").getJSONObject(call.require("target_user_id")).getJSONObject("evaluate_tag").getJSONObject("seed_tag_detail").getJSONArray("content")));
        // What the brand page's and the favourite packet list's share sheets share, in the user
        // page's shape: the brand's name and introduction or the user's name, and the user's link
        // on this backend.
        Route brand = routes.get("/homed/api/user/brandbusiness/page/v2/");
        routes.put("/homed/api/user/brandbusiness/page/v2/", call -> {
            JSONObject page = (JSONObject) brand.answer(call);
            JSONObject head = page.getJSONObject("head_info");
            head.put("share_info", new JSONObject().put("title", head.optString("user_name"))
                    .put("description", head.getJSONObject("brand_info").optString("introduce"))
                    .put("share_url", ApiHost.base().newBuilder().addPathSegments("homed/user/" + call.require("target_user_id") + "/").build().toString()));
            return page;
        });
        Route packets = routes.get("/homed/api/web/favorites/list/v2/");
        routes.put("/homed/api/web/favorites/list/v2/", call -> ((JSONObject) packets.answer(call))
                .put("share_info", new JSONObject().put("title", profile(call.user()).optString("name"))
                        .put("description", profile(call.user()).optString("description"))
                        .put("share_url", ApiHost.base().newBuilder().addPathSegments("homed/user/" + call.user() + "/").build().toString())));
        // A business's real cases (the brand page's "all cases" footer): the data file's case filter
        // groups, and a page of its "prof_real_cases" of that company id.
        routes.put("/homed/api/business/companyContent/filter/v1/", call -> new JSONObject().put("filter_list", list("prof_case_filters")));
        routes.put("/homed/api/business/user/companyDesignCase/v3/", call -> {
            JSONArray cases = data.getJSONObject("prof_real_cases").optJSONArray(call.require("company_id"));
            // A picked style (the filter's house_style) keeps that style's cases
            String style = call.param("house_style");
            JSONArray kept = new JSONArray();
            for (int i = 0; cases != null && i < cases.length(); i++) {
                if (style == null || style.equals(cases.getJSONObject(i).optString("house_style"))) {
                    kept.put(cases.get(i));
                }
            }
            return brandPage(call, "data", kept);
        });
        // The design-case list of a company (a business's article feed) reads the same cases.
        routes.put("/homed/api/business/user/companyDesignCase/v2/", routes.get("/homed/api/business/user/companyDesignCase/v3/"));
        // A company's pictures (a business's picture list): a page of the data file's
        // "company_pictures" of that company id.
        routes.put("/homed/api/business/user/companyPicture/v1/", call -> {
            JSONArray pictures = data.getJSONObject("company_pictures").optJSONArray(call.require("company_id"));
            JSONObject page = brandPage(call, "images", pictures == null ? new JSONArray() : pictures);
            return page.put("has_more", page.getInt("has_more") == 1).put("total_number", page.getInt("total"));
        });
        // A user's 3D cases (the brand page's "all 3D cases" footer): the designer-cases request
        // names no path (DesignerApi.loadDesignerCases), so it comes to the root; a page of the 3D
        // cases of the target user's brand page, none for other users.
        routes.put("/", call -> {
            JSONObject page = data.getJSONObject("prof_brand_pages").optJSONObject(call.require("target_user_id"));
            return brandPage(call, "data", page == null ? new JSONArray() : page.getJSONObject("case_tag").getJSONObject("3d_case").getJSONArray("case_list"));
        });
        // A brand page's hot posts: its "dynamic_tag" section (the data file's
        // "prof_brand_dynamic_tags" by brand, after the page's other sections); the section
        // title's button opens the hot-posts list, a business's stories, paged from that section
        // of the brand page with the company id.
        try {
            JSONObject dynamicTags = data.getJSONObject("prof_brand_dynamic_tags");
            for (Iterator<String> ids = dynamicTags.keys(); ids.hasNext(); ) {
                String brandId = ids.next();
                data.getJSONObject("prof_brand_pages").getJSONObject(brandId).put("dynamic_tag", dynamicTags.get(brandId))
                        .getJSONArray("tag_list_order").put("dynamic_tag");
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad prof_brand_dynamic_tags", e);
        }
        routes.put("/homed/api/business/user/companyStory/v1/", call -> {
            JSONObject pages = data.getJSONObject("prof_brand_pages");
            for (Iterator<String> ids = pages.keys(); ids.hasNext(); ) {
                JSONObject page = pages.getJSONObject(ids.next());
                if (page.optString("company_id").equals(call.require("company_id")) && page.has("dynamic_tag")) {
                    return brandPage(call, "data", marked(page.getJSONObject("dynamic_tag").getJSONObject("dynamic_tag_detail").getJSONArray("dynamic_list"), call.user()));
                }
            }
            return brandPage(call, "data", new JSONArray());
        });
        // The business deletes one of its stories (its brand page's posts, above)
        routes.put("/homed/api/business/user/deleteCompanyStory/v1/", call -> {
            JSONObject page = data.getJSONObject("prof_brand_pages").optJSONObject(call.user());
            JSONArray posts = page == null || !page.has("dynamic_tag") ? new JSONArray() : page.getJSONObject("dynamic_tag").getJSONObject("dynamic_tag_detail").getJSONArray("dynamic_list");
            for (int i = 0; i < posts.length(); i++) {
                if (call.require("group_id").equals(posts.getJSONObject(i).optString("group_id"))) {
                    posts.remove(i);
                    return new JSONObject();
                }
            }
            throw new Refusal(1, "no story " + call.param("group_id") + " of the business");
        });
        // The works page's promote button: a work can be promoted with one of the user's unused
        // awards (the level detail's unused count; the first unused award of the data file), with
        // the texts of "creator_promote_tips"; the promote submit uses that award as the award
        // list's use does.
        routes.put("/homed/api/pgc/author/promote/check/v2/", call -> {
            JSONObject counts = ((JSONObject) routes.get("/homed/api/pgc/level/myLevelDetail/v1/").answer(call)).optJSONObject("award_count");
            JSONObject award = null;
            for (int i = 0; i < list("creator_awards").length(); i++) {
                JSONObject one = list("creator_awards").getJSONObject(i);
                award = award == null && call.user().equals(one.optString("user_id")) && one.optInt("status_type") == 0 ? one : award;
            }
            boolean can = award != null && counts != null && counts.optInt("unused") > 0;
            return new JSONObject(data.getJSONObject("creator_promote_tips").getJSONObject(can ? "can" : "cannot").toString())
                    .put("can_promote", can).put("author_award_count", counts == null ? 0 : counts.optInt("unused"))
                    .put("award_id", can ? award.optInt("award_id") : 0).put("author_award_id", can ? award.optInt("author_award_id") : 0);
        });
        routes.put("/homed/api/pgc/task/awardArticleSubmit/v2/", routes.get("/homed/api/pgc/task/awardUse/v1/"));
        // The chat's phone card: the user's answer to a phone request (accept sends the phone,
        // reject declines) is taken; nothing the app reads keeps it.
        routes.put("/homed/api/business/message/send_phone_info/accept/v1/", call -> {
            call.require("conversation_short_id");
            return new JSONObject();
        });
        routes.put("/homed/api/business/message/send_phone_info/reject/v1/", call -> {
            call.require("conversation_short_id");
            return new JSONObject();
        });
        // The chat's quote form (and the designer page's quote): the house level and area the user
        // sets for a business user are kept by user and business user.
        routes.put("/homed/api/user/quote/info/set/v1/", call -> {
            quoteInfos.put(call.user() + ":" + call.require("target_user_id"),
                    Set.of("house_level=" + call.require("house_level"), "house_area=" + call.require("house_area")));
            return new JSONObject();
        });
        // The shortcut buttons above the chat's input: the data file's "im_shortcut_buttons" by the chat's other user.
        routes.put("/homed/api/merchant/im/shortCutBtn/list/v1/", call -> {
            JSONObject buttons = data.optJSONObject("im_shortcut_buttons");
            JSONArray mine = buttons == null ? null : buttons.optJSONArray(call.require("target_user_id"));
            return mine == null ? new JSONArray() : mine;
        });
        // The official account's bind state: a business (a user with merchant subjects) or a designer (a user with
        // identities) who is not among the data file's followers, and the bind steps' link.
        routes.put("/homed/api/businessservice/weChatOfficialAccount/band/status/v1/", call -> {
            JSONObject account = data.getJSONObject("wechat_official_account");
            JSONArray identities = profile(call.user()).optJSONArray("identity_list");
            boolean business = identities != null && identities.length() > 0, follows = false;
            for (int i = 0; i < list("merchant_subjects").length(); i++) {
                business |= call.user().equals(list("merchant_subjects").getJSONObject(i).optString("user_id"));
            }
            for (int i = 0; i < account.getJSONArray("followers").length(); i++) {
                follows |= call.user().equals(account.getJSONArray("followers").optString(i));
            }
            return new JSONObject().put("company_or_designer_flag", business ? 1 : 0)
                    .put("wechat_account_band_flag", follows ? 1 : 0).put("step_url", account.optString("step_url"));
        });
        // The shortcut buttons' jobs: a quote may be sent once the house is kept between the two (the quote form's
        // quoteInfos, either way); a phone (connect_type 2) or WeChat (1) request and a contact lookup answer from the
        // other user's entry of "im_contacts"; a decoration request is answered by the customer's kept house
        // (reason 2, the clue detail) or an earlier request (reason 1), else kept; evaluation and phone requests are kept.
        routes.put("/homed/api/merchant/im/check/quote/v1/", call -> new JSONObject().put("quote_type", call.param("quote_type"))
                .put("can_quote", quoteInfos.containsKey(call.user() + ":" + call.require("target_user_id"))
                        || quoteInfos.containsKey(call.param("target_user_id") + ":" + call.user())));
        routes.put("/homed/api/im/check/requireConnect/v1/", call -> {
            JSONObject contact = data.getJSONObject("im_contacts").optJSONObject(call.require("target_user_id"));
            int type = Integer.parseInt(call.require("connect_type"));
            return new JSONObject().put("connect_type", type)
                    .put("can_require", contact != null && contact.has(type == 2 ? "phone" : "wechat"));
        });
        // (A user with no entry has blank ones, which the app dials nothing for; the AXB number's other callers may send no user.)
        routes.put("/homed/api/merchant/im/look/contact/v1/", call -> {
            JSONObject contact = data.getJSONObject("im_contacts").optJSONObject(call.require("target_user_id"));
            return new JSONObject().put("phone", contact == null ? "" : contact.optString("phone")).put("wechat", contact == null ? "" : contact.optString("wechat"));
        });
        routes.put("/homed/api/business/get_axb_number/v1/", call -> {
            JSONObject contact = data.getJSONObject("im_contacts").optJSONObject(String.valueOf(call.param("user_id")));
            return new JSONObject().put("axb_number", contact == null ? "" : contact.optString("axb_number"));
        });
        routes.put("/homed/api/merchant/im/check/require/decoration/v1/", call -> {
            String customer = call.require("customer_user_id");
            int reason = houses.get(customer) != null ? 2 : members(decorationRequests, call.user()).contains(customer) ? 1 : 0;
            members(decorationRequests, call.user()).add(customer);
            return new JSONObject().put("reason", reason).put("can_require", reason == 0);
        });
        routes.put("/homed/api/merchant/im/send/require/phone/v1/", call -> {
            members(phoneRequests, call.user()).add(call.require("customer_user_id"));
            return new JSONObject();
        });
        routes.put("/homed/api/im/housekeeper/evaluation/create/v1/", call -> {
            members(evaluationRequests, call.user() + ":" + call.require("target_user_id")).add(call.require("evaluation_type"));
            return new JSONObject();
        });
        routes.put("/homed/api/im/consult/evaluation/create/v1/", routes.get("/homed/api/im/housekeeper/evaluation/create/v1/"));
        // The phone (connect_type 2) or WeChat id (1) a user fills in for a chat's other user, kept by the two; the
        // businesses a one-click consultation goes to, kept by user.
        routes.put("/homed/api/merchant/connect/fill/v1/", call -> {
            members(contactFills, call.user() + ":" + call.require("target_user_id")).add(call.require("connect_type") + "=" + call.require("connect_value"));
            return new JSONObject();
        });
        routes.put("/homed/api/im/one_click_consultation/v1/", call -> {
            members(consultations, call.user()).addAll(java.util.Arrays.asList(call.require("company_uid_list").split(",")));
            return new JSONObject();
        });
        // A designer's home: the service info of the data file's "designer_service_info", the
        // designer's articles (its cases and its posts tab, as a user's articles) and their
        // pictures ("designer_articles"/"designer_pictures" join the articles and
        // pictures), and the business whose design team lists the designer, as its brand page
        // names it. A user page's question bubble: "designer_questions" by user.
        try {
            for (int i = 0; i < list("designer_articles").length(); i++) {
                list("articles").put(list("designer_articles").get(i));
            }
            for (int i = 0; i < list("designer_pictures").length(); i++) {
                list("pictures").put(list("designer_pictures").get(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad designer_articles or designer_pictures", e);
        }
        routes.put("/homed/api/pgc/user/designerInfo/v1/", call -> {
            JSONObject info = data.getJSONObject("designer_service_info").optJSONObject(call.require("target_user_id"));
            return info == null ? new JSONObject() : new JSONObject().put("designer", new JSONObject()
                    .put("user_id", call.param("target_user_id")).put("service_info", info));
        });
        routes.put("/homed/api/pgc/user/designerArticle/v1/", call -> routes.get("/homed/api/web/relation/userArticles/v3/").answer(call));
        routes.put("/homed/api/pgc/user/designerStory/v1/", call -> routes.get("/homed/api/web/relation/userArticles/v3/").answer(call));
        // The designer deletes one of their stories (their articles, as above)
        routes.put("/homed/api/pgc/user/deleteDesignerStory/v1/", routes.get("/homed/api/web/article/delete/v2/"));
        routes.put("/homed/api/pgc/user/designerPicture/v1/", call -> routes.get("/homed/api/web/relation/userPictures/v2/").answer(call));
        routes.put("/homed/api/business/user/designer_company/v1/", call -> {
            JSONObject teams = data.getJSONObject("prof_design_teams");
            for (Iterator<String> ids = teams.keys(); ids.hasNext(); ) {
                String business = ids.next();
                JSONObject page = data.getJSONObject("prof_brand_pages").optJSONObject(business);
                for (int i = 0; page != null && i < teams.getJSONArray(business).length(); i++) {
                    if (call.require("target_user_id").equals(teams.getJSONArray(business).getJSONObject(i).optString("user_id"))) {
                        return new JSONObject().put("user_id", business).put("companyId", page.optString("company_id"))
                                .put("name", page.getJSONObject("head_info").optString("user_name"))
                                .put("avatar_url", page.getJSONObject("head_info").optString("avatar_url"))
                                // The company card's link, the business's own page
                                .put("jump_url", "homed://page_user_info?user_id=" + business);
                    }
                }
            }
            throw new Refusal(1, "no company");
        });
        routes.put("/homed/api/im/home_page/questions/v1/", call -> {
            JSONObject questions = data.getJSONObject("designer_questions").optJSONObject(call.require("target_user_id"));
            return questions == null ? new JSONObject() : new JSONObject(questions.toString());
        });
        // The creator centre's activities and menu entries, hot selection, creation lists and
        // academy (the data file's "creator_centre"): the hot selection's top article is the
        // data file's article with the most diggs and favourites now; each creation list ranks
        // the articles, by diggs and favourites ("hot") or newest first ("new"), three a list.
        routes.put("/homed/api/pgc/author/activities/v1/", call -> new JSONObject()
                .put("activities", data.getJSONObject("creator_centre").getJSONArray("activities"))
                .put("entries", data.getJSONObject("creator_centre").getJSONArray("entries")));
        routes.put("/homed/api/pgc/creatorsCenterModule/hotSelection/v1/", call -> {
            JSONObject answer = new JSONObject(data.getJSONObject("creator_centre").getJSONObject("hot_selection").toString());
            List<JSONObject> ranked = s38RankedArticles(call, "hot");
            return ranked.isEmpty() ? answer : answer.put("top_1_article", ranked.get(0));
        });
        routes.put("/homed/api/pgc/creatorsCenterModule/creationList/v1/", call -> {
            JSONObject centre = data.getJSONObject("creator_centre");
            JSONArray lists = new JSONArray();
            for (int i = 0; i < centre.getJSONArray("creation_lists").length(); i++) {
                JSONObject list = new JSONObject(centre.getJSONArray("creation_lists").getJSONObject(i).toString());
                List<JSONObject> ranked = s38RankedArticles(call, list.optString("order"));
                lists.put(list.put("article_list", new JSONArray(ranked.subList(0, Math.min(3, ranked.size())))));
            }
            return new JSONObject().put("lists", lists).put("top_right_jump_link", centre.optString("creation_lists_link"));
        });
        routes.put("/homed/api/pgc/creatorsCenterModule/creationAcademy/v1/", call -> new JSONObject(data.getJSONObject("creator_centre").getJSONObject("academy").toString()));
        // The search page's suggestions as a word is typed (SuggestParser's "sug_list"): the data
        // file's words that hold the typed keyword, with where it stands in each as the highlight.
        routes.put("/homed/api/search/suggest/v2/", call -> {
            String typed = call.param("keyword") == null ? "" : call.param("keyword");
            JSONArray suggestions = new JSONArray();
            JSONArray all = list("search_suggest");
            for (int i = 0; i < all.length() && !typed.isEmpty(); i++) {
                int at = all.getJSONObject(i).getString("keyword").indexOf(typed);
                if (at >= 0) {
                    suggestions.put(new JSONObject(all.getJSONObject(i).toString()).put("rank", suggestions.length())
                            .put("highlight", new JSONArray().put(new JSONArray().put(at).put(at + typed.length()))));
                }
            }
            return new JSONObject().put("sug_list", suggestions).put("req_id", "suggest-" + suggestions.length());
        });
        // The search page's banner (BannerListParser's "list"): the data file's banners.
        routes.put("/homed/api/search/banner/v2/", call -> new JSONObject().put("list", list("search_banner")));
        // The search page's trend cards (KeywordListParser's cards of items): the data file's.
        routes.put("/homed/api/search/trend/v1/", call -> list("search_trend"));
        // The search page's recommended topics (TopicParser's "topics": tid, title), the data file's topics
        routes.put("/homed/api/search/topics/recommend/v1/", call -> {
            JSONArray topics = new JSONArray();
            for (int i = 0; i < list("topics").length(); i++) {
                topics.put(new JSONObject().put("tid", list("topics").getJSONObject(i).optString("topic_id")).put("title", list("topics").getJSONObject(i).optString("title")));
            }
            return new JSONObject().put("topics", topics);
        });
        // A user's diaries (the data file's "diaries"), with the writer as the feed cards read it.
        routes.put("/homed/api/web/relation/userDiary/v3/", call -> {
            String target = call.require("target_user_id");
            JSONArray list = new JSONArray();
            JSONArray all = list("diaries");
            for (int i = 0; i < all.length(); i++) {
                if (target.equals(all.getJSONObject(i).optString("user_id"))) {
                    // The asking user's own marks, as the article answers carry them (the parser reads a missing one as -1, set)
                    String groupId = all.getJSONObject(i).optString("group_id");
                    list.put(new JSONObject(all.getJSONObject(i).toString()).put("user_info", profile(target))
                            .put("media_info", new JSONObject().put("user_id", target).put("name", profile(target).optString("name")))
                            .put("user_favor", members(favourites, call.user()).contains(groupId) ? 1 : 0)
                            .put("user_digg", members(diggs, groupId).contains(call.user()) ? 1 : 0));
                }
            }
            return new JSONObject().put("data", list).put("total_number", list.length()).put("has_more", false);
        });
    }

    /** The data file's articles as the creator centre's lists show them (title, writer), by diggs and favourites ("hot") or newest first. */
    private List<JSONObject> s38RankedArticles(Call call, String order) throws JSONException {
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; i < list("articles").length(); i++) {
            JSONObject article = article(list("articles").getJSONObject(i).getString("group_id"), call.user());
            ranked.add(new JSONObject().put("feed_type", article.optString("feed_type")).put("group_id", article.optString("group_id"))
                    .put("title", article.optString("title")).put("content", article.optString("abstract")).put("display_url", article.optString("display_url"))
                    .put("media_account_info", article.optJSONObject("media_info")).put("hot", article.optInt("digg_count") + article.optInt("favor_count"))
                    .put("publish_time", article.optLong("publish_time")));
        }
        ranked.sort((a, b) -> "hot".equals(order) ? b.optInt("hot") - a.optInt("hot") : Long.compare(b.optLong("publish_time"), a.optLong("publish_time"))); // newest by the record's publish_time
        return ranked;
    }

    /** The brand's posts, each with its kept diggs and favourites and the asking user's own marks. */
    private JSONArray marked(JSONArray posts, String viewer) throws JSONException {
        JSONArray out = new JSONArray(posts.toString());
        for (int i = 0; i < out.length(); i++) {
            JSONObject kept = article(out.getJSONObject(i).getString("group_id"), viewer);
            for (String key : new String[]{"digg_count", "user_digg", "favor_count", "user_favor"}) {
                out.getJSONObject(i).put(key, kept.get(key));
            }
        }
        return out;
    }

    /** A page of a brand page's items from the call's "offset" ("count" a page), under the key the list's parser reads. */
    private static JSONObject brandPage(Call call, String key, JSONArray all) throws JSONException {
        int from = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
        int count = call.param("count") == null ? 10 : Integer.parseInt(call.param("count"));
        JSONArray page = new JSONArray();
        for (int i = from; i < all.length() && i < from + count; i++) {
            page.put(all.get(i));
        }
        return new JSONObject().put(key, page).put("total", all.length()).put("offset", Math.min(from + count, all.length()))
                .put("has_more", from + count < all.length() ? 1 : 0);
    }

    /** The data file's spaces of a user (kept in it, so removals stay). */
    private List<JSONObject> spacesOf(String user) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = list("spaces");
        for (int i = 0; i < all.length(); i++) {
            if (user.equals(all.getJSONObject(i).optString("user_id"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        return mine;
    }

    private JSONObject profile(String user) {
        return profiles.computeIfAbsent(user, id -> {
            try {
                return new JSONObject().put("user_id", id);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private List<String> followers(String user) {
        List<String> followers = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(user)) {
                followers.add(e.getKey());
            }
        }
        return followers;
    }

    /** A page of users (cursor = index of the first, count = how many). */
    private JSONObject userPage(List<String> ids, Call call) throws JSONException {
        int from = call.param("cursor") == null ? 0 : Integer.parseInt(call.param("cursor"));
        int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
        JSONArray page = new JSONArray();
        for (int i = from; i < ids.size() && i < from + count; i++) {
            page.put(new JSONObject(profile(ids.get(i)).toString())
                    .put("follow", members(follows, call.user()).contains(ids.get(i)))
                    .put("follower_count", followers(ids.get(i)).size()));
        }
        return new JSONObject().put("data", page).put("total_number", ids.size())
                .put("has_more", from + count < ids.size()).put("cursor", (long) Math.min(from + count, ids.size()));
    }

    private List<JSONObject> packetsOf(String user) {
        return packets.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private JSONObject packet(Call call) throws Refusal {
        String id = call.require("favorites_id");
        for (JSONObject packet : packetsOf(call.user())) {
            if (id.equals(packet.optString("favorites_id"))) {
                return packet;
            }
        }
        throw new Refusal(1, "no favourites packet " + id);
    }

    private static JSONArray packetItems(JSONObject packet) {
        JSONArray items = packet.optJSONArray("items");
        if (items == null) {
            items = new JSONArray();
            try {
                packet.put("items", items);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return items;
    }

    /** The diggs and favourites that the user's articles got. */
    private int diggedFavored(String user) throws JSONException {
        int diggedFavored = 0;
        JSONArray all = list("articles");
        for (int i = 0; i < all.length(); i++) {
            if (user.equals(all.getJSONObject(i).optString("user_id"))) {
                JSONObject article = article(all.getJSONObject(i).getString("group_id"), user);
                diggedFavored += article.optInt("digg_count") + article.optInt("favor_count");
            }
        }
        return diggedFavored;
    }

    /** An article of the data file with the counts and the asking user's own marks. */
    private JSONObject article(String groupId, String viewer) throws JSONException {
        JSONObject article = new JSONObject().put("group_id", groupId);
        JSONArray all = list("articles");
        for (int i = 0; i < all.length(); i++) {
            if (groupId.equals(all.getJSONObject(i).optString("group_id"))) {
                article = new JSONObject(all.getJSONObject(i).toString());
            }
        }
        int favourCount = 0;
        for (Set<String> items : favourites.values()) {
            favourCount += items.contains(groupId) ? 1 : 0;
        }
        if (article.has("user_id")) {
            article.put("user_info", profile(article.getString("user_id")));
            // The writer as the feed cards read it (name and avatar).
            article.put("media_info", new JSONObject().put("user_id", article.getString("user_id"))
                    .put("name", profile(article.getString("user_id")).optString("name"))
                    .put("avatar_url", profile(article.getString("user_id")).optString("avatar_url"))
                    .put("follow", members(follows, viewer).contains(article.getString("user_id"))));
        }
        return article.put("digg_count", members(diggs, groupId).size())
                .put("user_digg", members(diggs, groupId).contains(viewer) ? 1 : 0)
                .put("favor_count", favourCount)
                .put("user_favor", members(favourites, viewer).contains(groupId) ? 1 : 0);
    }

    private JSONObject settingsOf(String user) {
        return userSettings.computeIfAbsent(user, k -> new JSONObject());
    }

    /** op_type 1, 7, 15 (or none) puts the item into the owner's set; 2, 0 and 8 (the favour's take-backs) and 16 (a comment digg's) take it out. */
    private Object toggle(Map<String, Set<String>> sets, String owner, String item, Call call) {
        if (java.util.Arrays.asList("2", "0", "8", "16").contains(call.param("op_type"))) {
            members(sets, owner).remove(item);
        } else {
            members(sets, owner).add(item);
        }
        return new JSONObject();
    }

    /**
     * A page of the data file's messages that the asking user keeps, newest first: it starts after
     * the message id in "offset" ("0": the first page) and holds at most "count" (10), each with its
     * read status; asking for a page marks its messages read.
     */
    private JSONObject messagePage(Call call, String dataKey, String answerKey, java.util.function.Predicate<JSONObject> keep) throws JSONException {
        long after = call.param("offset") == null ? 0 : Long.parseLong(call.param("offset"));
        int count = call.param("count") == null ? 10 : Integer.parseInt(call.param("count"));
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = list(dataKey);
        for (int i = 0; i < all.length(); i++) {
            JSONObject message = all.getJSONObject(i);
            if (keep.test(message) && (after == 0 || message.optLong("message_id") < after)) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
        JSONArray page = new JSONArray();
        for (int i = 0; i < mine.size() && i < count; i++) {
            JSONObject message = new JSONObject(mine.get(i).toString());
            String id = message.optString("message_id");
            message.put("read_status", members(readMessages, call.user()).contains(id) ? 1 : 0);
            members(readMessages, call.user()).add(id);
            page.put(message);
        }
        return new JSONObject().put(answerKey, page).put("has_more", mine.size() > count);
    }

    /**
     * An evaluation's row with what is kept of it: its diggs (the comment digg's group id is the
     * evaluation's id), the favourites of its group, the viewer's own among them, and its replies.
     */
    private JSONObject counted(JSONObject row, String viewer) throws JSONException {
        JSONObject evaluation = row.getJSONObject("evaluate");
        String group = evaluation.optString("group_id");
        int favours = 0;
        for (Set<String> kept : favourites.values()) {
            favours += kept.contains(group) ? 1 : 0;
        }
        Set<String> digged = members(diggs, evaluation.optString("evaluate_id"));
        return row.put("user_digg", digged.contains(viewer) ? 1 : 0).put("digg_count", digged.size())
                .put("user_favor", members(favourites, viewer).contains(group) ? 1 : 0).put("favor_count", favours)
                .put("comment_count", comments.getOrDefault(group, new ArrayList<>()).size());
    }

    static Set<String> members(Map<String, Set<String>> sets, String owner) {
        return sets.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    /** The data file's diagnosis whose request is groupId; null when none. */
    private JSONObject diagnosisOf(String groupId) throws JSONException {
        JSONArray all = list("diagnoses");
        for (int i = 0; i < all.length(); i++) {
            if (groupId.equals(all.getJSONObject(i).getJSONObject("request").optString("group_id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONArray list(String name) {
        JSONArray array = data.optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    private JSONObject withBlock(JSONObject profile, String viewer) throws JSONException {
        JSONObject copy = new JSONObject(profile.toString());
        copy.put("is_block", members(blocks, viewer).contains(profile.optString("user_id")));
        return copy;
    }
}
