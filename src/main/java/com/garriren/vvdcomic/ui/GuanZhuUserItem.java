/*
 * Pairs an int row type with untyped data, in the same shape as FenSiUserItem.
 */
package com.garriren.vvdcomic.ui;

public final class GuanZhuUserItem {
   public Object data;
   public int type;

   public GuanZhuUserItem(int type, Object data) {
      this.type = type;
      this.data = data;
   }
}
