// Stand-in for the Bullet service API's log level (outside code).
package com.bytedance.ies.bullet.service.base.api;

public enum LogLevel {
}
