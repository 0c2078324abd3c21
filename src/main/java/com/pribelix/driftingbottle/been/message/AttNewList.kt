/*
 * Wraps a response code, message and an ArrayList of DataAttNewList entries.
 */
package com.pribelix.driftingbottle.been.message

import java.util.ArrayList

data class AttNewList(
    val code: Int,
    val data: ArrayList<DataAttNewList>,
    val msg: String
)
