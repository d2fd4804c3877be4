// Stand-in for the Bullet app-info holder (outside code): no-argument default
package com.bytedance.ies.bullet.a;

public class a {
}
