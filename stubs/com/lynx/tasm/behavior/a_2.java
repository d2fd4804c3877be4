// Stand-in for the Lynx engine's extended element behaviour (outside code): binds a tag name to its shadow node, UI and flatten UI
package com.lynx.tasm.behavior;

import com.lynx.tasm.behavior.shadow.ShadowNode;
import com.lynx.tasm.behavior.ui.LynxFlattenUI;
import com.lynx.tasm.behavior.ui.LynxUI;

public class a_2 {
    private final String name;
    private final boolean flatten;

    public a_2(String name) {
        this(name, false);
    }

    public a_2(String name, boolean flatten) {
        this.name = name;
        this.flatten = flatten;
    }

    public String getName() { return name; }

    public boolean isFlatten() { return flatten; }

    public ShadowNode a() { return null; }

    public LynxUI<?> a(j context) { return null; }

    public LynxFlattenUI b(j context) { return null; }

    public com.lynx.tasm.a_2 b() { return null; }
}
