/*
 * Builds impression records for one named list and offers them to ImpressionManager2 as JsonHolder
 * items, driven by the owner's lifecycle. ON_CREATE registers the ListProvider, ON_RESUME and
 * ON_PAUSE start and stop tracking, and ON_DESTROY caches the pending items and then unregisters.
 * bindTo gives an ImpressionBinder the lazily created manager together with this list's group.
 * While items are built, each JSON record is passed to the subclass through onItemImpression.
 */
package com.evsaria.android.uikit.impression

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.article.common.impression.ImpressionGroup
import com.bytedance.article.common.impression.ImpressionManager
import com.ss.android.homed.pi_basemodel.jsondata.JsonHolder
import com.ss.android.homed.pi_basemodel.jsondata.ListProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AbstractImpressionHelper @JvmOverloads constructor(
    val mKeyName: String,
    val mListType: Int = 0,
    private val mExtra: JSONObject? = null
) : LifecycleObserver {

    private val mImpressionManager: ImpressionManager<JsonHolder> by lazy {
        object : ImpressionManager<JsonHolder>(Int.MAX_VALUE) {
            override fun buildItem(group: ImpressionGroup?, array: JSONArray?): JsonHolder {
                return JsonHolder().apply {
                    if (group != null && array != null) {
                        // The group's priority (mListType) and name (mKeyName) go into count and
                        // text; when the group or array is null these stay unset, but the array is
                        // still stored.
                        count = group!!.groupPriority
                        text = group!!.groupName
                        for (i in 0 until array.length()) {
                            try {
                                val jo = array.getJSONObject(i)
                                if (jo != null) {
                                    // If reading the record or onItemImpression throws
                                    // JSONException, the error is printed and the loop moves on to
                                    // the next record.
                                    onItemImpression(jo)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }
                    }
                    this.array = array
                }
            }
        }
    }

    private val impressionCallback = object : ImpressionGroup {
        override fun getGroupPriority(): Int {
            return mListType
        }

        override fun getGroupName(): String {
            return mKeyName
        }
    }

    private val mOnPackImpressionsCallback: ListProvider by lazy {
        object : ListProvider {
            override fun getItems(l: Long, pack: Boolean): MutableList<JsonHolder> {
                // pack selects pollImpressions, otherwise peekImpressions; the Long argument is
                // not used.
                return if (pack) {
                    mImpressionManager.pollImpressions()
                } else {
                    mImpressionManager.peekImpressions()
                }
            }
        }
    }

    @Throws(JSONException::class)
    abstract fun onItemImpression(jo: JSONObject)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ImpressionManager2.getInstance().addProvider(mOnPackImpressionsCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mImpressionManager.startImpressions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mImpressionManager.stopImpressions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Pending impressions are handed to the cache before the provider is removed.
        ImpressionManager2.getInstance().cacheItems(mImpressionManager.pollImpressions())
        ImpressionManager2.getInstance().removeProvider(mOnPackImpressionsCallback)
    }

    fun bindTo(binder: ImpressionBinder) {
        binder.bind(mImpressionManager, impressionCallback)
    }
}
