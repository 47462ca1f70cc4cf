// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks useConcurrentResumeUpload and buildV2).
// Only the members QiniuUploadManager calls.
package com.qiniu.android.storage;

/** 上传配置。 */
public final class Configuration {
    private Configuration() {
    }

    /** 配置构建器。 */
    public static final class Builder {
        public Builder() {
        }

        /** 文件一次传完，不分片，所以并发分片不起作用。 */
        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        /** 上传地址的协议由 baozang.server 决定。 */
        public Builder useHttps(boolean https) {
            return this;
        }

        public Configuration buildV2() {
            return new Configuration();
        }
    }
}
