/*
 * Implements the store with an in-memory map from key to HouseLevelState, so each key has its own
 * state and every getter and setter goes through getOrCreateState.
 */
package com.ss.android.homed.pm_im.chat.helper.houselevel

class HouseLevelStoreImpl : HouseLevelStore {
    private val states = mutableMapOf<String?, HouseLevelState>()
    override fun setSelected(key: String?, value: Boolean) {
        getOrCreateState(key).setSelected(value)
    }

    override fun isSelected(key: String?): Boolean {
        return getOrCreateState(key).isSelected()
    }

    override fun setPinned(key: String?, value: Boolean) {
        getOrCreateState(key).setPinned(value)
    }

    override fun isPinned(key: String?): Boolean {
        return getOrCreateState(key).isPinned()
    }

    override fun setHouseLevel(key: String?, houseLevel: HouseLevelState.HouseLevel2) {
        getOrCreateState(key).setHouseLevel(houseLevel)
    }

    override fun getHouseLevel(key: String?): HouseLevelState.HouseLevel2? {
        return getOrCreateState(key).getHouseLevel()
    }

    private fun getOrCreateState(key: String?): HouseLevelState {
        // Reads also create and keep a default state, so an unknown key reads as false, false and
        // null; a null key is stored like any other key.
        val state = states[key] ?: HouseLevelState()
        states[key] = state
        return state
    }

}
