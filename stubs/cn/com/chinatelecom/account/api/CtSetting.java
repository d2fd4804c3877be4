// Stand-in for the China Telecom one-key login SDK's request timeouts (outside code).
package cn.com.chinatelecom.account.api;

public class CtSetting {
    public CtSetting(int connectTimeout, int readTimeout, int totalTimeout) {
    }
}
