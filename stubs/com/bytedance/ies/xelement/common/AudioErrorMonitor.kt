// Stand-in for the XElement SDK's audio error monitor contract (outside code): what the player engine is handed to report errors to; no member is called
package com.bytedance.ies.xelement.common

interface AudioErrorMonitor
