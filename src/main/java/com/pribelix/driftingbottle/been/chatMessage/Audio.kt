/*
 * Declares an empty class with no properties, used as the type of DataChatFromBottle.audio.
 */
package com.pribelix.driftingbottle.been.chatMessage

class Audio
