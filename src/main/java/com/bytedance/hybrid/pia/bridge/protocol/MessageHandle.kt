/*
 * Runs a call-and-reply protocol over a MessagePort. call stores a given callback under a new
 * negative id, or uses id 0 without one, and posts an encoded invocation. Incoming messages parsed
 * as callback replies run and remove the stored callback. Page invocations go to onCall with a
 * callback that replies under the page's id. The constructor replaces the port's listener, so a
 * second handle on the same port would take over its messages.
 */
package com.bytedance.hybrid.pia.bridge.protocol

import android.util.SparseArray
import com.bytedance.hybrid.pia.bridge.channel.MessagePort

class MessageHandle(@JvmField val mPort: MessagePort) {
    var onCall: OnCall? = null

    // Native-side callback ids are negative; 0 means "no callback"
    private var mCurrent = -1

    private val mCallbacks = SparseArray<Callback>()

    init {
        mPort.setListener {
            this@MessageHandle.onPortMessage(it)
        }
    }

    /**
     * Ids count down from -1: the first saved callback gets -1, the next -2, and ids are not
     * reused.
     */
    private fun saveCallback(callback: Callback): Int {
        val id = mCurrent
        mCurrent--
        mCallbacks.append(id, callback)
        return id
    }

    private fun removeCallback(id: Int) {
        mCallbacks.remove(id)
    }

    private fun consumeCallback(id: Int, status: Callback.Status, data: String?) {
        mCallbacks.get(id)?.also {
            it.invoke(status, data)
            mCallbacks.remove(id)
        }
    }

    private fun onPortMessage(raw: String) {
        val msg = ProtocolMessage.createFromWebRawMessage(raw) ?: return

        val callback = when (msg.type) {
            // Id 0 means the page wants no reply, so onCall gets a null callback; other ids were
            // checked to be positive by the parser, so createCallback returns non-null here.
            ProtocolMessage.Type.Invocation -> if (msg.id == 0) {
                null
            } else {
                object : Callback {
                    override fun invoke(status: Callback.Status, data: String?) {
                        mPort.postMessage2(
                            ProtocolMessage.createCallback(
                                msg.id!!,
                                status,
                                data,
                            )!!.encode()
                        )
                    }
                }

            }

            // Replies with an unknown id find no stored callback and are ignored.
            ProtocolMessage.Type.Callback -> {
                consumeCallback(msg.id!!, msg.status!!, msg.data)
                return
            }

            else -> return
        }

        // If onCall is unset, the invocation is dropped and no reply is sent.
        onCall?.invoke(msg.name!!, msg.version!!, msg.data, callback)
    }

    fun call(name: String, version: Int, data: String?, callback: Callback?) {
        val id = callback?.let {
            saveCallback(it)
        } ?: 0

        val msg = ProtocolMessage.createInvocation(id, name, version, data)

        // An empty name or negative version makes createInvocation return null; the callback then
        // gets InvalidParams synchronously and its stored entry is removed.
        if (msg == null) {
            callback?.invoke(Callback.Status.InvalidParams, null)
            removeCallback(id)
            return
        }

        mPort.postMessage2(msg.encode())
    }

    interface OnCall {
        fun invoke(
            name: String,
            version: Int,
            data: String?,
            callback: Callback?,
        )
    }
}
