/*
 * Holds one topic's content, media, author fields and counters, and reuses Imagelist from the
 * topic list package.
 */
package com.pribelix.driftingbottle.been.topic.detail

import com.pribelix.driftingbottle.been.topic.list.Imagelist

data class DataTopicDetail(
    val content: String,
    var evaCount: Int,
    val imagelist: List<Imagelist>,
    val isHole: String,
    val remark: Any,
    val time: String,
    val topicId: Int,
    val topicType: String,
    val type: Int,
    val userId: String,
    val userName: String,
    val userPic: String,
    val video: Video,
    val voice: Voice,
    var zanCount: Int,
    var zanStatus: Int
)
