// Stand-in for the Lynx engine's auto-size image layout node (outside code): plain node
package com.lynx.tasm.image;

import com.lynx.tasm.behavior.shadow.ShadowNode;

public class AutoSizeImage extends ShadowNode {
}
