// Stand-in for the APM SDK's host HTTP service contract (outside code): the host posts the APM's requests.
package com.bytedance.services.apm.api;

import java.util.Map;

public interface IHttpService {
    HttpResponse doPost(String url, byte[] body, Map<String, String> headers) throws Exception;
}
