/*
 * Groups one chat's message list with the other party's name, id and head URL, plus its chat type.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

import java.util.ArrayList

data class Data2(val chatData: ArrayList<ChatData>,
                 val chatId: Int,
                 val otherName: String,
                 val otherUserId: String,
                 val otherHeadUrl: String,
                 val chatType: Int,
                 val bottleSendUserId: String)
