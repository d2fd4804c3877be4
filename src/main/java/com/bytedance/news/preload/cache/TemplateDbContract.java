package com.bytedance.news.preload.cache;

/**
 * The template table of the preload database: one row per cached sub-resource of a template, with
 * its template id, tag, key, expire time and the request key it was saved under (columns 1 to 5,
 * in the order the DAO reads them).
 */
public final class TemplateDbContract {
    private static final String TABLE = "preload_template";

    private TemplateDbContract() {
    }

    public static String dbName() {
        return "tt_preload_template.db";
    }

    public static int dbVersion() {
        return 1;
    }

    public static String tableName() {
        return TABLE;
    }

    public static String templateIdColumn() {
        return "template_id";
    }

    public static String tagColumn() {
        return "template_tag";
    }

    public static String templateKeyColumn() {
        return "template_key";
    }

    public static String expireColumn() {
        return "expire_time";
    }

    public static String requestKeyColumn() {
        return "request_key";
    }

    public static String createSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + templateIdColumn() + " TEXT, " + tagColumn() + " TEXT, " + templateKeyColumn() + " TEXT, "
                + expireColumn() + " INTEGER, " + requestKeyColumn() + " TEXT)";
    }

    public static String upgradeSql() {
        return "DROP TABLE IF EXISTS " + TABLE;
    }
}
