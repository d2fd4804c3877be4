/*
 * Exposes a single playback engine that forwards each call either to a queue manager (playlist,
 * play mode, current, next and previous items), to a music player (loading, playing, seeking,
 * position and buffering) or to a plugin dispatcher and hub (plugins, transformers, data sources).
 * Each of the three components is built lazily on first use, except that the init block attaches
 * the hub at once, which already builds the dispatcher. A single released flag gates every public
 * method except addTransformer. Once it is set, calls are ignored and getters return fixed
 * defaults.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerEngine2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.EventListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekCallback
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.MusicPlayerFacade
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin.PlayerPluginDispatcher
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin.PluginHub
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.PlayerQueueManager

/**
 * 播放引擎
 *
 * @param mAppContext ApplicationContext，用于实例化播放器
 * @param mAudioErrorMonitor 异常上报组件
 */
class PlayerEngineFacade(
    val mAppContext: Context,
    val mAudioErrorMonitor: AudioErrorMonitor) : PlayerEngine2 {

    /**
     * Becomes true only at the end of release and is never reset, so a released engine cannot be
     * revived.
     */
    private var released = false

    /**
     * Kotlin's lazy defaults to synchronized mode, so each component is created at most once even
     * if first touched from several threads.
     */
    private val queueManagerLazy = lazy { PlayerQueueManager() }
    private val playerLazy = lazy { MusicPlayerFacade(mAppContext, mAudioErrorMonitor) }
    /**
     * The dispatcher receives this engine instance. Because init calls addPlugin, it is created
     * while the facade is still being constructed.
     */
    private val pluginManagerLazy = lazy { PlayerPluginDispatcher(this) }
    /**
     * Created eagerly rather than lazily, because the init block and the transformer and
     * data-source methods use it directly without going through an accessor.
     */
    private val pluginHub = PluginHub()

    /**
     * The property initializers above run before this block in declaration order. If this block
     * were moved above pluginHub, it would attach a null hub.
     */
    init {
        addPlugin(pluginHub)
    }

    ///////////////////////////// 对外接口//////////////////////////////////////////////////////////

    override fun addPlugin(plugin: EventListener) {
        // Every gated method follows the same pattern: when released it returns silently, never
        // throws, and does not create a component that was not yet built.
        if (!isAvailable()) return
        getPluginManager().attachPlugin(plugin)
    }

    override fun removePlugin(plugin: EventListener) {
        if (!isAvailable()) return
        getPluginManager().detachPlugin(plugin)
    }

    override fun setPlaylist(playlist: Playlist?) {
        if (!isAvailable()) return
        getQueueManager().setPlaylist(playlist)
    }

    override fun setPlayMode(playMode: PlayMode) {
        if (!isAvailable()) return
        getQueueManager().setPlayMode(playMode)
    }

    /**
     * The item and its source are handed to the queue manager as its current data source rather
     * than appended to the playlist.
     */
    override fun addQueueItem(item: QueueItem?, source: DataSource2?) {
        if (!isAvailable()) return
        getQueueManager().setCurrentDataSource(item, source)
    }

    override fun getCurrentQueue(): Playlist? {
        return if (isAvailable()) getQueueManager().getPlaylist() else null
    }

    override fun getPlayMode(): PlayMode {
        // When released, getters return fixed defaults: SEQUENCE here, null for items, false for
        // the has-checks, and STOPPED with 0 for the player values below.
        return if (isAvailable()) getQueueManager().getPlayMode() else PlayMode.SEQUENCE
    }

    override fun getCurrentItem(): QueueItem? {
        return if (isAvailable()) getQueueManager().getCurrentItem() else null
    }

    override fun getNextItem(): QueueItem? {
        return if (isAvailable()) getQueueManager().getNextItem() else null
    }

    override fun getPreviousItem(): QueueItem? {
        return if (isAvailable()) getQueueManager().getPreviousItem() else null
    }

    override fun hasPrevious(): Boolean {
        return if (isAvailable()) getQueueManager().hasPrevious() else false
    }

    override fun hasNext(): Boolean {
        return if (isAvailable()) getQueueManager().hasNext() else false
    }

    override fun isQueueEmpty(): Boolean {
        // A null playlist or a null or empty item list counts as empty. After release this returns
        // false, not true, so callers cannot read "empty" as "released".
        return if (isAvailable()) getQueueManager().getPlaylist()?.getItems().isNullOrEmpty() else false
    }

    override fun setPlayerConfig(config: PlayerModel?) {
        if (!isAvailable()) return
        // A null config leaves via the elvis return, so the player keeps its previous media
        // source.
        getPlayer().setMediaSource(config ?: return)
    }

    override fun loadSource(item: DataSource2?) {
        if (!isAvailable()) return
        getPlayer().handleResume(item)
    }

    override fun playSource(item: DataSource2?) {
        if (!isAvailable()) return
        getPlayer().handlePlay(item)
    }

    override fun pauseSource(item: DataSource2?) {
        if (!isAvailable()) return
        getPlayer().handlePause(item)
    }

    override fun releaseSource(item: DataSource2?) {
        if (!isAvailable()) return
        getPlayer().handleStop(item)
    }

    override fun seekTo(position: Long, callback: SeekCallback?) {
        if (!isAvailable()) return
        // The callback is passed through unchanged. When released the method returns early and the
        // callback is not invoked at all.
        getPlayer().seekTo(position, callback)
    }

    override fun getPlaybackState(): PlaybackState {
        return if (isAvailable()) getPlayer().getPlaybackState() else PlaybackState.PLAYBACK_STATE_STOPPED
    }

    override fun getPosition(): Long {
        return if (isAvailable()) getPlayer().getCurrentPosition() else 0
    }

    override fun getDuration(): Long {
        return if (isAvailable()) getPlayer().getDuration() else 0
    }

    override fun getBufferedPosition(): Long {
        return if (isAvailable()) getPlayer().getBufferedPosition() else 0
    }

    override fun getBufferedDuration(): Long {
        return if (isAvailable()) getPlayer().getBufferedDuration() else 0
    }

    override fun getCurrentSource(): DataSource2? {
        return if (isAvailable()) getPlayer().getLastError() else null
    }

    override fun setPlayerFactory(factory: PlayerFactory) {
        if (!isAvailable()) return
        getPlayer().setPlayerFactory(factory)
    }

    // Transformers are registered even after release
    override fun addTransformer(transformer: ModelMapper<QueueItem, PlayerModel>) {
        pluginHub.addTransformer(transformer)
    }

    override fun addDataSource(source: DataSource2?) {
        if (!isAvailable()) return
        // Data sources are registered on the plugin hub, not on the player, so they are visible to
        // whatever the hub feeds.
        pluginHub.addDataSource(source)
    }

    override fun removeDataSource(source: DataSource2?) {
        if (!isAvailable()) return
        pluginHub.removeDataSource(source)
    }

    override fun addPlayerInterceptor(interceptor: PlayerInterceptor) {
        if (!isAvailable()) return
        getPlayer().addInterceptor(interceptor)
    }

    override fun removePlayerInterceptor(interceptor: PlayerInterceptor) {
        if (!isAvailable()) return
        getPlayer().removeInterceptor(interceptor)
    }

    override fun addPlayerListener(listener: PlayerListener) {
        if (!isAvailable()) return
        getPlayer().addListener(listener)
    }

    override fun removePlayerListener(listener: PlayerListener) {
        if (!isAvailable()) return
        getPlayer().removeListener(listener)
    }

    override fun addQueueInterceptor(interceptor: QueueTransformer) {
        if (!isAvailable()) return
        getQueueManager().addInterceptor(interceptor)
    }

    override fun removeQueueInterceptor(interceptor: QueueTransformer) {
        if (!isAvailable()) return
        getQueueManager().removeInterceptor(interceptor)
    }

    override fun addQueueEventListener(listener: QueueListener) {
        if (!isAvailable()) return
        getQueueManager().addListener(listener)
    }

    override fun removeQueueEventListener(listener: QueueListener) {
        if (!isAvailable()) return
        getQueueManager().removeListener(listener)
    }

    ///////////////////////////// 生命周期释放////////////////////////////////////////////////////////

    override fun release() {
        // Makes release idempotent. A second call returns here before touching any component.
        if (isReleased()) return
        // Plugins are released first, then the queue, then the player. Each accessor builds its
        // component if it was never used, so all three exist and are released by the time this
        // method finishes.
        getPluginManager().release()
        getQueueManager().release()
        getPlayer().release()
        // The flag is set only after all three releases. If one of them throws, the engine stays
        // available and release can be attempted again.
        released = true
    }

    ///////////////////////////// 方法封装///////////////////////////////////////////////////////////

    private fun isAvailable(): Boolean {
        // The only availability check. It relies on the released flag alone and on no other
        // component state.
        return !isReleased()
    }

    private fun isReleased(): Boolean {
        return released
    }

    private fun getQueueManager(): PlayerQueueManager {
        // Reading value triggers construction on the first call. Later calls return the same
        // PlayerQueueManager instance.
        return queueManagerLazy.value
    }

    private fun getPlayer(): MusicPlayerFacade {
        // The player is built with the application context and error monitor passed to the
        // constructor, and only when a player-related method is first called.
        return playerLazy.value
    }


    private fun getPluginManager(): PlayerPluginDispatcher {
        return pluginManagerLazy.value
    }
}
