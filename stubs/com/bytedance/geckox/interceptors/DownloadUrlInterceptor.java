// Stand-in for the GeckoX SDK's DownloadUrlInterceptor (outside code): a pipeline step, named only as a listener key here.
package com.bytedance.geckox.interceptors;

public class DownloadUrlInterceptor {
}
