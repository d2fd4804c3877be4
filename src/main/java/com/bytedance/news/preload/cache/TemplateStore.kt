/*
 * Keeps one row per cached item, linking its request key to a template id, tag, key and expire
 * time, and reads these rows back as CacheEntry lists. TemplateStore is a lazily created singleton
 * whose only job is to own one TemplateDao built over the shared PreloadDbHelper, so getInstance
 * must run before getDao. Each query runs parameterised SQL on the writable database and passes
 * the cursor to readCursor, which turns rows into CacheEntry objects. Query failures yield an
 * empty list and write failures are only printed. Each method returns PatchProxy's result instead
 * when it reports isSupported.
 */
package com.bytedance.news.preload.cache

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 模版表的crud
 */
class TemplateStore private constructor(context: Context) {
    class TemplateDao(private val helper: SQLiteOpenHelper) {
        companion object {
            var redirectTarget: ChangeQuickRedirect? = null
        }


        @Synchronized
        fun queryByTemplateId(templateId: String): MutableList<CacheEntry> {
            val patchProxyResult = PatchProxy.proxy(arrayOf(templateId), this, redirectTarget, false, 21838)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CacheEntry>
            }
            // Matches on template id alone, so rows with any tag or key are returned. If reading
            // fails partway, a fresh empty list is returned instead of the rows already collected.
            val re = mutableListOf<CacheEntry>()
            val db = helper.writableDatabase
            val cursor = db.rawQuery(
                "select * from ${TemplateDbContract.tableName()} where ${TemplateDbContract.templateIdColumn()}  =? ",
                listOf(templateId).toTypedArray()
            )
            try {
                readCursor(db, cursor, re)
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableListOf()
            }
            return re
        }

        @Synchronized
        fun queryByTemplateIdAndTag(templateId: String, templateTag: String): MutableList<CacheEntry> {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(templateId, templateTag), this, redirectTarget, false, 21842)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CacheEntry>
            }
            // Both the template id and the tag must match exactly; when no row matches, the list
            // stays empty.
            val list = mutableListOf<CacheEntry>()
            val db = helper.writableDatabase
            val cursor = db.rawQuery(
                """
                      select * from ${TemplateDbContract.tableName()}
                        where ${TemplateDbContract.templateIdColumn()} =? and ${TemplateDbContract.tagColumn()} =?
                    """.trimIndent(),
                listOf(templateId, templateTag).toTypedArray()
            )
            try {
                readCursor(db, cursor, list)
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableListOf()
            }
            return list
        }

        @Synchronized
        fun queryByTemplateIdAndKey(templateId: String, templateKey: String): MutableList<CacheEntry> {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(templateId, templateKey), this, redirectTarget, false, 21843)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CacheEntry>
            }
            // Both the template id and the template key must match; the tag is not compared.
            val list = mutableListOf<CacheEntry>()
            val db = helper.writableDatabase
            val cursor = db.rawQuery(
                """
                       select * from ${TemplateDbContract.tableName()}
                        where ${TemplateDbContract.templateIdColumn()} =? and ${TemplateDbContract.templateKeyColumn()}  =?
                    """.trimIndent(),
                listOf(templateId, templateKey).toTypedArray()
            )
            try {
                readCursor(db, cursor, list)
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableListOf()
            }
            return list
        }

        @Synchronized
        fun queryByTemplateIdTagAndKey(
            templateId: String,
            templateTag: String,
            templateKey: String
        ): MutableList<CacheEntry> {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(templateId, templateTag, templateKey), this, redirectTarget, false, 21844)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CacheEntry>
            }
            // All three values must match. For example, id "a", tag "t" and key "k" return only
            // rows holding exactly those three values.
            val list = mutableListOf<CacheEntry>()
            val db = helper.writableDatabase
            val cursor = db.rawQuery(
                """
                   select * from ${TemplateDbContract.tableName()}
                    where ${TemplateDbContract.templateIdColumn()} =? and ${TemplateDbContract.tagColumn()} =?
                    and ${TemplateDbContract.templateKeyColumn()}  =?
                    """.trimIndent(),
                listOf(templateId, templateTag, templateKey).toTypedArray()
            )
            try {
                readCursor(db, cursor, list)
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableListOf()
            }
            return list
        }

        /**
         * 获取过期数据
         */
        @Synchronized
        fun queryExpired(queryTime: Long): MutableList<CacheEntry> {
            val patchProxyResult = PatchProxy.proxy(arrayOf(queryTime), this, redirectTarget, false, 21840)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CacheEntry>
            }
            val re = mutableListOf<CacheEntry>()
            val db = helper.writableDatabase
            // Returns rows whose expire value is strictly below queryTime. With queryTime 1000, a
            // row expiring at 999 is included, but one expiring at 1000 is not.
            val cursor = db.rawQuery(
                "select * from ${TemplateDbContract.tableName()} where ${TemplateDbContract.expireColumn()} <?",
                listOf(queryTime.toString()).toTypedArray()
            )
            try {
                readCursor(db, cursor, re)
            } catch (e: Exception) {
                e.printStackTrace()
                return mutableListOf()
            }
            return re
        }

        @Synchronized
        fun insertAll(templateDatas: List<CacheEntry>) {
            if (PatchProxy.proxy(arrayOf(templateDatas), this, redirectTarget, false, 21845).isSupported) {
                return
            }
            val db = helper.writableDatabase
            try {
                db.use {
                    // No transaction wraps this loop, so each insert stands on its own, and rows
                    // written before a later failure remain.
                    templateDatas.map {
                        val value = ContentValues()
                        value.put(TemplateDbContract.requestKeyColumn(), it.requestKey())
                        value.put(TemplateDbContract.templateIdColumn(), it.templateId())
                        value.put(TemplateDbContract.tagColumn(), it.templateTag())
                        value.put(TemplateDbContract.templateKeyColumn(), it.templateKey())
                        value.put(TemplateDbContract.expireColumn(), it.expireTime())
                        db.insert(TemplateDbContract.tableName(), null, value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Synchronized
        fun deleteAll(templateDatas: List<CacheEntry>) {
            if (PatchProxy.proxy(arrayOf(templateDatas), this, redirectTarget, false, 21839).isSupported) {
                return
            }
            val db = helper.writableDatabase
            // A row is deleted only when the request key, id, tag and key all match. The expire
            // time is not compared, so every row sharing those four values is removed, whatever
            // its expiry.
            val select = """
                ${TemplateDbContract.requestKeyColumn()} =? and
                ${TemplateDbContract.templateIdColumn()} =? and
                ${TemplateDbContract.tagColumn()} =? and
                ${TemplateDbContract.templateKeyColumn()} =?
            """.trimIndent()
            try {
                db.use {
                    templateDatas.map {
                        db.delete(TemplateDbContract.tableName(), select, listOf(it.requestKey(), it.templateId(), it.templateTag(), it.templateKey()).toTypedArray())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Synchronized
        fun deleteByRequestKey(requestKey: String) {
            if (PatchProxy.proxy(arrayOf(requestKey), this, redirectTarget, false, 21837).isSupported) {
                return
            }
            val db = helper.writableDatabase
            try {
                db.use {
                    // Removes every row for this request key, whatever its template id, tag or
                    // key.
                    db.delete(TemplateDbContract.tableName(),
                         "${TemplateDbContract.requestKeyColumn()} =? ",
                        listOf(requestKey).toTypedArray()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Columns are read by position from a select *, so the table's column order must be id at
         * 1, tag at 2, key at 3, expire at 4 and request key at 5. Column 0 is not read.
         */
        private fun readCursor(db: SQLiteDatabase, cursor: Cursor, re: MutableList<CacheEntry>) {
            if (PatchProxy.proxy(arrayOf(db, cursor, re), this, redirectTarget, false, 21841).isSupported) {
                return
            }
            db.use {
                cursor.use {
                    // On an empty result, moveToFirst finds no row and isAfterLast is already
                    // true, so the list is left unchanged.
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val templateId = cursor.getString(1)
                        val templateTag = cursor.getString(2)
                        val templateKey = cursor.getString(3)
                        val expire = cursor.getLong(4)
                        val requestKey = cursor.getString(5)
                        re.add(CacheEntry(requestKey, templateId, templateTag, templateKey, expire))
                        cursor.moveToNext()
                    }
                }
            }
        }

    }

    companion object {
        private var redirectTarget: ChangeQuickRedirect? = null

        @Volatile
        private var instance: TemplateStore? = null
        /**
         * The dao field is not volatile, but it is written before the volatile instance. A thread
         * that reads the instance therefore also sees the dao.
         */
        private var dao: TemplateDao? = null

        @JvmStatic
        fun getInstance(context: Context): TemplateStore {
            val patchProxyResult = PatchProxy.proxy(arrayOf(context), this, redirectTarget, false, 21836)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as TemplateStore
            }
            // The dao is created together with the instance, under the same lock, and is set
            // before the instance is published. It stays null until getInstance has been called once.
            return instance ?: kotlin.run {
                synchronized(this) {
                    instance ?: TemplateStore(context).also {
                        dao = TemplateDao(PreloadDbHelper.getInstance(context))
                        instance = it
                    }
                }
            }
        }
    }

    fun getDao(): TemplateDao {
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, redirectTarget, false, 21846)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as TemplateDao
        }
        // The force-unwrap holds for any store obtained from getInstance, because the private
        // constructor runs only there and the dao is assigned before that store is returned.
        return dao!!
    }
}
