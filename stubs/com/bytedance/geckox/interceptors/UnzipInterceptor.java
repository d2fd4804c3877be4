// Stand-in for the GeckoX SDK's UnzipInterceptor (outside code): a pipeline step, named only as a listener key here.
package com.bytedance.geckox.interceptors;

public class UnzipInterceptor {
}
