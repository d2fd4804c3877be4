/*
 * Holds a titled list of search keywords, each with a name, a style, a url, a word id and an icon,
 * plus runtime checked and tag state. Keywords are built from a JSONArray and written back with
 * toJSON, which calls toJson on each keyword. clone copies both the list and its keywords, so
 * editing the copy leaves the original's keywords alone. Keywords match by name alone.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeywordsList extends ArrayList<KeywordsList.Keyword> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty string rather than null. The JSON constructor leaves it empty, and toJSON
     * does not write it.
     */
    private String title = "";

    public KeywordsList() {

    }

    public KeywordsList(JSONArray jsonArray) {
        // A null or empty array yields an empty list with the default title.
        if (jsonArray == null || jsonArray.length() <= 0) return;
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for an entry that is not an object; Keyword(null) then
            // keeps all fields null, so such entries still add a blank keyword rather than being
            // skipped.
            add(new KeywordsList.Keyword(jsonArray.optJSONObject(i)));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSONArray toJSON() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42877);
        if (patchProxyResult.isSupported) {
            return(JSONArray)patchProxyResult.result;
        }
        // Emits only the keywords as an array; the list title is not included in the output.
        JSONArray jsonArray = new JSONArray();
        for (Keyword keyword : this) {
            jsonArray.put(keyword.toJson());
        }
        return jsonArray;
    }

    @Override
    public Object clone() {
        // When the PatchProxy hook reports isSupported, its object is returned as the clone.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42878);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Builds a fresh list instead of calling ArrayList.clone, so each keyword can be copied
        // one by one.
        KeywordsList object = new KeywordsList();
        object.title = this.title;
        for (Keyword keyword : this) {
            // Null entries are dropped, so the copy can be shorter than the source; a list of [a,
            // null, b] clones to [a', b'].
            if (keyword == null) {
                continue;
            }
            // Each keyword is copied through Keyword.clone, so the two lists never share keyword
            // objects.
            object.add((Keyword) keyword.clone());
        }
        return object;
    }

    public static class Keyword {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String style;//icon 还是hot

        /**
         * Runtime selection state; it is neither read from JSON nor written by toJson.
         */
        private boolean checked;

        private String url;
        private String wordId;
        private String icon;

        private String tag;// 不序列化，纯运行时状态用

        public Keyword() {

        }

        public Keyword(JSONObject json) {
            // A null object leaves every field null.
            if (json == null) return;
            // optString returns an empty string for a missing key, so a keyword read from
            // {"name":"a"} has style, url, wordId and icon set to "" rather than null.
            name = json.optString("name");
            style = json.optString("style");
            url = json.optString("url");
            wordId = json.optString("wordId");
            icon = json.optString("icon");
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isIconStyle() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42872);
            if (patchProxyResult.isSupported) {
                return (boolean)patchProxyResult.result;
            }
            // The literal comes first, so a null style gives false, and any case of the word
            // matches: both "ICON" and "icon" give true.
            return "icon".equalsIgnoreCase(style);
        }

        public boolean isHotStyle() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42874);
            if (patchProxyResult.isSupported) {
                return (boolean)patchProxyResult.result;
            }
            // Null-safe in the same way as isIconStyle; a keyword has at most one of the two
            // styles, since style holds a single string.
            return "hot".equalsIgnoreCase(style);
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42873);
            if (patchProxyResult.isSupported) {
                return (boolean)patchProxyResult.result;
            }
            if (this == o) return true;
            if (!(o instanceof Keyword)) return false;
            Keyword keyword = (Keyword) o;
            // Only name decides equality, so two keywords with the same name but a different
            // style, url or checked state are equal, and two keywords with null names are equal.
            return Objects.equals(name, keyword.name);
        }

        public JSONObject toJson() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42876);
            if (patchProxyResult.isSupported) {
                return (JSONObject)patchProxyResult.result;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // Android's JSONObject.put with a null value removes the key, so null fields are
                // left out; reading the object back with the JSON constructor then turns them into
                // "".
                jsonObject.put("name", this.name);
                jsonObject.put("style", this.style);
                jsonObject.put("url", this.url);
                jsonObject.put("wordId", this.wordId);
                jsonObject.put("icon", this.icon);
            } catch (JSONException e) {
                // A put failure is printed and the object built so far is still returned, missing
                // the keys that were not written.
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public Object clone() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42875);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            // Copies name, style, url, wordId and icon. checked and tag are not copied, so the
            // copy starts unchecked with a null tag.
            Keyword object = new Keyword();
            object.name = this.name;
            object.style = this.style;
            object.url = this.url;
            object.wordId = this.wordId;
            object.icon = this.icon;
            return object;
        }
    }
}
