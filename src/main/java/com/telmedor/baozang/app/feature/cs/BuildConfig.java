package com.telmedor.baozang.app.feature.cs;

/**
 * 构建配置
 */
public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.telmedor.baozang.app.feature.cs";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String BASE_URL = "https://api.example";
}
