// Stand-in for the Lynx kit's layout-thread config (outside code)
package com.bytedance.kit.nglynx;

public class b_2 {
    public boolean enabled;
    public int strategy;

    public void a(boolean enabled) { this.enabled = enabled; }
    public void a(int strategy) { this.strategy = strategy; }
}
