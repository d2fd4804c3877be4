package com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization;

/**
 * Organization确认身份（Java接口，Kotlin里getter与属性两种写法都能用）
 */
public interface OrganizationIdentity {

    /**
     * Id of the organization. parseOrganization builds an identity only when both this and
     * organizationUserId are present.
     */
    String getOrganizationId();

    String getOrganizationUserId();

}
