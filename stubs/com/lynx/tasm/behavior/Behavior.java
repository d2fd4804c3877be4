// Stand-in for the Lynx engine's element behaviour (outside code): binds a tag name to the UI it creates
package com.lynx.tasm.behavior;

import com.lynx.tasm.behavior.ui.LynxUI;

public class Behavior {
    private final String name;

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public LynxUI<?> createUI(LynxContext context) {
        throw new UnsupportedOperationException("createUI not implemented for " + name);
    }
}
