// Stand-in for the XElement SDK's resource options (outside code): the options a fetch is made with; no member is read
package com.bytedance.ies.xelement.api

class ResourceOptions
