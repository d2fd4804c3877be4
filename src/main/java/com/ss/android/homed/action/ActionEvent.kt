package com.ss.android.homed.action

/**
 * An app-wide action handed to pages (written from its callers): its name, the hash of the page
 * that sent it and its parameters.
 */
class ActionEvent(private val name: String?, private val senderHash: Int, private val params: Map<String, Any?> = emptyMap()) {

    fun getActionName(): String? = name

    fun getSenderHash(): Int = senderHash

    fun getParam(key: String): Any? = params[key]
}
