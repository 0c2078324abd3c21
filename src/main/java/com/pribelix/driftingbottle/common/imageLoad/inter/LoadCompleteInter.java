package com.pribelix.driftingbottle.common.imageLoad.inter;

/**
 * 图片加载完成回调
 */
public interface LoadCompleteInter {
	
	/**
	 * 图片加载完成事件
	 * @param id
	 * @param originalWidth		图片原始宽度
	 * @param originalHeight	图片原始高度
	 */
	void loadCompleteInter(String id,int originalWidth, int originalHeight);
}
