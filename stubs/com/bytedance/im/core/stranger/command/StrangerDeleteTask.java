// Stand-in for IM SDK StrangerDeleteTask (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.stranger.command;

public class StrangerDeleteTask {
}
