/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.pribelix.driftingbottle.been.tempRecycle;

public class TempRecycle {
}
