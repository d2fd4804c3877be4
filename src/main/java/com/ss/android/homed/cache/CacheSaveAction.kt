/*
 * Writes holder.data to the given file with Java serialization, creating any missing parent
 * directories first. The finally block clears holder.data whether or not the write worked, so the
 * object is not kept in memory after this action. Any failure also clears holder.path. A
 * PatchProxy result marked isSupported skips all of it.
 */
package com.ss.android.homed.cache

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

class CacheSaveAction<D : ICacheData>(private val holder: CacheHolder<D>,
                                      private val file: File) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37201).isSupported) return
        var fileOutputStream: FileOutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null

        try {
            file.parentFile?.mkdirs()
            file.createNewFile()
            fileOutputStream = FileOutputStream(file)
            objectOutputStream = ObjectOutputStream(fileOutputStream)
            objectOutputStream.writeObject(holder.data)
            objectOutputStream.flush()
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any failure clears path, including a failed mkdirs, file creation or serialization,
            // so no path is left pointing at a file that may be partly written.
            holder.path = null
        } finally {
            try {
                fileOutputStream?.close()
            } catch (t: Throwable) {
            }
            try {
                objectOutputStream?.close()
            } catch (t: Throwable) {
            }
            holder.data = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
