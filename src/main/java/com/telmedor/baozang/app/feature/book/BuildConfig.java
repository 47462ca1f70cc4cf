package com.telmedor.baozang.app.feature.book;

public final class BuildConfig {
    public static final Boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL = "https://books.example";
    public static final String FLAVOR = "prod";
    public static final String LIBRARY_PACKAGE_NAME = "com.telmedor.baozang.app.feature.book";
}
