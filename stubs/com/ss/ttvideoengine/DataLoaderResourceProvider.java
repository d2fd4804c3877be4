// Stand-in for the video engine's data-loader resource provider contract (outside code): gives the preload of a URL media its resource.
package com.ss.ttvideoengine;

public interface DataLoaderResourceProvider {
}
