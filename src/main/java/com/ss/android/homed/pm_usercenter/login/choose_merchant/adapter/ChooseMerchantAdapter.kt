/*
 * Renders each selectable shop as a row with avatar, name, type and a recently-logged-in label,
 * and turns a tap into a shop switch. The adapter only indexes into the list it was given. Each
 * ViewHolder finds its child views once, keeps the merchant from its last bind, and acts on that
 * merchant from a click listener set up at construction. A click records the merchant's subject_id
 * in UserCenterManager and CookieUtil, then routes to //main_page. bind compares the manager's
 * city against that same subject_id to decide whether the label shows.
 */
package com.ss.android.homed.pm_usercenter.login.choose_merchant.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.router.i
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.MerchantsItemInfo
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.utils.cookie.CookieUtil

class ChooseMerchantAdapter(datas: List<MerchantsItemInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is stored by reference and read by both getItemCount and bindViewHolder.
     */
    private val merchants: List<MerchantsItemInfo> = datas

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55893)
        if (result.isSupported) {
            return result.result as Int
        }
        return merchants.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because inflateViewHolder only ever creates this adapter's ViewHolder.
        bindViewHolder(holder as ViewHolder, position)
    }

    //绑定数据
    fun bindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, quickRedirect, false, 55892).isSupported) {
            return
        }
        holder.bind(merchants[position])
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, quickRedirect, false, 55894)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_merchant, parent, false))
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes construction fail at once if item_choose_merchant lacks any of these four
         * ids.
         */
        private val avatarView = itemView.findViewById<FixSimpleDraweeView>(R.id.icon)!!
        private val nameView = itemView.findViewById<TextView>(R.id.name)!!
        private val typeView = itemView.findViewById<TextView>(R.id.type)!!
        private val recentLoginView = itemView.findViewById<TextView>(R.id.recently_login)!!
        /**
         * Null until the first bind, so a click before that does nothing.
         */
        var merchant: MerchantsItemInfo? = null

        fun bind(merchant: MerchantsItemInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(merchant), this, quickRedirect, false, 55891).isSupported) {
                return
            }
            this.merchant = merchant
            avatarView.setImageURI(merchant.avatar)
            nameView.text = merchant.name
            typeView.text = merchant.merchantType
            val service = UserCenterManager.getInstance()
            if (service != null) {
                // TextUtils.equals treats two nulls as equal, so a null city with a null
                // subject_id also shows the label. When getInstance returns null, the label keeps
                // its previous visibility.
                if (TextUtils.equals(service.city, this.merchant?.subject_id)) {
                    recentLoginView.visibility = View.VISIBLE
                } else {
                    recentLoginView.visibility = View.GONE
                }
            }
        }

        init {
            // The listener is attached once per holder and reads merchant at click time, so a
            // recycled row acts on whatever it was last bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 55890).isSupported) {
                        return
                    }
                    merchant?.let { it ->
                        UserCenterLogHelper.reportClickWithDefaultSub("be_null", "page_shop_choose", "shop_card", "be_null", "be_null", "be_null", null)
                        val service = UserCenterManager.getInstance()
                        // subject_id goes to both setCityCode and CookieUtil.onInstallId before
                        // the route call, so both are set by the time navigation starts.
                        service.setCityCode(it.subject_id)
                        CookieUtil.onInstallId(it.subject_id)
                        i.a(itemView.context, "//main_page").a("enter_from", "shop_card")
                                .a("pre_page", "page_shop_choose")
                                .b(32768)
                                .b(268435456)
                                .a()
                    }
                }
            })
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }
}
