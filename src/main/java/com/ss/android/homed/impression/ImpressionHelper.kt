/*
 * Keeps a registry of impression layers keyed by int id and builds each new layer from a parent
 * layer looked up by id. A layer takes its level, its string and map extras and its dotted access
 * path from that parent, but only once, in its constructor. Callers then merge JSON extras into a
 * layer and call writeToJson to add these values and the access fields to a log object. A parent's
 * extras must therefore be set before its children are created, because later changes to the
 * parent are never seen by existing children.
 */
package com.ss.android.homed.impression

import android.annotation.SuppressLint
import org.json.JSONObject
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("UseSparseArrays")
object ImpressionHelper {

    /**
     * Keyed by layer id. createImpression registers layers under ids from nextLayerId, and replaceLayer
     * keeps the caller's id.
     */
    private val layersLazy by lazy {
        mutableMapOf<Int, ImpressionCallback>()
    }

    private val layerMap
        get() = layersLazy
    /**
     * Source of ids for createImpression, starting at 1.
     */
    private val nextLayerId = AtomicInteger(1)

    @JvmStatic
    fun createImpression(layerId: Int, pageRef: ImpressionCallback.ImpressionExtras?): ImpressionCallback {
        // The local value shadows the counter, so ids start at 1 and rise with each call. The
        // layerId argument only names the parent to inherit from; an unknown id gives a root layer
        // at level 1.
        val nextLayerId = nextLayerId.getAndIncrement()
        return ImpressionCallback(nextLayerId, layerMap[layerId], pageRef).also {
            layerMap[nextLayerId] = it
        }
    }

    @JvmStatic
    fun getImpression(layerId: Int): ImpressionCallback? {
        return layerMap[layerId]
    }

    @JvmStatic
    fun removeImpression(layerId: Int) {
        // Only the registry entry and the removed layer's own parent link go. Layers already
        // created from it keep the level, extras and path they copied.
        layerMap.remove(layerId)?.apply {
            setParent(null)
        }
    }

    @JvmStatic
    fun replaceLayer(layerId: Int, pageRef: ImpressionCallback.ImpressionExtras?) {
        // Every other layer is dropped, so only layerId stays registered. If it was absent, a
        // fresh layer is created under that id with level 1 and no access path.
        val last = layerMap.remove(layerId)
        layerMap.clear()
        if (last != null) {
            layerMap[layerId] = last
        } else {
            layerMap[layerId] = ImpressionCallback(layerId, layerMap[layerId], pageRef)
        }
    }

    /**
     * One impression layer, with level, inherited extras and access path all fixed at construction
     * from parent.
     */
    class ImpressionCallback(
        val impressionId: Int,
        private var parent: ImpressionCallback?,
        private val source: ImpressionExtras?
    ) {
        private val levelKey = "cur_layer_lvl"

        private val layerLevelKey = "layer_lvl"

        private val accessPathKey = "access_path"
        private val ascribeIdKey = "ascribe_id"

        /**
         * Root layers are level 1, and each child is its parent's level plus one, e.g. a
         * grandchild of a root is 3.
         */
        private var level = 1
        private var pathSegments: MutableList<String>? = null

        private var accessPath: String? = null
        /**
         * Holds plain string values, or nested Hashtables of string fields that carry a layer_lvl
         * entry; ensureExtras creates it on first write.
         */
        internal lateinit var mExtras: MutableMap<String, Any>

        init {
            parent?.apply {
                this@ImpressionCallback.level = this.level + 1
                synchronized(this) {
                    // The parent is locked while its extras are copied. Only String values and
                    // nested maps are carried over.
                    if (this::mExtras.isInitialized && mExtras.isNotEmpty()) {
                        this@ImpressionCallback.addExtras(this.mExtras)
                    }
                }
                // assemble access path
                this@ImpressionCallback.pathSegments =
                    ArrayList<String>().also {
                        val parentAccessPath = this.pathSegments
                        if (!parentAccessPath.isNullOrEmpty()) {
                            it.addAll(parentAccessPath)
                        }
                        this@ImpressionCallback.source?.mFromPageId?.apply {
                            // Here source resolves to the parent's source. This layer's page id is
                            // appended only when the two class names differ and the copied path
                            // has at most 19 segments, so a path never grows past 20. A parent
                            // with 20 segments passes them on unchanged.
                            if (source?.mClassName != this@ImpressionCallback.source?.mClassName && it.size <= 19) {
                                it.add(this)
                            }
                        }
                    }
                this@ImpressionCallback.pathSegments?.apply {
                    if (isNotEmpty()) {
                        // For example, segments home and detail give access path home.detail. An
                        // empty list leaves accessPath null.
                        this@ImpressionCallback.accessPath = joinToString(".")
                    }
                }
            }
        }

        fun setParent(parent: ImpressionCallback?) {
            this.parent = parent
        }

        private fun ensureExtras() {
            if (!this::mExtras.isInitialized) {
                synchronized(this) {
                    // This is checked again under the lock so that concurrent first writers end up
                    // sharing one map.
                    if (!this::mExtras.isInitialized) {
                        mExtras = Hashtable()
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun addExtras(extraMap: Map<String, Any>?) {
            if (extraMap.isNullOrEmpty()) return
            synchronized(this) {
                ensureExtras()
                extraMap.forEach {
                    val ext = it.value
                    // Values of any other type are skipped.
                    when (ext) {
                        is MutableMap<*, *> -> putExtrasMap(it.key, ext as? MutableMap<String, String>)
                        is String -> putExtra(it.key, ext)
                    }
                }
            }
        }

        private fun putExtrasMap(key: String, extraMap: Map<String, String>?) {
            if (key.isNotBlank() && !extraMap.isNullOrEmpty()) {
                synchronized(this) {
                    ensureExtras()
                    val storeMap = mExtras[key] as? Hashtable<String, Any> ?: Hashtable<String, Any>().also {
                        // A new group is stamped with this layer's level, but putAll can then
                        // overwrite layer_lvl with the inherited group's value. So a group first
                        // set at level 1 still reads 1 in a level-3 child.
                        it[layerLevelKey] = level.toString()
                        mExtras[key] = it
                    }
                    storeMap.putAll(extraMap)
                }
            }
        }

        private fun putExtrasJson(key: String, extraJson: JSONObject?) {
            if (extraJson != null && key.isNotBlank() && extraJson.length() > 0) {
                extraJson.keys().forEach {
                    // Each field is stored by its string form, e.g. {"g":{"n":1}} stores n as "1"
                    // under group g.
                    putExtraField(key, it, extraJson.optString(it))
                }
            }
        }

        /**
         * Top-level JSONObject values become nested groups, and every other value is stored by its
         * string form; putExtra drops blank strings. For example, {"a":"x","g":{"f":1}} yields
         * a="x" and g={layer_lvl, f="1"}.
         */
        fun mergeExtras(extras: JSONObject?) {
            if (extras != null && extras.length() > 0) {
                extras.keys().forEach {
                    val field = extras.opt(it)
                    if (field is JSONObject) {
                        putExtrasJson(it, field)
                    } else {
                        putExtra(it, extras.optString(it))
                    }
                }
            }
        }

        private fun putExtra(key: String, value: String?) {
            if (key.isNotBlank() && !value.isNullOrBlank()) {
                synchronized(this) {
                    ensureExtras()
                    mExtras[key] = value
                }
            }
        }

        private fun putExtraField(extrasKey: String, field: String, extrasVal: String) {
            if (extrasKey.isNotBlank() && field.isNotBlank()) {
                synchronized(this) {
                    ensureExtras()
                    val storeMap = mExtras[extrasKey] as? Hashtable<String, Any> ?: Hashtable<String, Any>().also {
                        it[layerLevelKey] = level.toString()
                        mExtras[extrasKey] = it
                    }
                    storeMap[field] = extrasVal
                }
            }
        }

        /**
         * 写入曝光日志
         */
        fun writeToJson(json: JSONObject?) {
            // Extras are written first, so a stored extra named ascribe_id or access_path is
            // overwritten by the access fields.
            writeExtras(json)
            writeAccessFields(json)
        }

        fun writeExtras(json: JSONObject?) {
            json?.apply {
                // The level is written even when there are no extras. A stored extra keyed
                // cur_layer_lvl would replace it.
                put(levelKey, level.toString())
                synchronized(this@ImpressionCallback) {
                    if (::mExtras.isInitialized && mExtras.isNotEmpty()) {
                        mExtras.forEach {
                            val k = it.key
                            if (k.isNotBlank()) {
                                val v = it.value
                                if (v is Hashtable<*, *> && v.isNotEmpty()) {
                                    // Each nested group becomes a JSON object, including its
                                    // layer_lvl entry.
                                    put(k, JSONObject().also { extM ->
                                        v.entries.forEach { entry ->
                                            extM.put(entry.key as String, entry.value)
                                        }
                                    })
                                } else if (v is String && v.isNotBlank()) {
                                    put(k, v)
                                }
                            }
                        }
                    }
                }
            }
        }

        fun writeAccessFields(json: JSONObject?) {
            json?.apply {
                // Blank or missing values are written as the literal be_null, so both keys are
                // present after every call.
                put(ascribeIdKey, ImpressionTracker2.ascribeId.takeIf { !it.isNullOrBlank() } ?: "be_null")
                put(accessPathKey, accessPath.takeIf { !it.isNullOrBlank() } ?: "be_null")
            }
        }

        /**
         * mFromPageId is the segment this layer adds to the access path, and mClassName, compared
         * with the parent's, decides whether it is added.
         */
        class ImpressionExtras(val mFromPageId: String? = null, val mClassName: String? = null)

        companion object {

            @JvmStatic
            fun ImpressionCallback.getExtras(): MutableMap<String, Any> {
                return mExtras
            }
        }
    }
}
