/*
 * Data of NewAttentionUnRead; its time is a String, unlike DataNewTopicUnRead's Long.
 */
package com.pribelix.driftingbottle.been.message

data class DataNewAttentionUnRead(
    val desc: String,
    val num: Int,
    val time: String
)
