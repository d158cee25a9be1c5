// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue, which no registry here serves:
// a value read as a string.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
