/*
 * Keeps an inspiration tab's title and red-dot flag in step between a local SharedPrefsCache store
 * and the tab info that CityInfoManager delivers, and reports each change to an optional
 * ChannelListener. updateTab first replays whatever is cached, so the tab can show something
 * before any request returns. It then registers a fresh ITabHost and asks CityInfoManager for the
 * city. When that host receives tab info, it writes the title and dot flag back to the same cache
 * keys that updateTab reads on its next call. unregisterListener detaches the current host.
 */
package com.ss.android.homed.pm_app_base

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ITabHost
import com.ss.android.homed.pi_basemodel.ITabInfo
import com.evsaria.android.utils.common.SharedPrefsCache

/**
 * Optional receiver of tab updates; every notification is skipped while it is null.
 */
class InspirationTabManager constructor(private var listener: ChannelListener? = null) {
    /**
     * The host currently added to CityInfoManager, kept so it can be removed later; null until the
     * first updateTab.
     */
    private var tabListener: ITabHost? = null

    fun updateTab(context: Context) {
        // When a hotfix patch supports this method, PatchProxy handles the call and the body is
        // skipped; most methods below open with the same guard.
        if(PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 39372).isSupported) {
            return
        }

        //更新Tab时，先用本地缓存的名字，再向后台请求
        val inSpirationChannel = SharedPrefsCache.getString("local_channel", "key_inspiration_channel_name", "")
        // The safe call with == true treats a null cached name like a blank one. A blank name
        // means no tab info has been stored, or the last tab info hid the tab, since setTabInfo
        // then writes an empty name; in that case the listener gets the local-channel flag instead
        // of a title.
        if(inSpirationChannel?.isNotBlank() == true) {
            val isShowDot = SharedPrefsCache.getBoolean("local_channel", "key_inspiration_red_dot_show", false)
            listener?.onTabUpdated(inSpirationChannel, isShowDot)
        } else {
            val isLocal = SharedPrefsCache.getBoolean("local_channel", "is_local_channel", false)
            listener?.onLocalChannelChange(isLocal)
        }
        // Registration runs on both branches, so the value replayed above is replaced by whatever
        // CityInfoManager delivers next.
        registerListener(context)
    }

    fun unregisterListener() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39368).isSupported) {
            return
        }

        // Does nothing before the first registerListener, when no host exists yet.
        tabListener?.let {
            CityInfoManager.getValue().removeListener(it)
        }
    }

    fun clearRedDot() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39370).isSupported) {
            return
        }

        // Only the stored flag changes and the listener is not notified, so a visible dot stays
        // until the next onTabUpdated.
        SharedPrefsCache.putBoolean("local_channel", "key_inspiration_red_dot_show", false)
    }

    fun getListener(): ChannelListener? {
        return listener
    }

    private fun registerListener(context: Context) {
        if(PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 39373).isSupported) {
            return
        }

        // Removes the host from any earlier call before creating a new one, so repeated updateTab
        // calls keep a single host attached.
        unregisterListener()
        tabListener = object : ITabHost{
            override fun getTabKey(): String {
                return "type_inspiration_tab"
            }

            override fun setTabInfo(tabInfo: ITabInfo?) {
                if(PatchProxy.proxy(arrayOf(tabInfo), this, changeQuickRedirect, false, 39365).isSupported) {
                    return
                }

                // Null tab info is treated like a hidden tab. A shown tab with a null title falls
                // back to a fixed default title, and the title and dot flag are cached before the
                // listener hears of them, so the next updateTab replays the same values.
                if(tabInfo != null && tabInfo.mTabShow) {
                    val title = tabInfo.mTabTitle ?: "我家方案"
                    val isShowDot = tabInfo.mNewSimilarCaseHint
                    SharedPrefsCache.putString("local_channel", "key_inspiration_channel_name", title)
                    SharedPrefsCache.putBoolean("local_channel", "key_inspiration_red_dot_show", isShowDot)
                    listener?.onTabUpdated(title, isShowDot)
                } else {
                    // Clearing the cached name makes the next updateTab take the local-channel
                    // branch rather than show a stale title.
                    SharedPrefsCache.putString("local_channel", "key_inspiration_channel_name", "")
                    resetTab(this@InspirationTabManager, context)
                }
            }

            override fun show() {
                if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39366).isSupported) {
                    return
                }
                resetTab(this@InspirationTabManager, context)
            }

            override fun reset() {
                if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39367).isSupported) {
                    return
                }
                resetTab(this@InspirationTabManager, context)
            }
        }
        tabListener?.let {
            CityInfoManager.getValue().addListener(it)
        }

        // The host is added before the request, so a result delivered for this request can reach
        // it.
        CityInfoManager.getValue().requestCity(context)
    }

    private fun onAttach(context: Context) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun resetTab(self: InspirationTabManager, context: Context) {
            if(PatchProxy.proxy(arrayOf(self, context), null, changeQuickRedirect, true, 39369).isSupported) {
                return
            }
            self.onAttach(context)
        }
    }

    /**
     * onTabUpdated carries a title and dot flag; onLocalChannelChange carries only the cached
     * local-channel flag and is used when no title is cached.
     */
    interface ChannelListener {
        fun onTabUpdated(channelName: String?, isShowDot: Boolean)
        fun onLocalChannelChange(isLocal: Boolean)
    }
}
