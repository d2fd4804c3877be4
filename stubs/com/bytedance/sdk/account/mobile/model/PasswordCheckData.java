// Stand-in for the account SDK password-check data (outside code): the ticket the server hands back.
package com.bytedance.sdk.account.mobile.model;

public class PasswordCheckData {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
