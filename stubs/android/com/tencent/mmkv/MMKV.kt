// Stand-in for Tencent MMKV (com.tencent:mmkv). The served library's core is a native Android
// library that cannot load on a JVM, so this keeps the string values the app's MMKVUtils stores in
// a properties file under the app's files dir. Only the members MMKVUtils calls are here.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {

    private val values = Properties().apply {
        if (file.exists()) file.inputStream().use { load(it) }
    }

    @Synchronized
    fun decodeString(key: String, defaultValue: String?): String? =
        values.getProperty(key) ?: defaultValue

    @Synchronized
    fun encode(key: String, value: String): Boolean {
        values.setProperty(key, value)
        return save()
    }

    @Synchronized
    fun removeValueForKey(key: String) {
        if (values.remove(key) != null) save()
    }

    private fun save(): Boolean = runCatching {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.outputStream().use { values.store(it, null) }
        tmp.renameTo(file) || run { tmp.copyTo(file, overwrite = true); tmp.delete() }
    }.getOrDefault(false)

    companion object {
        private var rootDir: File? = null

        /** Sets the storage folder (files dir/mmkv) and returns its path. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            rootDir = dir
            return dir.absolutePath
        }

        /** A new instance over the default file; it reads what earlier instances wrote. */
        @JvmStatic
        fun defaultMMKV(): MMKV {
            val dir = checkNotNull(rootDir) { "MMKV.initialize(context) must be called first" }
            return MMKV(File(dir, "mmkv.default"))
        }
    }
}
