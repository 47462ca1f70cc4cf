package com.telmedor.baozang.app.core.ui;

public final class BuildConfig {

    public static final String BASE_URL = "https://shop-service.example";
    public static final String FLAVOR = "prod";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.telmedor.baozang.app.core.ui";
    public static final Boolean DEBUG = Boolean.parseBoolean("false");
}
