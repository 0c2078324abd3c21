/*
 * Nine immutable integer counters, with unread counts beside the fans, replay and zan totals,
 * carried as TTopic's data payload.
 */
package com.pribelix.driftingbottle.been.me

data class DataTTopic(
        val attentionCount: Int,
        val fansCount: Int,
        val fansUnreadCount: Int,
        val replayCount: Int,
        val replayUnreadCount: Int,
        val seeMeCount: Int,
        val zanCount: Int,
        val zanUnreadCount: Int,
        val mutualFollow: Int
)
