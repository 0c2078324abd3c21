/*
 * Same code, data and msg envelope shape, here wrapping the DataTTopic counters.
 */
package com.pribelix.driftingbottle.been.me

data class TTopic(
        val code: Int,
        val `data`: DataTTopic,
        val msg: String
)
