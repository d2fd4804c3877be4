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
 * (the signed-in user the request layer adds), else its device id.
 */
public class Backend {
    /** The answer for a path the backend has no route for. */
    static final Object NOT_FOUND = new Object();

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

        /** The user the request acts for. */
        public String user() {
            String user = param("uid");
            if (user == null) {
                user = param("device_id");
            }
            return user == null ? "anonymous" : user;
        }
    }

    /** A request the backend turns down: answered with this code and message. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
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
    final Map<String, Integer> shares = new HashMap<>();
    final Map<String, JSONObject> userSettings = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();

    public Backend(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            profiles.put(user.getString("user_id"), user);
        }
        routes();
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
        String path = call.path.endsWith("/") ? call.path : call.path + "/";
        Route route = routes.get(path);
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
        routes.put("/homed/api/web/article/guide/ack/v2/", ack);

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
    }

    /** op_type 1 (or none) puts the item into the owner's set, 2 takes it out. */
    private Object toggle(Map<String, Set<String>> sets, String owner, String item, Call call) {
        if ("2".equals(call.param("op_type"))) {
            members(sets, owner).remove(item);
        } else {
            members(sets, owner).add(item);
        }
        return new JSONObject();
    }

    static Set<String> members(Map<String, Set<String>> sets, String owner) {
        return sets.computeIfAbsent(owner, k -> new LinkedHashSet<>());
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
