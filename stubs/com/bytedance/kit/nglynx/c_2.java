// Stand-in for the Lynx kit's load config (outside code): what a page is loaded with
package com.bytedance.kit.nglynx;

import com.lynx.tasm.LynxViewClient;
import com.lynx.tasm.behavior.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    public final List<LynxViewClient> clients = new ArrayList<>();
    public final Map<String, Object> globalProps = new HashMap<>();
    public final Map<String, com.bytedance.kit.nglynx.d.b> modules = new HashMap<>();
    public final List<a_2> behaviors = new ArrayList<>();
    public boolean enabled;
    public boolean layoutThread;
    public com.bytedance.kit.nglynx.init.d.b context;
    public com.bytedance.kit.nglynx.d.a initData;
    public String pageName;
    public g resourceLoader;
    public b_2 threadConfig;

    public void a(LynxViewClient client) { clients.add(client); }
    public void b(boolean enabled) { this.enabled = enabled; }
    public void a(Map<String, Object> props) { globalProps.putAll(props); }
    public void a(com.bytedance.kit.nglynx.init.d.b context) { this.context = context; }
    public void a(boolean layoutThread) { this.layoutThread = layoutThread; }
    public void a(com.bytedance.kit.nglynx.d.a initData) { this.initData = initData; }
    public void b(Map<String, com.bytedance.kit.nglynx.d.b> modules) { this.modules.putAll(modules); }
    public void a(List<a_2> behaviors) { this.behaviors.addAll(behaviors); }
    public void a(String pageName) { this.pageName = pageName; }
    public void a(g loader) { this.resourceLoader = loader; }
    public void a(b_2 threadConfig) { this.threadConfig = threadConfig; }
}
