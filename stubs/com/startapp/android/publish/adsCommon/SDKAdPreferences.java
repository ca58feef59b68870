// Stand-in for the StartApp ad SDK: the targeting preferences, accepted and unused.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
