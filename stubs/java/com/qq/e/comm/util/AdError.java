// Replaces the GDT ad SDK's AdError (com.qq.e.comm.util, "com.qq.e.union:union"), which no
// registry serves here. Plain stand-in: the stand-in ads never fail, so none is ever made.
package com.qq.e.comm.util;

public class AdError {
}
