// Stand-in for the push SDK's custom frontier connection contract (outside code): named only.
package com.bytedance.push.frontier.service;

public interface FrontierService {
}
