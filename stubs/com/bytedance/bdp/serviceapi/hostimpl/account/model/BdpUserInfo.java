// Stand-in for the bdp SDK's user info (outside code): the host's signed-in user as the bdp services hand it over.
package com.bytedance.bdp.serviceapi.hostimpl.account.model;

public class BdpUserInfo {
    public String avatarUrl;
    public String nickName;
    public String gender;
    public String language;
    public String country;
    public boolean isLogin;
    public String userId;
    public String secUID;
    public String sessionId;
    public boolean isVerified;
    public String authInfo;
    public String phoneNum;
    public String did;
}
