/*
 * Holds a serializable book record with all-nullable fields, and turns its images text, expected
 * as a JSON array of strings, into a list of image links.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import org.json.JSONArray

@Serializable
data class Book(
    var id: Long? = null,
    var status: Int? = null,
    var isbn: String? = null,
    var name: String? = null,
    var author: String? = null,
    var publisher: String? = null,
    var pubdate: String? = null,
    var categoryId: Long? = null,
    var pages: Int? = null,
    var language: String? = null,
    var summary: String? = null,
    var cover: String? = null,
    var images: String? = null,
    var fuxiId: String? = null,
    var description: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var shareType: String? = null,
    var price: Float? = null,
    var points: Int? = null
){
    /* 获取图片链接列表 形式[a, b, c, ...] */
  fun getImageList(): List<String> {
    // Null, empty or whitespace-only images gives an empty list.
    if (images.isNullOrBlank()){
      return emptyList()
    }
    // The !! cannot fail here because the blank check has already ruled out null.
    val jsonStr = images!!.trim()
    if (jsonStr == "[]"){
      return emptyList()
    }
    return try {
      // 解析为 JSONArray
      val jsonArray = JSONArray(jsonStr)
      // JSONArray 转换成 List<String>
      MutableList(jsonArray.length()) { i ->
        jsonArray.getString(i)
      }
    } catch (e: Exception) {
      // 如果解析出错，尝试简单的字符串处理
      if (jsonStr.startsWith("https://", ignoreCase = true)) {
        listOf(jsonStr)
      } else {
        emptyList()
      }
    }

  }

}
