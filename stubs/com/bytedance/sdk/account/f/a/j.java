// Stand-in for the account SDK captcha payload (outside code): a is the captcha image, l the error text, c() whether a new captcha came back.
package com.bytedance.sdk.account.f.a;

public class j {
    public String a;
    public String l;

    public boolean c() {
        return a != null && !a.isEmpty();
    }
}
