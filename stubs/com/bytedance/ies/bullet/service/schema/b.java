// Stand-in for the Bullet schema service (outside code): holds its config
package com.bytedance.ies.bullet.service.schema;

import com.bytedance.ies.bullet.service.base.q;

public class b implements q {
    public final a_2 config;

    public b(a_2 config) { this.config = config; }
}
