// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption).
package com.amap.api.location;

public class AMapLocationClientOption {

    private AMapLocationPurpose locationPurpose;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose locationPurpose) {
        this.locationPurpose = locationPurpose;
        return this;
    }

    /** SignIn asks for a single accurate fix, which is what this stand-in's client gives per startLocation. */
    public enum AMapLocationPurpose {
        SignIn
    }
}
