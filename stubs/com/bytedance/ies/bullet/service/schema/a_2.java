// Stand-in for the Bullet schema config (outside code): the url prefixes it handles
package com.bytedance.ies.bullet.service.schema;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<String> prefixes;

    private a_2(List<String> prefixes) { this.prefixes = prefixes; }

    public static class a {
        private List<String> prefixes = new ArrayList<>();

        public a a(List<String> prefixes) { this.prefixes = prefixes; return this; }
        public a_2 a() { return new a_2(prefixes); }
    }
}
