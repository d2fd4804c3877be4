/*
 * Holds the current form mode and two maps from field key to validator. The first map is rebuilt
 * for the visible keys on every mode change; the second is built once in the constructor for every
 * shared key. The constructor calls setMode first and fills the shared map afterwards, so both
 * maps are ready before any query. Warnings and the unfilled hint come only from the mode map,
 * while getAttachedParams reads only the shared map, so its output does not depend on the mode.
 * Config and detail are passed on to the DecorationDataHelper2 instance returned by getDataSource.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail
import com.ss.android.homed.pu_feed_card.decoration.datahelper.validator.FieldValidator

/**
 * @Description: 数据助手：统一管理提交前的正确性校验与输出规范化数据。
 */
class DecorationDataHelper(private var mode: DecorationType, private val showTip: Boolean) {

    /** 装修模块类型标识 */
    enum class DecorationType {
        TYPE_DECORATION_MINE,
        TYPE_DECORATION_IM,
        TYPE_DECORATION_IM_SIMPLE,
        TYPE_DECORATION_IM_SIMPLE_SECOND,
        TYPE_DECORATION_HELPER
    }

    // region Dependencies
    private val keyProvider = DecorationKeyProvider()
    private val itemFactory = DecorationItemFactory()
    private val dataSource = DecorationDataHelper2()
    // endregion


    // region Properties
    /** 当前可见的字段 key 列表，由模式解析得到 */
    var visibleKeys: List<String>? = null
        private set

    /** 当前模式对应的可用校验项集合 */
    private val modeParams: MutableMap<String, FieldValidator> = mutableMapOf()
    /** 全部可复用的校验项（用于聚合导出） */
    private val itemParams: MutableMap<String, FieldValidator> = mutableMapOf()
    // endregion

    // region Lifecycle
    init {
        // 按初始模式构建当前模式下的校验项
        setMode(mode)
        // 构建全部共享 key 对应的校验项，用于参数聚合
        keyProvider.getSharedKeys().forEach { key ->
            itemFactory.createItem(this, key)?.let { item -> itemParams[key] = item }
        }
    }
    // endregion

    fun getDataSource() = dataSource

    // region Public API - Mode & Setters
    /**
     * 切换当前模式，重新计算可见 keys，并构建该模式下的校验项。
     * @param mode 目标模式
     */
    fun setMode(mode: DecorationType) {
        this.mode = mode
        // The list also contains divider and tip keys. The factory returns null for those, so they
        // get no validator.
        visibleKeys = keyProvider.getKeysForMode(showTip, this.mode)
        // 模式切换后清理并抽取当前模式下的字段处理器
        modeParams.clear()
        visibleKeys?.forEach { key ->
            itemFactory.createItem(this, key)?.let { item -> modeParams[key] = item }
        }
    }

    /** 设置配置数据 */
    fun setConfig(config: DecorationData) {
        dataSource.setConfig(config)
    }

    /**
     * 设置装修详情数据，用于回显。
     * @param detail 装修明细
     */
    fun setDetail(detail: DecorationDetail) {
        dataSource.setDecorationDetail(detail)
    }
    // endregion

    // region Public API - Queries
    /**
     * 返回当前模式下首个非空的 getWarning() 文案；没有则返回 null。
     * 二次简化模式改由 [getUnfilledHint] 决定。
     */
    fun getFirstFilledValue(): String? {
        // The second simplified mode reports either the fixed hint or null, never a validator
        // warning.
        if (mode == DecorationType.TYPE_DECORATION_IM_SIMPLE_SECOND) return getUnfilledHint()
        // mutableMapOf keeps insertion order, which is the order of the visible keys, so this
        // returns the warning of the earliest field that has one.
        return modeParams.values
            .asSequence()
            .mapNotNull { it.getWarning() }
            .firstOrNull { !it.isNullOrBlank() }
    }

    /** 聚合所有校验项的参数。 */
    fun getAttachedParams(): Map<String, String> {
        val params: MutableMap<String, String> = mutableMapOf()
        // When two validators emit the same param key, the later one in shared-key order wins.
        // Null values are dropped instead of overwriting.
        itemParams.values.forEach { item ->
            item.getParams()?.forEach { (key, value) -> if (value != null) params[key] = value }
        }
        return params
    }

    /** 是否为 IM 相关模式（IM、IM 简化或二次简化）。 */
    fun isImSimpleMode(): Boolean {
        // Despite the name, the full IM mode is included as well.
        return mode in arrayOf(
            DecorationType.TYPE_DECORATION_IM_SIMPLE,
            DecorationType.TYPE_DECORATION_IM_SIMPLE_SECOND,
            DecorationType.TYPE_DECORATION_IM
        )
    }
    // endregion

    // region Private helpers
    /**
     * 当前模式下任一校验项的 getError() 为空时返回 null，否则返回固定提示文案。
     */
    private fun getUnfilledHint(): String? {
        // The hint is returned only when every validator reports a non-blank error. With an empty
        // mode map, any() is false, so the hint is returned.
        val anySet = modeParams.values.any { item -> item.getError().isNullOrBlank() }
        return if (anySet) null else "请填写后再发送"
    }
    // endregion
}
