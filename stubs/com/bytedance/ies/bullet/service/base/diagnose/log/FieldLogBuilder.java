// Stand-in for the Bullet diagnose SDK's field log builder (outside code): the builder one diagnose field yields.
package com.bytedance.ies.bullet.service.base.diagnose.log;

public interface FieldLogBuilder {
}
