package com.telvirix.flutter.event

/**
 * dart类
 */
data class CommonFlutterEvent(val name: String?,
                              val id: String?,
                              val data: String?)
