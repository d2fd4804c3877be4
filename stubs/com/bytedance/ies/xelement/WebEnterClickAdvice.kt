// Stand-in for the XElement SDK's local config (outside code, under the name the first-commit copy gives it): nothing reads a member
package com.bytedance.ies.xelement

class WebEnterClickAdvice
