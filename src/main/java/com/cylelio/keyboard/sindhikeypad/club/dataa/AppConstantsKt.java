/*
 * Holds fixed string values (preference keys, a contact address, a policy link and a name) behind
 * static getters, so other code reads each one from a single place.
 */
package com.cylelio.keyboard.sindhikeypad.club.dataa;

import androidx.annotation.Keep;

public final class AppConstantsKt {
    private static final String DEVELOPER_NAME = "sampledeveloper";

    /**
     * Its value is the same preference key that DataRepository reads and writes to record the
     * terms agreement.
     */
    @Keep
    private static final String AGREED_WITH_TERMS_CONDITIONS = "agreed_with_terms";
    private static final String PRIVACY_POLICY_URL = "https://sampledeveloper.example/home";
    /**
     * ThemeViewHolder looks up the stored selected theme id under this key.
     */
    private static final String SELECTED_THEME_KEY = "selected_theme";
    private static final String SUPPORT_EMAIL = "contact@sampledeveloper.example";
    private static String USER_CHANGE_SETTING_KEY = "userChangeSetting";

    public static final String getDeveloperName() {
        return DEVELOPER_NAME;
    }

    public static final String getSupportEmail() {
        return SUPPORT_EMAIL;
    }

    public static final String getUserChangeSettingKey() {
        return USER_CHANGE_SETTING_KEY;
    }

    public static final String getSelectedThemeKey() {
        return SELECTED_THEME_KEY;
    }

    public static final String getPrivacyPolicyUrl() {
        return PRIVACY_POLICY_URL;
    }
}
