/*
 * Envelope whose data is a java.util.ArrayList of DataMyAtt entries, beside code and msg.
 */
package com.pribelix.driftingbottle.been.me

import java.util.ArrayList

data class MyAtt(
        val code: Int,
        val `data`: ArrayList<DataMyAtt>,
        val msg: String
)
