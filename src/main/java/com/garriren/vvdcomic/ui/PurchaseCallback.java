/*
 * Handles the server reply to buying a chapter with coins. Either reply marks the reader list as
 * loaded and re-enables pulling. A successful reply marks the chapter and its picture item as
 * bought, records the payment, lowers the stored coin balance by the price and shows the bought
 * chapter.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.QueryChapterRecord;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class PurchaseCallback implements ResultCallback {

    final CartoonReadActivity activity;
    final CartoonPicItem      item;
    final int                 position;
    /**
     * Coin balance before the purchase; the new balance is derived from it rather than read back
     * from the server.
     */
    final int                 coins;

    PurchaseCallback(CartoonReadActivity act, CartoonPicItem i, int pos, int c) {
        activity = act;
        item = i;
        position = pos;
        coins = c;
    }

    @Override
    public final void onStatus(int status) {
        activity.listview.loadComplete = true;
        activity.listview.setPullEnabled(true);
        // Status 1004 gets a translated toast; other statuses only restore the list.
        if (status == 1004) {
            Toast.makeText(activity, UiUtils.translateText("余额不足"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onData(Object obj) {
        activity.listview.loadComplete = true;
        activity.currentChapter.hasPurchase = true;
        final QueryChapterRecord.Result result = (QueryChapterRecord.Result) obj;
        activity.listview.setPullEnabled(true);
        // Both the passed item and the picItems entry at position are marked as bought.
        item.setHasPurse(true);
        activity.picItems.get(position).setHasPurse(true);
        // A pay record with type code 2 and the chapter label is written with the current time and
        // the price.
        activity.recordDao.addPayRecord(
                new JiFenBean(activity.cartoonId, item.articleId, 2, DateUtil.getCurrentDateTime(), item.price, activity.getString(R.string.chapter)));
        // Example: 100 coins and a price of 30 leave 70. This is stored under "total_jifen" and,
        // when goldInfo exists, in its totalCoin before goldInfo is saved again as JSON under
        // "gold_info".
        SharedPrefs.put("total_jifen", coins - item.price);
        if (activity.goldInfo != null) {
            activity.goldInfo.taskProgress.totalCoin = coins - item.price;
            SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(activity.goldInfo));
        }
        activity.showPurchasedChapter(result);
    }
}
