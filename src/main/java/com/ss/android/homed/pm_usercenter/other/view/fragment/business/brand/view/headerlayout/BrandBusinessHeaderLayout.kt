/*
 * Renders a brand business profile header from the BrandProfile that dataHelper currently exposes,
 * and forwards taps and clue exposures to a HeaderLayoutListener. onData only stores the helper.
 * update then reads mHeadInfo afresh and fills the clue strip, the head video or picture, the
 * avatar, the counts and the scope, shop and brand texts, so it must run after onData and after
 * the listener is set. The video path shares playerEngine across methods: update sets the data
 * source and inserts the player view, attachSurface hands that view's surface to the engine, and
 * setPlaying prepares or pauses it. Clue exposure runs through a ClientShowManager bound to the
 * clue RecyclerView, which calls back onExposed with an item position that is mapped back to a
 * ClueItem.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.player.PlayerEngine
import com.ss.android.homed.pi_basemodel.player.PlayerHolder
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.ClueItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.uikit.blur.BlurView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.LazyThreadSafetyMode
import kotlin.collections.getOrNull
import kotlin.collections.joinToString
import kotlin.text.isNullOrBlank

class BrandBusinessHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, DataCallback<BrandFeedDataHelper>, ExposureCallback {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call below; whenever the returned result reports
         * isSupported, the method returns that result and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var dataHelper: BrandFeedDataHelper? = null
    /**
     * Every event goes through ?. on this field, so taps, exposures and media changes are silently
     * dropped while it is null.
     */
    var mBrandBusinessHeaderLayoutCallback: HeaderLayoutListener? = null
    private var playerHolder: PlayerHolder? = null
    /**
     * Taken from UserCenterManager's browserConfig during init; if that stays null, update never
     * takes the video path and shows the head picture instead.
     */
    private var playerEngine: PlayerEngine? = null

    /**
     * Inflating with this as root makes every id used below resolvable through this view's
     * findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.profile_layout_brand_business_header, this)
        val center = UserCenterManager.getInstance()
        playerEngine = center?.browserConfig
    }

    /**
     * Created on first access with no locking, so it must only be touched from one thread. The !!
     * throws if the clue RecyclerView is absent from the layout. Passing this registers onExposed
     * as the exposure callback.
     */
    private val mClientShowHelper: ClientShowManager by lazy(mode = LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61441)
        if (result.isSupported) {
            result.result as ClientShowManager
        } else {
            val recyclerView: RecyclerView = findViewById(R.id.rv_color_clue_blueprint)!!
            ClientShowManager(recyclerView, this, false)
        }
    }

    /**
     * Built once, on the first update that has clue pages. It receives whatever dataHelper and
     * listener hold at that moment, and later reassignment of those fields is not passed to it
     * here.
     */
    private val mHeaderClueAdapter: BrandBusinessHeaderClueAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61442)
        if (result.isSupported) {
            result.result as BrandBusinessHeaderClueAdapter
        } else {
            BrandBusinessHeaderClueAdapter(dataHelper, mBrandBusinessHeaderLayoutCallback, mClientShowHelper)
        }
    }

    /**
     * A PlayerConfig with no overrides; update and attachSurface both register it as the engine
     * listener.
     */
    private val mVideoEngineCallback: com.ss.android.homed.pi_basemodel.player.PlayerConfig by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61448)
        if (result.isSupported) {
            result.result as com.ss.android.homed.pi_basemodel.player.PlayerConfig
        } else {
            object : com.ss.android.homed.pi_basemodel.player.PlayerConfig() {
            }
        }
    }

    /**
     * Recomputed on every read rather than cached, so it follows the latest helper stored by
     * onData. It is null when the helper, its brandBusiness or the head info is missing.
     */
    private val mHeadInfo: BrandProfile?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61454)
            if (result.isSupported) {
                return result.result as BrandProfile?
            }
            return dataHelper?.brandBusiness?.getHeadInfo()
        }

    /**
     * Rebuilds the whole header from the current head info; safe to call repeatedly because
     * one-time setup is guarded by the adapter and playerHolder null checks.
     */
    fun update() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61461).isSupported) {
            return
        }
        // With no head info nothing is touched, so views keep whatever the previous update showed.
        val headInfo = mHeadInfo ?: return
        if (!headInfo.cluePages.isNullOrEmpty()) {
            val recyclerView: RecyclerView? = findViewById(R.id.rv_color_clue_blueprint)
            if (recyclerView != null) {
                recyclerView.visibility = View.VISIBLE
                // The first populated call wires the adapter, a horizontal layout and the spacing.
                // Later calls only refresh the data, which avoids stacking a new decoration on
                // every update.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = mHeaderClueAdapter
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            if (PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, changeQuickRedirect, false, 61449).isSupported) {
                                return
                            }
                            // Each item gets 6dp on both sides, so two neighbours sit 12dp apart
                            // and the outer items are inset 6dp.
                            outRect.set(UIUtils.dpToPx(6), 0, UIUtils.dpToPx(6), 0)
                        }
                    })
                } else {
                    mHeaderClueAdapter.notifyDataSetChanged()
                }
            }
        } else {
            val recyclerView: RecyclerView? = findViewById(R.id.rv_color_clue_blueprint)
            recyclerView?.visibility = View.GONE
        }

        val ivBusinessBackground: View? = findViewById(R.id.iv_business_background)
        ivBusinessBackground?.visibility = View.GONE
        var noHeadPic = false
        val headVideos = headInfo.headVideos
        // Video wins when at least one head video exists and an engine is available. Otherwise the
        // else branch shows the first head picture, even if videos exist.
        if (headVideos.isNullOrEmpty()) {
            noHeadPic = true
        }
        if (!noHeadPic && playerEngine != null) {
            mBrandBusinessHeaderLayoutCallback?.onVideoChanged(headVideos?.first())
            playerEngine?.setLooping(true)
            // The !! holds here because noHeadPic is false only when headVideos is non-empty.
            playerEngine?.setDataSource(headVideos!!.first())
            playerEngine?.setListener(mVideoEngineCallback)

            // The player view is created and inserted only once. Later updates reuse it and only
            // change the engine's data source.
            if (playerHolder == null) {
                val newPlayerHolder = UserCenterManager.getInstance()?.getPlayerHolder(context)
                if (newPlayerHolder != null && newPlayerHolder is TextureView) {
                    // indexOfChild returns -1 when the head picture is not a direct child. In that
                    // case no player view is added and playerHolder stays null, so the next update
                    // tries again.
                    val ivIndex: Int = indexOfChild(findViewById(R.id.iv_head_pic))
                    if (ivIndex >= 0) {
                        newPlayerHolder.setPlayer(playerEngine)
                        // the video view sits right above the head picture and takes its bounds
                        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,ConstraintLayout.LayoutParams.MATCH_CONSTRAINT )
                        params.startToStart = R.id.iv_head_pic
                        params.endToEnd = R.id.iv_head_pic
                        params.topToTop = R.id.iv_head_pic
                        params.bottomToBottom = R.id.iv_head_pic
                        newPlayerHolder.layoutParams = params
                        newPlayerHolder.setOnClickListener(this)
                        // Inserting at ivIndex + 1 places the video view directly above the
                        // picture in drawing order, so it covers the picture.
                        addView(newPlayerHolder, ivIndex + 1)
                        playerHolder = newPlayerHolder
                    }
                }
            }

            val seekBar: SeekBar? = findViewById(R.id.sb_business_progress)
            // The progress bar is shown for video but disabled, so it displays progress and does
            // not accept seeking.
            seekBar?.visibility = View.VISIBLE
            seekBar?.isEnabled = false
        } else {
            val headPics = headInfo.headPics
            if (!headPics.isNullOrEmpty()) {
                mBrandBusinessHeaderLayoutCallback?.onImageChanged(headPics?.first())
                val headPic: FixSimpleDraweeView? = findViewById(R.id.iv_head_pic)
                headPic?.setImageURI(headPics?.first())
                val headPic2: FixSimpleDraweeView? = findViewById(R.id.iv_head_pic)
                headPic2?.setOnClickListener(this)
            }
        }

        val avatarUrl = headInfo.avatarUrl
        // A missing avatar uses INVISIBLE rather than GONE, so the avatar's space stays reserved
        // in the constraint layout.
        if (!avatarUrl.isNullOrBlank()) {
            val avatar: FixSimpleDraweeView? = findViewById(R.id.iv_avatar)
            avatar?.visibility = View.VISIBLE
            avatar?.setImageURI(avatarUrl)
        } else {
            val avatar: FixSimpleDraweeView? = findViewById(R.id.iv_avatar)
            avatar?.visibility = View.INVISIBLE
        }

        val tvUserName: SSTextView? = findViewById(R.id.tv_business_name)
        tvUserName?.text = headInfo.userName

        val fansCount = headInfo.fansCount
        // An empty fans count hides the view entirely, and the view only gets a click listener
        // when it is shown.
        if (!fansCount.isNullOrBlank()) {
            val ivFans: SSTextView? = findViewById(R.id.tv_business_status_left)
            ivFans?.visibility = View.VISIBLE
            ivFans?.text = fansCount
            ivFans?.setOnClickListener(this)
        } else {
            val ivFans: SSTextView? = findViewById(R.id.tv_business_status_left)
            ivFans?.visibility = View.GONE
        }

        val favorCount = headInfo.favorCount
        // The favor count and its description label are shown or hidden together; both route taps
        // to onFansClick.
        if (!favorCount.isNullOrBlank()) {
            val ivFavor: SSTextView? = findViewById(R.id.tv_business_status_right)
            ivFavor?.visibility = View.VISIBLE
            ivFavor?.text = favorCount
            ivFavor?.setOnClickListener(this)
            val tvFavor: SSTextView? = findViewById(R.id.tv_home_business_favor_count_desc)
            tvFavor?.visibility = View.VISIBLE
        } else {
            val ivFavor: SSTextView? = findViewById(R.id.tv_business_status_right)
            ivFavor?.visibility = View.GONE
            val tv: SSTextView? = findViewById(R.id.tv_home_business_favor_count_desc)
            tv?.visibility = View.GONE
        }

        // The blur view is pointed at the background image only when both views exist in the
        // layout.
        val ivBackground: BlurView? = findViewById(R.id.bv_background)
        if (ivBackground != null) {
            val view: ImageView? = findViewById(R.id.image_background)
            view?.let { ivBackground.setBlurView(it) }
        }

        val businessScope = headInfo.brandInfo?.businessScope
        // Scope entries are joined with "、". For example, ["A", "B"] becomes "A、B". An empty or
        // null list shows the fixed placeholder text.
        if (!businessScope.isNullOrEmpty()) {
            val tvDesc: SSTextView? = findViewById(R.id.tv_business_desc)
            tvDesc?.text = headInfo.brandInfo?.businessScope?.joinToString("、")
        } else {
            val tvDesc: SSTextView? = findViewById(R.id.tv_business_desc)
            tvDesc?.text = "暂无"
        }

        val shopInfo = headInfo.brandInfo?.shopInfo
        if (!shopInfo.isNullOrBlank()) {
            val tvShop: SSTextView? = findViewById(R.id.tv_business_shop)
            tvShop?.text = headInfo.brandInfo?.shopInfo

            val tvShopDesc: SSTextView? = findViewById(R.id.tv_business_shop_arrow)
            tvShopDesc?.setOnClickListener(this)
            val tvShopDesc2: SSTextView? = findViewById(R.id.tv_business_shop)
            tvShopDesc2?.setOnClickListener(this)
            val ivShopIcon: ImageView? = findViewById(R.id.iv_shop_icon)
            ivShopIcon?.visibility = View.VISIBLE
            ivShopIcon?.setOnClickListener(this)
            // onShopInfoShown fires on every update that has shop info, not just the first one.
            mBrandBusinessHeaderLayoutCallback?.onShopInfoShown()
        } else {
            val tvShop: SSTextView? = findViewById(R.id.tv_business_shop)
            tvShop?.text = "暂无"
            val ivShopIcon: ImageView? = findViewById(R.id.iv_shop_icon)
            ivShopIcon?.visibility = View.GONE
        }

        val descInfo: String? = headInfo.brandInfo?.description
        if (!descInfo.isNullOrBlank()) {
            val tvBrand: SSTextView? = findViewById(R.id.tv_business_brand)
            tvBrand?.text = headInfo.brandInfo?.description
            val tvBrandDesc: SSTextView? = findViewById(R.id.tv_business_brand_arrow)
            tvBrandDesc?.setOnClickListener(this)
            val tvBrandDesc2: SSTextView? = findViewById(R.id.tv_business_brand)
            tvBrandDesc2?.setOnClickListener(this)
            val ivBrandIcon: ImageView? = findViewById(R.id.iv_brand_icon)
            ivBrandIcon?.visibility = View.VISIBLE
            ivBrandIcon?.setOnClickListener(this)
        } else {
            val tvBrand: SSTextView? = findViewById(R.id.tv_business_brand)
            tvBrand?.text = "暂无"
            val ivBrandIcon: ImageView? = findViewById(R.id.iv_brand_icon)
            ivBrandIcon?.visibility = View.GONE
        }

        // Reapplies the clue strip visibility from the same cluePages check made at the top of
        // update.
        val cluePages: List<ClueItem>? = headInfo.cluePages
        if (!cluePages.isNullOrEmpty()) {
            val recyclerView: RecyclerView? = findViewById(R.id.rv_color_clue_blueprint)
            recyclerView?.visibility = View.VISIBLE
        } else {
            val recyclerView: RecyclerView? = findViewById(R.id.rv_color_clue_blueprint)
            recyclerView?.visibility = View.GONE
        }
    }



    /**
     * Does nothing until update has inserted a player view and that view has a surface, so it must
     * run after update. It reapplies looping and the listener along with the surface.
     */
    fun attachSurface() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61462).isSupported) {
            return
        }
        playerHolder?.getSurface()?.let {
            playerEngine?.setSurface(it)
            playerEngine?.setLooping(true)
            playerEngine?.setListener(mVideoEngineCallback)
        }
    }

    fun setPlaying(playing: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(playing), this, changeQuickRedirect, false, 61459).isSupported) {
            return
        }
        val headInfo = mHeadInfo ?: return
        val headVideos = headInfo.headVideos
        // Without head videos the engine is never given a source, so play and pause requests are
        // ignored.
        if (headVideos.isNullOrEmpty()) return
        if (playing) {
            // Playing calls prepare() rather than a separate start; stopping calls pause().
            playerEngine?.prepare()
        } else {
            playerEngine?.pause()
        }
    }

    fun checkExposure() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61450).isSupported) {
            return
        }
        // Touching the helper here creates it lazily, which requires the clue RecyclerView to be
        // in the layout.
        mClientShowHelper?.checkVisibility()
    }

    /**
     * Only stores the helper. The header stays unchanged until update is called.
     */
    override fun onData(data: BrandFeedDataHelper?) {
        dataHelper = data
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61453).isSupported) {
            return
        }
        // The sender is matched by identity against views looked up by id. The fans count, favor
        // count and favor label all map to the same fans action.
        if (v == findViewById<SSTextView>(R.id.tv_business_status_left) ||
            v == findViewById<SSTextView>(R.id.tv_home_business_favor_count_desc) ||
            v == findViewById<SSTextView>(R.id.tv_business_status_right)
        ) {
            mBrandBusinessHeaderLayoutCallback?.onFansClick()
        } else if (v == findViewById<SSTextView>(R.id.tv_business_brand_arrow) ||
            v == findViewById<SSTextView>(R.id.tv_business_brand) ||
            v == findViewById<ImageView>(R.id.iv_brand_icon)
        ) {
            mBrandBusinessHeaderLayoutCallback?.onBusinessClick()
        } else if (v == findViewById<SSTextView>(R.id.tv_business_shop_arrow) ||
            v == findViewById<SSTextView>(R.id.tv_business_shop) ||
            v == findViewById<ImageView>(R.id.iv_shop_icon)
        ) {
            mBrandBusinessHeaderLayoutCallback?.onShopClick()
        } else if (v == findViewById<FixSimpleDraweeView?>(R.id.iv_head_pic)) {
            // Reports the first head picture URL, read from the current head info at tap time.
            mHeadInfo?.headPics?.first()?.let { mBrandBusinessHeaderLayoutCallback?.onPicClick(it) }
        } else if (v == playerHolder) {
            // The video view reports the first head video URL, or an empty string when none is
            // present, together with the shared engine.
            mBrandBusinessHeaderLayoutCallback?.onVideoPlay(mHeadInfo?.headVideos?.first() ?: "", playerEngine!!)
        }
    }

    fun clearExposure() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61463).isSupported) {
            return
        }
        // Clears the exposure state tracked by the helper, so clues can be reported again on later
        // checks.
        mClientShowHelper?.clearAll()
    }

    override fun onExposed(viewId: Long, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(viewId, position), this, changeQuickRedirect, false, 61460).isSupported) {
            return
        }
        // The position is used as an index into the current cluePages. An out-of-range position
        // yields null through getOrNull, so nothing is reported.
        val cluePage = dataHelper?.brandBusiness?.getHeadInfo()?.cluePages?.getOrNull(position)
        if (cluePage != null) {
            mBrandBusinessHeaderLayoutCallback?.onClueExposed(cluePage)
        }
    }
}
