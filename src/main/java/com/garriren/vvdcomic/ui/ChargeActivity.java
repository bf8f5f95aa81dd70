/*
 * Shows the purchasable goods, lets the user choose Google Pay or PayPal, and starts a payment for
 * the selected good. initViews fills the goods grid from a device-keyed request whose response
 * goes through showGoods into the goods list; onClick then reads that list and payType to build
 * the payment. onCreate restores gold info from shared preferences and requests the user's coin
 * info, while the query button requests the coin count behind a loading dialog. Both coin requests
 * and the payment get this activity through their callbacks.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lib.device.DeviceInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.ChargeRecord;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UtilStub;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.pay.PayGoogleUtil;
import com.garriren.vvdcomic.wedjet.NoScrollGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Grid of goods; initViews gives it goodsAdapter.
     */
    @ViewInject(id = R.id.mRecycleView)
    NoScrollGridView listview;

    ChargeGoodsAdapter goodsAdapter;

    /**
     * Replaced as a whole by showGoods. It stays empty until the goods request succeeds, so
     * onClick ignores pay taps until then.
     */
    List<ChargeRecord.Good> goods=new ArrayList<>();
    /**
     * Index into goods used when paying. It starts at 0, the same first good whose price showGoods
     * puts on the pay button.
     */
    int selectedGoodIndex=0;



    @ViewInject(id = R.id.my_jifen)
    TextView my_jifen;
    JiFenDao recordStore;

    @ViewInject(id = R.id.tv_title_center)
    TextView tv_title_center;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.paypal_rl)
    RelativeLayout paypal_rl;

    @ViewInject(id = R.id.tv_google, needClick = true)
    private TextView tv_google;
    @ViewInject(id = R.id.tv_paypal, needClick = true)
    private TextView tv_paypal;
    @ViewInject(id = R.id.btn_chargenow, needClick = true)
    private TextView btn_chargenow;
    private int payType = 0;  // 0 -- google pay ; 1 -- paypal
    private Handler handler = new Handler();


    @ViewInject(id = R.id.iv_jifen_chongzhi, needClick = true)
    ImageView iv_jifen_chongzhi;

    @ViewInject(id = R.id.vip_bottom_tv, needClick = true)
    TextView vip_bottom_tv;

    /**
     * Parsed in onCreate from the JSON stored under "gold_info".
     */
    GoldInfoRecord goldInfo;
    @ViewInject(id = R.id.query_tv, needClick = true)
    private TextView query_tv;

    private static void logVolleyError(VolleyError error) {
    }

    private void showGoods(ChargeRecord record) {
        // Only code 0 counts as success; a null record or any other code leaves goods and the
        // button text unchanged.
        if (record != null && record.code == 0) {
            List<ChargeRecord.Good> goods = record.goods;
            // Removing through the iterator drops every goodsType 1 entry from the response's own
            // list in place, without the ConcurrentModificationException that removing inside a
            // for-each loop would throw.
            Iterator<ChargeRecord.Good> iterator = goods.iterator();
            while(iterator.hasNext()){
                if(iterator.next().goodsType == 1){
                    iterator.remove();
                }
            }
            // The field now points at the filtered response list rather than a copy.
            this.goods = goods;
            goodsAdapter.notifyDataSetChanged();
            // With no goods left after filtering, the button keeps the "0" price set in initViews.
            if(this.goods.size() > 0){
                vip_bottom_tv.setText(getString(R.string.vip_pay)+this.goods.get(0).price);
            }
        }
    }

    // Sets up the pay views and requests the list of goods.
    void initViews() {
        // Placeholder price until the goods response arrives.
        vip_bottom_tv.setText(getString(R.string.vip_pay) + "0");
        iv_jifen_chongzhi.setVisibility(View.GONE);
        // The PayPal row is shown only when the "switch_pay_88" preference is true.
        if (SharedPrefs.getBoolean2("switch_pay_88")) {
            paypal_rl.setVisibility(View.VISIBLE);
        } else {
            paypal_rl.setVisibility(View.GONE);
        }
        // Google Pay is the default pay type, and both pay labels get their selected state here.
        selectPayType(0);
        recordStore = new JiFenDao(this);
        tv_title_center.setText(getString(R.string.charge));
        goodsAdapter = new ChargeGoodsAdapter(this, (byte) 0);
        listview.setAdapter(goodsAdapter);
        String deviceId = DeviceInfo.getId(this);
        // The goods request carries the device id; a successful response goes to showGoods.
        RequestManager.request(new ApiRequest<>(false
                , ChargeRecord.Input.buildInput(deviceId)
                , (ChargeRecord record) -> showGoods(record)
                , (VolleyError error) -> logVolleyError(error)));
    }

    void showTotalJifen() {
        // Shows the stored "total_jifen" value as text.
        int totalJifen = SharedPrefs.getInt2("total_jifen");
        my_jifen.setText(String.valueOf(totalJifen));
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeAndContent(ActivityFlags.NO_TITLE_BAR, R.layout.activity_charge);
        ThemeUtil.applyTheme(this, R.color.status_bar);

        // Turns the stored JSON back into a GoldInfoRecord through the shared Gson instance.
        goldInfo = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);

        new UtilStub();

        // Asks for the user's coin info, handing this activity to the callback.
        ApiRequests.requestUserCoinInfo(this, new ChargeCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back_arrow) {
            finish();
        } else if (v.getId() == R.id.vip_bottom_tv) {
            if(goods.size() == 0){
                return;
            }

            // The amount is the price string scaled by 100 and truncated to an int, so "2.5"
            // becomes 250. The raw price string and payType are passed as well. A price that is
            // not a number makes parseDouble throw NumberFormatException.
            new PayGoogleUtil().pay(this, goods.get(selectedGoodIndex).googleGoodsId, goods.get(selectedGoodIndex).goodsId + "", (int) (100 * Double
                    .parseDouble(goods.get(selectedGoodIndex).price)), goods.get(selectedGoodIndex).price, payType, new PayCallback(this));
        } else if (v.getId() == tv_google.getId()
                || v.getId() == tv_paypal.getId()) {
            // The -1 is always overwritten, because this branch is only entered when one of the
            // two labels was clicked.
            int index = -1;
            if (v.getId() == tv_google.getId()) {
                index = 0;
            } else if (v.getId() == tv_paypal.getId()) {
                index = 1;
            }
            selectPayType(index);
        }else if(v.getId() == query_tv.getId()){
            // The loading dialog is shown before the coin count request is sent.
            LoadingDialog.show(this, getString(R.string.vip_requesting));
            ApiRequests.requestUserCoinCount(this, new ChargePayCallback(this));
        }
    }

    /**
     * @param payType 0:google play  1:paypal
     */
    private void selectPayType(int payType) {
        // For 0 or 1, exactly one label ends up selected; any other value deselects both.
        this.payType = payType;
        tv_google.setSelected(0 == payType);
        tv_paypal.setSelected(1 == payType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
