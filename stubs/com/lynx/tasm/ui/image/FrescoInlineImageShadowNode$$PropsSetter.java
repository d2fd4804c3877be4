// Stand-in for the Lynx engine's generated props setter of the inline image layout node (outside code): applies a prop to the node by its name
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.r;
import com.lynx.tasm.behavior.shadow.ShadowNode;

public class FrescoInlineImageShadowNode$$PropsSetter {
    public void a(ShadowNode node, String name, r value) {
        if (!(node instanceof FrescoInlineImageShadowNode) || name == null || value == null) {
            return;
        }
        FrescoInlineImageShadowNode image = (FrescoInlineImageShadowNode) node;
        Object v = value.a(name);
        switch (name) {
            case "src":
                image.setSource(v == null ? null : String.valueOf(v));
                break;
            case "skip-redirection":
                image.setSkipRedirection(Boolean.TRUE.equals(v));
                break;
            default:
                break;
        }
    }
}
