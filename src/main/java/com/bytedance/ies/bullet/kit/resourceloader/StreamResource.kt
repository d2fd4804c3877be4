/*
 * Carries an already opened input stream as a BaseResourceInfo, together with where the stream
 * came from and the Uri of its path.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import android.net.Uri
import com.bytedance.ies.bullet.service.base.ResourceFrom
import java.io.InputStream

class StreamResource(
    val stream: InputStream,
    from: ResourceFrom,
    streamPathUri: Uri
) : BaseResourceInfo() {

    private var streamFrom: ResourceFrom = from

    val streamPathUri: Uri = streamPathUri

}
