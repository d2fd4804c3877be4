// Stand-in for the CodeLocator callback contract (outside code): hooks the host may supply; none are required.
package com.bytedance.tools.codelocator.a;

public interface b {
}
