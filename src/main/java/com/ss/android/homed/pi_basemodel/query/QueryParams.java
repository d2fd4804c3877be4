package com.ss.android.homed.pi_basemodel.query;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A helper-chat query: its text, query type and extra data, as carried in "query_params" JSON
 * ({"text": ..., "query_type": ..., "ext": ...}). Parcelable so it travels in intents and bundles.
 */
public class QueryParams implements Parcelable {

    private String text;
    private String queryType;
    private String ext;

    public QueryParams(String text, String queryType, String ext) {
        this.text = text;
        this.queryType = queryType;
        this.ext = ext;
    }

    protected QueryParams(Parcel in) {
        text = in.readString();
        queryType = in.readString();
        ext = in.readString();
    }

    /**
     * Reads the "text", "query_type" and "ext" fields; a null object gives null.
     */
    public static QueryParams buildFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new QueryParams(json.optString("text"), json.optString("query_type"), json.optString("ext"));
    }

    public String getText() {
        return text;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(queryType);
        dest.writeString(ext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryParams> CREATOR = new Creator<QueryParams>() {
        @Override
        public QueryParams createFromParcel(Parcel in) {
            return new QueryParams(in);
        }

        @Override
        public QueryParams[] newArray(int size) {
            return new QueryParams[size];
        }
    };
}
