// Stand-in for the XElement SDK's element state contract (outside code): the state an element keeps; no member is called
package com.bytedance.ies.xelement.common

interface ElementState
