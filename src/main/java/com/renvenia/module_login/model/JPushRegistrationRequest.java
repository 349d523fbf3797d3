package com.renvenia.module_login.model;

/**
 * The push registration upload; LoginHttpMethod.registrationInfo serializes it with Gson and
 * encrypts it into encryptedData, so the JSON keys are these field names.
 */
public class JPushRegistrationRequest {
    private String registrationId;
    private String alias;
    private String tags;
    private String mobileBrand;
    private String mobileModel;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }
}
