/*
 * Declares the callback that receives a downloaded image file.
 */
package com.pribelix.driftingbottle.common.imageLoad.inter;

import java.io.File;

/**
 * 图片下载回调
 */
public interface ImageDownloadInter {
	void imageDownloadInter(File resource);
}
