/*
 * Chooses a Fresco PlatformDecoder by Android API level and takes the bitmap pool, thread count
 * and byte-array pool it needs from the given PoolFactory. A PatchProxy redirect is checked first,
 * and when it reports the call as supported its result is returned instead.
 */
package com.ss.android.homed.shell.decoder

import android.os.Build
import androidx.core.util.Pools
import java.nio.ByteBuffer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.platform.ArtDecoder
import com.facebook.imagepipeline.platform.PlatformDecoder

object PlatformDecoderFactory {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createPlatformDecoder(poolFactory: PoolFactory, unpooledOnly: Boolean): PlatformDecoder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(poolFactory, (if (unpooledOnly) 1 else 0).toByte()),
            null,
            quickRedirect,
            true,
            69011
        )
        if (proxy.isSupported) {
            return proxy.result as PlatformDecoder
        }
        // Branches are tried from the newest API level down: 26 and up gets
        // BitmapSizeEstimatingDecoder, 21 to 25 gets ArtDecoder, and older devices get one of the
        // lazy decoders.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val maxNumThreads = poolFactory.flexByteArrayPoolMaxNumThreads
            BitmapSizeEstimatingDecoder(
                poolFactory.bitmapPool,
                maxNumThreads,
                Pools.SynchronizedPool(maxNumThreads),
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val maxNumThreads = poolFactory.flexByteArrayPoolMaxNumThreads
            ArtDecoder(
                poolFactory.bitmapPool,
                maxNumThreads,
                Pools.SynchronizedPool<ByteBuffer>(maxNumThreads),
            )
        } else if (unpooledOnly && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LazyGingerbreadPlatformDecoder()
        } else {
            LazyKitKatPlatformDecoder(poolFactory.flexByteArrayPool)
        }
    }
}
