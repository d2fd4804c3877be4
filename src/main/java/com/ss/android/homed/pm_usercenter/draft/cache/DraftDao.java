/*
 * Reads and deletes locally saved publish drafts in one SQLite table, limited to the current user
 * id from UserCenterManager. The constructor opens a writable database through DraftDbHelper and
 * keeps it in a field. The synchronized methods share that field, so calls on one instance run one
 * at a time. Both queries skip rows whose draft_key is in UserCenterManager's tag set: queryDrafts
 * pages backwards by time stamp and queryDraftCount counts what is left. Each method first hands
 * its arguments to PatchProxy and returns the proxied result instead when that result is
 * supported.
 */
package com.ss.android.homed.pm_usercenter.draft.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.publish.PublishDraft;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.draft.model.DraftIndex;
import com.ss.android.homed.pm_usercenter.draft.model.DraftItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DraftDao {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stays null only when openDatabase is cut short by PatchProxy; the public methods then return
     * at once, and the queries return null.
     */
    private SQLiteDatabase database;

    public DraftDao() {
        // The database is opened here, so building the shared instance in DraftStore does disk
        // work on the calling thread.
        openDatabase();
    }

    /**
     * 打开SQLite数据库
     */
    private void openDatabase() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53812).isSupported) {
            return;
        }
        DraftDbHelper draftDbHelper = new DraftDbHelper(UserCenterManager.getInstance().getApplication());
        // getWritableDatabase runs DraftDbHelper's onCreate or onUpgrade when needed, so the
        // schema is current before any query.
        database = draftDbHelper.getWritableDatabase();
    }

    /**
     * 删除草稿
     *
     * @param id 草稿ID
     */
    public synchronized void deleteDraft(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 53805).isSupported || database == null) {
            return;
        }
        database.beginTransaction();
        try {
            // id is the AUTOINCREMENT primary key, so at most one row goes; an unknown id removes
            // nothing and the transaction still commits.
            database.delete("table_draft", "id=?", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; if delete throws, the change rolls
            // back and the exception still propagates.
            database.endTransaction();
        }
    }

    /**
     * 查询草稿，按照本地草稿时间从新到旧
     *
     * @param count      查询的条数
     * @param timeStamp  最后一条草稿的时间戳
     * @return 查询到的草稿列表，如果没有则为null
     */
    public synchronized List<PublishDraft> queryDrafts(int count,
                                                       long timeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count), new Long(timeStamp)}, this, patchRedirect, false, 53809);
        if (result.isSupported) {
            return (List<PublishDraft>) result.result;
        }
        // A count below 1 returns null without touching the database, the same result as when no
        // row matches.
        if (database == null || count < 1) {
            return null;
        }

        List<PublishDraft> list = null;
        database.beginTransaction();
        String uid = UserCenterManager.getInstance().getUserIdString();
        Cursor cursor = null;
        try {
            // timeStamp and count are concatenated as numbers and uid is bound, so this selects
            // rows strictly older than timeStamp, newest first, up to count. Example: count=10,
            // timeStamp=1000 returns at most 10 rows with time_stamp < 1000, and the last row's
            // time stamp asks for the next page.
            cursor = database.rawQuery("select * from " + "table_draft" + " where " + "time_stamp"
                    + " < " + timeStamp + " and " + "uid" + " = ?" + " order by " + "time_stamp" + " desc limit " + count + ";",
                    new String[]{String.valueOf(uid)});

            // Only a read runs in this transaction, so marking it successful here lets
            // endTransaction finish without a rollback.
            database.setTransactionSuccessful();
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                cursor.moveToFirst();
                Set<String> tagSet = UserCenterManager.getInstance().getTagSet();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String cUid = cursor.getString(cursor.getColumnIndex("uid"));
                    String cover = cursor.getString(cursor.getColumnIndex("cover"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String contentRichSpan = cursor.getString(cursor.getColumnIndex("content_rich_span"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    long timeStamp1 = cursor.getLong(cursor.getColumnIndex("time_stamp"));
                    String detail = cursor.getString(cursor.getColumnIndex("detail"));
                    String draftKey = cursor.getString(cursor.getColumnIndex("draft_key"));
                    String fromType = cursor.getString(cursor.getColumnIndex("from_type"));
                    // The cursor moves on before the filter check, so the continue below cannot
                    // visit the same row again.
                    cursor.moveToNext();

                    // Filtering happens after LIMIT, so fewer than count drafts may come back.
                    // Example: 10 fetched rows with 3 tagged keys give 7 drafts, and if all are
                    // tagged the list is empty rather than null.
                    if (tagSet.contains(draftKey)) {
                        continue;
                    }
                    DraftItem draft = new DraftItem();
                    draft.setId(id);
                    draft.setUid(cUid);
                    draft.setCover(cover);
                    draft.setTitle(title);
                    draft.setContentRichSpan(contentRichSpan);
                    draft.setType(type);
                    draft.setTimeStamp(timeStamp1);
                    draft.setDetail(detail);
                    draft.setDraftKey(draftKey);
                    draft.setFromType(fromType);
                    list.add(draft);
                }
            }
        } finally {
            database.endTransaction();
            // Runs after endTransaction and receives null if rawQuery threw, which closeCursor
            // accepts.
            closeCursor(cursor);
        }
        return list;
    }

    /**
     * 查询当前用户未被过滤的草稿数量
     *
     * @return 草稿数量信息，如果没有草稿则为null
     */
    public synchronized DraftIndex queryDraftCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53810);
        if (result.isSupported) {
            return (DraftIndex) result.result;
        }
        if (database == null) {
            return null;
        }
        DraftIndex draftIndex = null;
        database.beginTransaction();
        String uid = UserCenterManager.getInstance().getUserIdString();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select " + "draft_key" + " from " + "table_draft" + " where " + "uid" + " = ?"
                    + " order by " + "time_stamp" + " desc;", new String[]{String.valueOf(uid)});

            database.setTransactionSuccessful();
            // No rows gives null; rows that are all filtered out still give a DraftIndex whose
            // index is 0.
            if (cursor != null && cursor.getCount() > 0) {
                Set<String> tagSet = UserCenterManager.getInstance().getTagSet();
                // The list is used only for its size, so duplicate keys each count once.
                List<String> draftKeyList = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String draftKey = cursor.getString(cursor.getColumnIndex("draft_key"));
                    if (!tagSet.contains(draftKey)) {
                        draftKeyList.add(draftKey);
                    }
                    cursor.moveToNext();
                }
                draftIndex = new DraftIndex();
                // 总草稿数
                draftIndex.setIndex(draftKeyList.size());
            }
        } finally {
            database.endTransaction();
            closeCursor(cursor);
        }
        return draftIndex;
    }

    private void closeCursor(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, this, patchRedirect, false, 53811).isSupported) {
            return;
        }
        // A null or already closed cursor is left alone, and a failure while closing is printed,
        // not thrown, so it cannot hide an exception from the finally blocks that call this.
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
