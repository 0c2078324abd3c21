package com.pribelix.driftingbottle.been.config

/**
 * The payload is held as a String, not a typed object, so callers must convert it themselves.
 */
data class ConfigHead(
    val code: Int,//返回状态码
    val msg: String,//返回内容信息
    val data: String//返回数据
)
