// Stand-in for the China Telecom one-key login SDK's result callback (outside code).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
