// Stand-in for the GeckoX SDK's DecompressZstdInterceptor (outside code): a patch pipeline step, named only as a listener key here.
package com.bytedance.geckox.interceptors.patch;

public class DecompressZstdInterceptor {
}
