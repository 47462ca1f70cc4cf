package com.telmedor.baozang.app.core.network.di

import javax.inject.Qualifier

/**
 * 标记文件上传专用的 OkHttpClient（不带登录凭证，超时更长）
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FileUploadClient
