/*
 * Mutable holder for one nullable boxed country code, shared by the JSON and builder code.
 */
package com.bytedance.sdk.account.save.entity;

public class CountryCodeInfo {
    private Integer countryCode;

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }
}
