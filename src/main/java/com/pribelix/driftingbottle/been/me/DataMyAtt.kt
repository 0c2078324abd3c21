/*
 * Per-user record where only isFollow and isFollowMe are var, so those two flags can be changed in
 * place while every other field stays read-only.
 */
package com.pribelix.driftingbottle.been.me

data class DataMyAtt(val headImage: String,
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
