/*
 * Mutable holder for an address split into province, city, district, street, community, detail
 * address and postal code. Each field has a plain getter and setter and is null until set.
 */
package com.ss.android.homed.pi_basemodel;

public class AddressInfo {
    /**
     * The fields are independent: nothing checks that a district belongs to its city, and no
     * setter validates or trims its argument.
     */
    private String  city;
    private String  province;
    private String  district;
    private String  street;
    private String community;
    private String detailAddress;
    private String postalCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
