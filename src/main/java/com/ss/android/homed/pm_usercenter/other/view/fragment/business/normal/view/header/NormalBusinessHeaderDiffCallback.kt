/*
 * Compares two lists of header items for DiffUtil, treating a null list as empty. Two image items
 * always count as the same item, as do two VR items, and two videos do when their videoId values
 * are equal. Content equality falls back to equals. When a matched video pair differs in content,
 * getChangePayload returns a Bundle holding the new item's playing flag under payload_play_state.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessHeadVideo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadImageItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadVrItem

class NormalBusinessHeaderDiffCallback(private val oldData: List<Any>?, private val newData: List<Any>?) : DiffUtil.Callback() {

  override fun getOldListSize(): Int {
    val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 62627)
    if (result.isSupported) {
      return result.result as Int
    }
    // A null list counts as size 0, so diffing null against a filled list reports every new item
    // as inserted.
    return oldData?.size ?: 0
  }

  override fun getNewListSize(): Int {
    val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 62625)
    if (result.isSupported) {
      return result.result as Int
    }
    return newData?.size ?: 0
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val proxyResult = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 62626)
    if (proxyResult.isSupported) {
      return proxyResult.result as Boolean
    }
    // getOrNull gives null for out-of-range positions, and null matches no branch below, so the
    // result stays false.
    val oldItem = oldData?.getOrNull(oldItemPosition)
    val newItem = newData?.getOrNull(newItemPosition)
    var result = false
    when {
      // Any image item matches any other, so a changed image item is treated as the same item with
      // new content rather than as a removal plus an insertion.
      oldItem is HeadImageItem && newItem is HeadImageItem -> {
        //判断两个Item是否为同一个
        result = true
      }
      oldItem is HeadVrItem && newItem is HeadVrItem -> {
        //判断两个Item是否为同一个
        result = true
      }
      // Videos match only by videoId; for example, ids 7 and 7 match even if other fields differ,
      // and areContentsTheSame then decides whether a change is reported.
      oldItem is BusinessHeadVideo && newItem is BusinessHeadVideo -> {
        //判断两个Item是否为同一个
        result = oldItem.videoId == newItem.videoId
      }
    }
    return result
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val result = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 62628)
    if (result.isSupported) {
      return result.result as Boolean
    }
    val oldItem = oldData?.getOrNull(oldItemPosition)
    val newItem = newData?.getOrNull(newItemPosition)
    //两个对象内容是否一样
    return oldItem == newItem
  }

  override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
    val result = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 62629)
    if (result.isSupported) {
      return result.result
    }
    val oldItem = oldData?.get(oldItemPosition)
    val newItem = newData?.get(newItemPosition)
    // Pairs other than two videos leave the bundle empty, and null is then returned in place of a
    // payload.
    val bundle = Bundle()
    if (oldItem is BusinessHeadVideo && newItem is BusinessHeadVideo) {
      bundle.putBoolean("payload_play_state", newItem.playing)
    }
    return if (bundle.size() == 0) null else bundle
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
