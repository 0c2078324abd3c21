/*
 * Wraps a list of per-chat groups with an integer code and a message string.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

import java.util.ArrayList

data class SessionHis(
        val code: Int,
        val data: ArrayList<Data2>,
        val msg: String
)
