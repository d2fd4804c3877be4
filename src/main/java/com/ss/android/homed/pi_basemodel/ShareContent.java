package com.ss.android.homed.pi_basemodel;

/**
 * Share content handed to the share model factory. The factory reads the AddressInfo fields, so
 * each setter fills the field ShareHelper uses for it: title into province, description into
 * district, mini-program path into postal code, share url into city and image into street.
 */
public class ShareContent extends AddressInfo {

    public void setTitle(String title) {
        setProvince(title);
    }

    public void setDesc(String desc) {
        setDistrict(desc);
    }

    public void setMiniProgramPath(String miniProgramPath) {
        setPostalCode(miniProgramPath);
    }

    public void setUrl(String url) {
        setCity(url);
    }

    public void setImage(String image) {
        setStreet(image);
    }
}
