// Stand-in for the service-manager IService marker (outside code): services registered with d extend it.
package com.bytedance.news.common.service.manager;

public interface IService {
}
