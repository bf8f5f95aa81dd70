/*
 * Shows the coin balance and a list of VIP goods, and lets the user exchange coins for an ad-free
 * VIP term. onViewCreated loads the saved gold info, creates the DAO and adapter, and then
 * requests the goods, which VipGoodsCallback stores in vipGoods. exchangeVipGoods sends the
 * exchange request. onVipExchanged takes the new expiry date and the cost, updates and saves the
 * balance and date, refreshes coinTextView, logs the spend and shows a toast.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.model.record.VipGooldsInfoRecord;
import com.garriren.vvdcomic.ui.ChargeActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public final class CoinChargeFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Tapping this row or change_tv opens ChargeActivity through onClick.
     */
    @ViewInject(id = R.id.charge_ll, needClick = true)
    private LinearLayout charge_ll;
    @ViewInject(id = R.id.change_tv, needClick = true)
    private TextView     change_tv;

    @ViewInject(id = R.id.listView)
    private ListView listView;
    /**
     * Starts as an empty list rather than null; VipGoodsCallback replaces the whole list when the
     * goods arrive.
     */
    List<VipGooldsInfoRecord.VipGoods> vipGoods          = new ArrayList<>();
    VipGoodsAdapter                    vipGoodsAdapter;
    /**
     * Read from the saved gold_info JSON in onViewCreated and written back by onVipExchanged,
     * which dereferences its taskProgress, so it must be loaded before an exchange is applied.
     */
    GoldInfoRecord                     goldInfo;
    JiFenDao                           jiFenDao;

    /**
     * Supplied from outside through setCoinTextView and written by onVipExchanged, so it must be
     * set before then.
     */
    TextView coinTextView;

    /**
     * The cost travels in the callback because the request itself carries only the goods id.
     */
    static void exchangeVipGoods(CoinChargeFragment fragment, int goodsId, int cost) {
        ApiRequests.requestAdVipInfo(fragment.getActivity(), goodsId, new VipExchangeCallback(fragment, cost));
    }

    static void onVipExchanged(CoinChargeFragment fragment, String noAdVipExipreDate, int cost) {
        // The old balance is captured first, so the saved total_jifen and the in-memory total both
        // become old minus cost; for example, 500 coins and a cost of 120 give 380.
        int totalCoin = fragment.goldInfo.taskProgress.totalCoin;
        fragment.goldInfo.taskProgress.noAdVipExipreDate = noAdVipExipreDate;
        fragment.goldInfo.taskProgress.totalCoin = fragment.goldInfo.taskProgress.totalCoin - cost;
        SharedPrefs.put("total_jifen", totalCoin - cost);
        // Saved after the updates so the stored JSON carries the new expiry date and balance.
        SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(fragment.goldInfo));
        fragment.coinTextView.setText("" + fragment.goldInfo.taskProgress.totalCoin);
        // Logs the spend as a record of type 2, stamped with the current time and the cost.
        fragment.jiFenDao.addPayRecord(new JiFenBean("", "", 2, DateUtil.getCurrentDateTime(), cost,
                fragment.getString(R.string.vip_exchange_record)));
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.vip_exchange_success),
                Toast.LENGTH_SHORT).show();
    }

    public final void setCoinTextView(TextView tv) {
        this.coinTextView = tv;
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.change_tv || v.getId() == R.id.charge_ll) {
            ActivityNavigator.startActivityWithTransition(getActivity(), ChargeActivity.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coin_change, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the stored string is null or empty, Gson returns null and goldInfo stays null.
        goldInfo = GsonHolder.getGson().fromJson(SharedPrefs
                .getString2("gold_info"), GoldInfoRecord.class);
        jiFenDao = new JiFenDao(getActivity());
        vipGoodsAdapter = new VipGoodsAdapter(this, (byte) 0);
        listView.setAdapter(vipGoodsAdapter);
        // Requested last because VipGoodsCallback refreshes vipGoodsAdapter, which must already
        // exist.
        ApiRequests.requestVipGooldsInfo(getActivity(), new VipGoodsCallback(this));
    }
}
