/*
 * A mutable holder of thirteen string fields describing the OS, device, locale, installing package
 * and app build. Callers fill it through setters, and the values come back out only as the single
 * string built by toString, since no member reads the fields otherwise.
 */
package com.drariria.global.model;

/**
 * The device and app description sent as the user-agent header of every SDK request.
 */
public class UserAgent {
    /**
     * Every field starts as null and stays null until its setter runs. Setters do not check their
     * argument, so null and empty strings are stored exactly as given.
     */
    private String os;
    private String osVersion;
    private String sdkVersion;
    private String model;
    private String locale;
    private String location;
    private String installerName;
    private String packageName;
    private String versionCode;
    private String versionName;
    private String minSdkVersion;
    private String targetSdkVersion;
    private String unityVersion;

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setTargetSdkVersion(String targetSdkVersion) {
        this.targetSdkVersion = targetSdkVersion;
    }

    public void setUnityVersion(String unityVersion) {
        this.unityVersion = unityVersion;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the text null inside quotes, e.g. os='null'. Values
        // are copied without escaping, so a value holding a quote makes the result impossible to
        // split reliably on quotes. A new field needs both a setter and an entry here, or it never
        // appears in the output.
        return "UserAgent{os='" + os + "', osVersion='" + osVersion + "', sdkVersion='" + sdkVersion
                + "', model='" + model + "', locale='" + locale + "', location='" + location
                + "', installerName='" + installerName + "', packageName='" + packageName
                + "', versionCode='" + versionCode + "', versionName='" + versionName
                + "', minSdkVersion='" + minSdkVersion + "', targetSdkVersion='" + targetSdkVersion
                + "', unityVersion='" + unityVersion + "'}";
    }
}
