/*
 * Wraps a response code, message and a single DataNewAttentionUnRead object.
 */
package com.pribelix.driftingbottle.been.message

data class NewAttentionUnRead(
    val code: Int,
    val data: DataNewAttentionUnRead,
    val msg: String
)
