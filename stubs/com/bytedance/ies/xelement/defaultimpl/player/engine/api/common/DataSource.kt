// Stand-in for the XElement SDK player engine's data source type (outside code): the same source type as DataSource2
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

typealias DataSource = DataSource2
