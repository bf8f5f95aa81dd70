package com.garriren.vvdcomic.wedjet;

/**
 * 单击侦听器
 * 
 * 
 */
public interface ZoomNormalTapListener {

	/**
	 * 获取按键的回调方法
	 * 
	 * 
	 * @return 返回true,表示处理该回调,返回false表示不处理该回调
	 */
	boolean onTap();

}
