/*
 * Keeps per-key card state and one global enabled flag, which starts true. Reads go through
 * UiStateProvider, and setters exist only on this class.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b

/**
 * 管理卡片的 UI 状态
 */
class UiStateController : UiStateProvider {
    private val states: MutableMap<String?, ItemState> = mutableMapOf()
    private var globalEnabled: Boolean = true

    fun setGlobalEnabled(enabled: Boolean) {
        globalEnabled = enabled
    }

    fun setExpanded(key: String?, expanded: Boolean) {
        stateFor(key).setExpanded(expanded)
    }

    override fun isExpanded(key: String?): Boolean = stateFor(key).isExpanded()

    fun setLabel(key: String?, label: String?) {
        stateFor(key).setLabel(label)
    }

    override fun getLabel(key: String?): String? {
        return stateFor(key).getLabel()
    }

    override fun isGlobalEnabled(): Boolean = globalEnabled

    /**
     * Creates and stores state on first access, so reads also add entries. A null key is valid and
     * shares a single entry.
     */
    private fun stateFor(key: String?): ItemState = states.getOrPut(key) { ItemState() }

}
