/*
 * Row entry pairing a view type with its data: type 0 holds a user record, and other types mark
 * the empty row.
 */
package com.garriren.vvdcomic.ui;

/**
 * 粉丝列表item  普通用户和没数据的item
 */
public final class FenSiUserItem {
   public Object data;
   public int type;

   public FenSiUserItem(int type, Object data) {
      this.type = type;
      this.data = data;
   }
}
