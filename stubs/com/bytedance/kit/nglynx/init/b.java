// Stand-in for the Lynx kit's extension provider (outside code): background factory and extra behaviours
package com.bytedance.kit.nglynx.init;

import com.lynx.tasm.behavior.a_2;

import java.util.Collections;
import java.util.List;

public class b {
    public com.lynx.tasm.behavior.ui.background.b a() { return null; }

    public List<a_2> b() { return Collections.emptyList(); }
}
