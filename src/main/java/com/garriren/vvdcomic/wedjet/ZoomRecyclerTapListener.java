package com.garriren.vvdcomic.wedjet;

/**
 * 单击监听器
 * 
 * 
 */
public interface ZoomRecyclerTapListener {

	/**
	 * 获取响应点击的回调
	 * 
	 * 
	 * @return 是否处理事件,如果处理事件就返回True,否则为false
	 */
	boolean onTap();

}
