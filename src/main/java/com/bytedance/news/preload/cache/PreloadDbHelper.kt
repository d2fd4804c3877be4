/*
 * Provides one process-wide SQLiteOpenHelper for the preload template database, whose name,
 * version and SQL statements all come from TemplateDbContract. getInstance creates it lazily;
 * Android then calls onCreate on the first open and onUpgrade when the stored version is older.
 * Each method first asks PatchProxy and returns early when it reports isSupported.
 */
package com.bytedance.news.preload.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class PreloadDbHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, TemplateDbContract.dbName(), null, TemplateDbContract.dbVersion()) {

    /**
     * 升级DB
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (PatchProxy.proxy(arrayOf(db, oldVersion, newVersion), this, redirectTarget, false, 21833).isSupported) {
            return
        }
        db.execSQL(TemplateDbContract.upgradeSql())
        // Running the create statement right after the upgrade statement means that, after an
        // upgrade, the schema is whatever createSql defines.
        onCreate(db)
    }


    override fun onCreate(db: SQLiteDatabase) {
        if (PatchProxy.proxy(arrayOf(db), this, redirectTarget, false, 21834).isSupported) {
            return
        }
        db.execSQL(TemplateDbContract.createSql())
    }

    companion object {
        var redirectTarget: ChangeQuickRedirect? = null

        @Volatile
        private var instance: PreloadDbHelper? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadDbHelper {
            val patchProxyResult = PatchProxy.proxy(arrayOf(context), this, redirectTarget, false, 21832)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as PreloadDbHelper
            }
            // Double-checked locking: once the volatile instance is set, the lock is skipped. The
            // context is used only by the call that creates the helper, and later contexts are
            // ignored.
            return instance ?: run {
                synchronized(this) {
                    instance ?: PreloadDbHelper(context).also {
                        instance = it
                    }
                }
            }
        }
    }

}
