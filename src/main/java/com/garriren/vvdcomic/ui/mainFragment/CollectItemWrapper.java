/*
 * Pairs a list item's data object with a view type that starts at 0.
 */
package com.garriren.vvdcomic.ui.mainFragment;

/**
 * 描述：列表Item的包装，含视图类型和数据
 */
final class CollectItemWrapper {

    public int type = 0;
    public Object data;

    CollectItemWrapper(Object obj) {
        data = obj;
    }
}
