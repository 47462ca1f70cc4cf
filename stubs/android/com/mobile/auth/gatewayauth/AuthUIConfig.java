// Stand-in for the Aliyun phone-number auth SDK (a carrier sign-in service; no registry serves it). Only the
// members the app calls. The stand-in shows no authorization page, so the settings are only kept.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/** 授权页样式配置。 */
public final class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setScreenOrientation(int orientation) { return set("screenOrientation", orientation); }
        public Builder setStatusBarColor(int color) { return set("statusBarColor", color); }
        public Builder setStatusBarUIFlag(int flag) { return set("statusBarUIFlag", flag); }
        public Builder setNavHidden(boolean hidden) { return set("navHidden", hidden); }
        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setNavText(String text) { return set("navText", text); }
        public Builder setNavTextColor(int color) { return set("navTextColor", color); }
        public Builder setNavReturnScaleType(ImageView.ScaleType type) { return set("navReturnScaleType", type); }
        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setNumberSizeDp(int size) { return set("numberSizeDp", size); }
        public Builder setNumFieldOffsetY(int offset) { return set("numFieldOffsetY", offset); }
        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }
        public Builder setSloganTextSizeDp(int size) { return set("sloganTextSizeDp", size); }
        public Builder setSloganOffsetY(int offset) { return set("sloganOffsetY", offset); }
        public Builder setLogBtnText(String text) { return set("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return set("logBtnTextColor", color); }
        public Builder setLogBtnTextSizeDp(int size) { return set("logBtnTextSizeDp", size); }
        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }
        public Builder setLogBtnMarginLeftAndRight(int margin) { return set("logBtnMarginLeftAndRight", margin); }
        public Builder setLogBtnOffsetY(int offset) { return set("logBtnOffsetY", offset); }
        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return set("logBtnBackgroundDrawable", drawable); }
        public Builder setSwitchAccText(String text) { return set("switchAccText", text); }
        public Builder setSwitchOffsetY(int offset) { return set("switchOffsetY", offset); }
        public Builder setAppPrivacyColor(int baseColor, int color) {
            set("appPrivacyBaseColor", baseColor);
            return set("appPrivacyColor", color);
        }
        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }
        public Builder setPrivacyOffsetY(int offset) { return set("privacyOffsetY", offset); }
        public Builder setPrivacyTextSizeDp(int size) { return set("privacyTextSizeDp", size); }
        public Builder setWebViewStatusBarColor(int color) { return set("webViewStatusBarColor", color); }
        public Builder setWebNavColor(int color) { return set("webNavColor", color); }
        public Builder setWebNavTextColor(int color) { return set("webNavTextColor", color); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
