// Stand-in for the TTNet-backed Fresco network fetcher (outside code): fetches images with Fresco's HttpURLConnection fetcher.
package com.facebook.net;

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

public class d extends HttpUrlConnectionNetworkFetcher {
}
