/*
 * One AttNewList entry; only isFollow and isFollowMe are var, so they can change in place.
 */
package com.pribelix.driftingbottle.been.message

data class DataAttNewList(
    val headImage: String,
    val isRead: Int,
    val label: String,
    val remark: String,
    val time: String,
    val userId: String,
    val userName: String,
    val userSign: String,
    var isFollow: Int,
    var isFollowMe: Int
)
