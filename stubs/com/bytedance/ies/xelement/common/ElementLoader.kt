// Stand-in for the XElement SDK's element loader (outside code): the loader an element state holds; no member is called
package com.bytedance.ies.xelement.common

class ElementLoader
