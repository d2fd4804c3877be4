// Stand-in for the Bullet Gecko loader dependency (outside code): no-argument default
package com.bytedance.ies.bullet.b.a;

public class b {
}
