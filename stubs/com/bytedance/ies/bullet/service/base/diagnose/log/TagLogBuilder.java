// Stand-in for the Bullet diagnose SDK's tag log builder (outside code): the builder one diagnose tag yields.
package com.bytedance.ies.bullet.service.base.diagnose.log;

public interface TagLogBuilder {
}
