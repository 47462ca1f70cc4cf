package com.telmedor.baozang.app.feature.market;

/**
 * 库模块的Build配置类
 * <p>
 * 为库模块提供编译时配置信息
 */
public final class BuildConfig {
    /** 指示当前构建为调试版本（true）还是发布版本（false） */
    public static final Boolean DEBUG = Boolean.parseBoolean("false");
    /** 库的包名 */
    public static final String LIBRARY_PACKAGE_NAME = "com.telmedor.baozang.app.feature.market";
    /** 构建变体的构建类型（debug或release） */
    public static final String BUILD_TYPE = "release";
    /** 构建变体的产品风味 */
    public static final String FLAVOR = "prod";
    /** 当前产品风味的API基础URL */
    public static final String BASE_URL = "https://shop.example";
}
