/*
 * Callback that receives the result of a latest-updated cartoon list request.
 */
package com.garriren.vvdcomic.callback;

import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

public abstract interface CartoonListCallback
{
  public abstract void onCartoonListResult(LastUpdateCartoonListRecord.Result paramResult);
}
