/*
 * Message content types keyed by integer code; codes run 0 to 12 without gaps, system messages use
 * 99, and 0 marks an unknown type.
 */
package com.telmedor.baozang.app.core.common.config

enum class IMMessageType(val value: Int, val label: String) {
    UNKNOW(0, "未知"),
    TEXT(1, "文本"),
    IMAGE(2, "图片"),
    VOICE(3, "声音"),
    VIDEO(4, "视频"),
    FILE(5, "文件"),
    LOCATION(6, "位置"),
    GOODS(7, "商品"),
    POINTS_GOODS(8, "积分商品"),
    TREASURE(9, "宝藏"),
    TEASPACE(10, "茶空间"),
    WUYI_SHUYUAN(11, "武夷书院"),
    POINTS_TRANSFER(12, "积分转让"),
    SYSTEM(99, "系统消息");
}
