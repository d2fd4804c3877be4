// Stand-in for the Lynx engine's image request helper (outside code, shrunk name): adds the engine's request settings; there are none here
package com.lynx.tasm.ui.image.b;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class b {
    public static ImageRequestBuilder a(ImageRequestBuilder builder) {
        return builder;
    }
}
