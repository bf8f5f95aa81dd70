/*
 * Shows the task center: a weekly sign-in strip, a sign-in button and a set of coin tasks, each
 * with reward, progress and visibility taken from a GoldInfoRecord. onViewCreated parses that
 * record from the gold_info preference, fills the reward and description texts and decides whether
 * today's sign-in is done. It then runs each update method to mark finished tasks and hide
 * disabled ones. Taps on the task views go to the OnTaskClickListener with a total of 0. The
 * sign-in button instead sends a request whose SignInCallback reads and changes goldInfo,
 * signCoin, jifenDao and btn_lingqu here.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.SignDaoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:任务中心
 */
public final class TaskCenterFragment extends BaseFragment2 implements View.OnClickListener {

    @ViewInject(id = R.id.wedjet_sign_dao_view)
    private SignDaoView signDaoView;
    @ViewInject(id = R.id.jifen_haoping, needClick = true)
    private LinearLayout jifen_haoping;
    @ViewInject(id = R.id.jifen_haoping_tv, needClick = true)
    private TextView jifen_haoping_tv;
    @ViewInject(id = R.id.jibin_pingjia)
    private TextView jibin_pingjia;

    @ViewInject(id = R.id.haopin_desc)
    private TextView haopin_desc;
    @ViewInject(id = R.id.jinbi_login)
    private TextView jinbi_login;
    @ViewInject(id = R.id.login_ll, needClick = true)
    private LinearLayout login_ll;
    @ViewInject(id = R.id.login_tv, needClick = true)
    private TextView login_tv;
    @ViewInject(id = R.id.kanguanggao_ll, needClick = true)
    private LinearLayout kanguanggao_ll;
    @ViewInject(id = R.id.kanshipin_ll, needClick = true)
    private LinearLayout kanshipin_ll;
    @ViewInject(id = R.id.fenxiang_ll, needClick = true)
    private LinearLayout fenxiang_ll;
    @ViewInject(id = R.id.yaoqing_ll, needClick = true)
    private LinearLayout yaoqing_ll;

    @ViewInject(id = R.id.kanguanggao_tv, needClick = true)
    private TextView kanguanggao_tv;
    @ViewInject(id = R.id.jinbi_kanguanggao)
    private TextView jinbi_kanguanggao;
    @ViewInject(id = R.id.guanggao_desc)
    private TextView guanggao_desc;

    @ViewInject(id = R.id.fenxiang_tv, needClick = true)
    private TextView fenxiang_tv;
    @ViewInject(id = R.id.jinbi_share)
    private TextView jinbi_share;
    @ViewInject(id = R.id.share_desc)
    private TextView share_desc;
    @ViewInject(id = R.id.yaoqing_tv, needClick = true)
    private TextView yaoqing_tv;
    @ViewInject(id = R.id.jinbi_yaoqing)
    private TextView jinbi_yaoqing;
    @ViewInject(id = R.id.yaoqing_desc)
    private TextView yaoqing_desc;
    @ViewInject(id = R.id.jinbi_kanshipin)
    private TextView jinbi_kanshipin;
    @ViewInject(id = R.id.video_desc)
    private TextView video_desc;

    @ViewInject(id = R.id.charge_tv, needClick = true)
    private TextView charge_tv;
    @ViewInject(id = R.id.charge_ll, needClick = true)
    private LinearLayout charge_ll;

    @ViewInject(id = R.id.haopin_renwu, needClick = true)
//    好评任务是否完成
    private TextView haopin_renwu;
    @ViewInject(id = R.id.fenxiang_finish, needClick = true)
    private TextView fenxiang_finish;
    @ViewInject(id = R.id.yaoqing_finish, needClick = true)
    private TextView yaoqing_finish;
    @ViewInject(id = R.id.kanshipin_tv, needClick = true)
    private TextView kanshipin_tv;
    @ViewInject(id = R.id.kanshipin_finish, needClick = true)
    private TextView kanshipin_finish;
    @ViewInject(id = R.id.kanguangao_finish, needClick = true)
    private TextView kanguangao_finish;

    /**
     * Package-visible so SignInCallback can lock it after a sign-in.
     */
    @ViewInject(id = R.id.btn_lingqu, needClick = true)
    TextView btn_lingqu;
    @ViewInject(id = R.id.tv_day_refresh)
    private TextView tv_day_refresh;
    /**
     * Seven weekday labels, Monday first, passed to signDaoView as its titles.
     */
    private List<String> signLabels;
    /**
     * Coins the next sign-in grants, taken from signConfig in onViewCreated; it stays 0 if
     * signConfig is null. SignInCallback adds it to the total.
     */
    int signCoin = 0;
    JiFenDao jifenDao;
    OnTaskClickListener listener;
    /**
     * Read and changed in place by SignInCallback; every update method dereferences it, so they
     * need it non-null.
     */
    GoldInfoRecord goldInfo;


    /**
     * Returns early while signDaoView has not been injected, so it does nothing if called before
     * the view exists.
     */
    public void showSignCount(int count) {
        if (signDaoView == null) {
            return;
        }
        signDaoView.setTabSelected(count);
    }

    /**
     * Only stores the record; nothing on screen changes until the update methods run again.
     */
    public void setGoldInfo(GoldInfoRecord goldInfo) {
        this.goldInfo = goldInfo;
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }


    /**
     * Once the review is done, the button reads as finished, becomes unclickable and selected, and
     * shows (1/1); the row itself is hidden in that case too.
     */
    public void updateAppraiseTask() {
        if (goldInfo.taskProgress.hasAppraised) {
            jifen_haoping.setVisibility(View.GONE);
            jifen_haoping_tv.setText(getString(R.string.ycharge_record));
            jifen_haoping_tv.setSelected(true);
            jifen_haoping_tv.setClickable(false);
            haopin_renwu.setText("(1/1)");
        }
        // Checked after progress, so a reward of 0 hides the row whether or not the review is
        // done.
        if (goldInfo.taskConfig.appraiseAppCoin == 0) {
            jifen_haoping.setVisibility(View.GONE);
        }
    }

    /**
     * Each check can only hide the login row; it stays visible only when third-party login is not
     * done, the account type is empty or over_sea, and the reward is nonzero.
     */
    public void updateLoginTask() {
        if (goldInfo.taskProgress.hasThirdLogin) {
            login_ll.setVisibility(View.GONE);
        }

        // Any stored account type other than over_sea hides the row; an empty value leaves the
        // decision to the other checks.
        if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && !SharedPrefs.getString2("user_account_type").equals("over_sea")) {
            login_ll.setVisibility(View.GONE);
        }

        if (goldInfo.taskConfig.thirdLoginCoin == 0) {
            login_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the watch count against the daily limit and locks the task once the limit is reached.
     */
    public void updateWatchAdTask() {
        int watchAdTimes = goldInfo.taskProgress.watchAdTimes;
        int watchAdTimeslimit = goldInfo.taskConfig.watchAdTimeslimit;
        // Below the limit, progress reads as a fraction: 2 watches with a limit of 5 show (2/5).
        if (watchAdTimes < watchAdTimeslimit) {
            kanguangao_finish.setText("(" + watchAdTimes + "/" + watchAdTimeslimit + ")");
        } else {
            // At or over the limit the label is clamped: 6 watches with a limit of 5 show (5/5),
            // and the button is locked as finished.
            kanguanggao_tv.setClickable(false);
            kanguanggao_tv.setText(getString(R.string.ycharge_record));
            kanguanggao_tv.setSelected(true);
            kanguangao_finish.setText("(" + watchAdTimeslimit + "/" + watchAdTimeslimit + ")");
        }
        // Visibility is set both ways, so a limit of 0 hides the row, including its 0/0 finished
        // state, while any positive limit shows it.
        if (goldInfo.taskConfig.watchAdTimeslimit > 0) {
            kanguanggao_ll.setVisibility(View.VISIBLE);
        } else {
            kanguanggao_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Follows the same rules as updateWatchAdTask, using the video counters and row.
     */
    public void updateWatchVideoTask() {
        int watchVideoTimes = goldInfo.taskProgress.watchVideoTimes;
        int watchVideoTimeslimit = goldInfo.taskConfig.watchVideoTimeslimit;
        if (watchVideoTimes < watchVideoTimeslimit) {
            kanshipin_finish.setText("(" + watchVideoTimes + "/" + watchVideoTimeslimit + ")");
        } else {
            kanshipin_tv.setClickable(false);
            kanshipin_tv.setText(getString(R.string.ycharge_record));
            kanshipin_tv.setSelected(true);
            kanshipin_finish.setText("(" + watchVideoTimeslimit + "/" + watchVideoTimeslimit + ")");
        }
        if (goldInfo.taskConfig.watchVideoTimeslimit > 0) {
            kanshipin_ll.setVisibility(View.VISIBLE);
        } else {
            kanshipin_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same progress and clamping rules; a limit of 0 hides the row, but, unlike the ad
     * and video tasks, a nonzero limit does not force it visible.
     */
    public void updateShareTask() {
        int shareTimes = goldInfo.taskProgress.shareTimes;
        int shareTimeslimit = goldInfo.taskConfig.shareTimeslimit;
        if (shareTimes < shareTimeslimit) {
            fenxiang_finish.setText("(" + shareTimes + "/" + shareTimeslimit + ")");
        } else {
            fenxiang_tv.setClickable(false);
            fenxiang_tv.setText(getString(R.string.ycharge_record));
            fenxiang_tv.setSelected(true);
            fenxiang_finish.setText("(" + shareTimeslimit + "/" + shareTimeslimit + ")");
        }
        if (shareTimeslimit == 0) {
            fenxiang_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rules as updateShareTask, using the invite counters and row.
     */
    public void updateInviteTask() {
        int shareUserTimes = goldInfo.taskProgress.shareUserTimes;
        int shareUserTimeslimit = goldInfo.taskConfig.shareUserTimeslimit;
        if (shareUserTimes < shareUserTimeslimit) {
            yaoqing_finish.setText("(" + shareUserTimes + "/" + shareUserTimeslimit + ")");
        } else {
            yaoqing_tv.setClickable(false);
            yaoqing_tv.setText(getString(R.string.ycharge_record));
            yaoqing_tv.setSelected(true);
            yaoqing_finish.setText("(" + shareUserTimeslimit + "/" + shareUserTimeslimit + ")");
        }
        if (shareUserTimeslimit == 0) {
            yaoqing_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Every task view forwards to the listener with a total of 0 and leaves the action to the
     * host. Only btn_lingqu acts here: it sends the sign-in request, whose callback updates the
     * state and then calls the listener with the new total.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_tv:
            case R.id.charge_ll:
                if (listener != null) {
                    listener.onTaskAction(view, 0);
                }
                break;

            case R.id.kanguanggao_tv:
            case R.id.fenxiang_tv:
            case R.id.yaoqing_tv:
            case R.id.fenxiang_ll:
            case R.id.kanshipin_ll:
            case R.id.login_ll:
            case R.id.login_tv:
            case R.id.yaoqing_ll:
            case R.id.kanguanggao_ll:
            case R.id.kanshipin_tv:
                if (listener != null) {
                    listener.onTaskAction(view, 0);
                }
                break;
            case R.id.btn_lingqu:
                //  签到
                ApiRequests.requestSignInfo(getActivity(),new SignInCallback(this,view));
                break;
            case R.id.jifen_haoping:
            case R.id.jifen_haoping_tv:
                if (listener != null) {
                    listener.onTaskAction(view, 0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Holds the JSON last stored under this key, for example by SignInCallback after a
        // sign-in; a missing or empty value parses to null.
        String goldInfoJson = SharedPrefs.getString2("gold_info");
        goldInfo = new Gson().fromJson(goldInfoJson, GoldInfoRecord.class);
        if (goldInfo == null) {
            // Returning here leaves the layout's default texts, keeps signCoin at 0 and jifenDao
            // unset, and runs no update method.
            return;
        }
        jifenDao = new JiFenDao(getActivity());
        signLabels = new ArrayList<>();
        signLabels.add(getString(R.string.mon));
        signLabels.add(getString(R.string.tue));
        signLabels.add(getString(R.string.wed));
        signLabels.add(getString(R.string.thu));
        signLabels.add(getString(R.string.fri));
        signLabels.add(getString(R.string.sat));
        signLabels.add(getString(R.string.sun));
        signDaoView.setTitles(signLabels);
        // Read before any sign-in on this screen; SignInCallback increments its own copy and
        // writes it back into goldInfo.
        int signCount = goldInfo.taskProgress.signCount;
        //底部显示的是下一天签到得到的金币数
        if (goldInfo.taskConfig.signConfig != null) {
            // Indexed by the next sign-in: with a signCount of 2, the button offers
            // signConfig.get(3).
            signCoin = goldInfo.taskConfig.signConfig.get(signCount + 1);
        }
        haopin_desc.setText(String.format(getResources().getString(R.string.jifen_haoping), "" + goldInfo.taskConfig.appraiseAppCoin));
        // The ad description joins three formatted parts: the watch reward, the click reward and
        // the daily limit.
        guanggao_desc.setText(String.format(getResources().getString(R.string.shiting_guanggao), "" + goldInfo.taskConfig.watchAdCoin) + String.format(getResources().getString(R.string.dianji_guanggao), "" + goldInfo.taskConfig.clickAdCoin) + String.format(getString(R.string.meiri_shangxian), "" + goldInfo.taskConfig.watchAdTimeslimit));
        video_desc.setText(String.format(getResources().getString(R.string.shiting_shipin), "" + goldInfo.taskConfig.watchVideoCoin) + String.format(getString(R.string.shipin_shangxian), "" + goldInfo.taskConfig.watchVideoTimeslimit));
        share_desc.setText(String.format(getResources().getString(R.string.fenxiang_jifen), "" + goldInfo.taskConfig.shareCoin) + String.format(getString(R.string.shenme_shangxian), "" + goldInfo.taskConfig.shareTimeslimit));
        yaoqing_desc.setText(String.format(getResources().getString(R.string.yaoqing_jifen), "" + goldInfo.taskConfig.shareUserCoin));
        // Reward labels read as a plus sign, the number and the coin word; an appraiseAppCoin of
        // 20 gives +20 followed by that word.
        jibin_pingjia.setText("+" + goldInfo.taskConfig.appraiseAppCoin + getString(R.string.jinbi));
        jinbi_kanguanggao.setText("+" + goldInfo.taskConfig.watchAdCoin + getString(R.string.jinbi));
        jinbi_kanshipin.setText("+" + goldInfo.taskConfig.watchVideoCoin + getString(R.string.jinbi));
        jinbi_login.setText("+" + goldInfo.taskConfig.thirdLoginCoin + getString(R.string.jinbi));
        jinbi_share.setText("+" + goldInfo.taskConfig.shareCoin + getString(R.string.jinbi));
        jinbi_yaoqing.setText("+" + goldInfo.taskConfig.shareUserCoin + getString(R.string.jinbi));
        // Without a zone in the record, the daily refresh time is computed for GMT+8.
        if (goldInfo != null && !TextUtils.isEmpty(goldInfo.zone)) {
            tv_day_refresh.setText(String.format(getString(R.string.qian_day_refresh), DateUtil.getMidnightTimeInZone(goldInfo.zone)));
        } else {
            tv_day_refresh.setText(String.format(getString(R.string.qian_day_refresh), DateUtil.getMidnightTimeInZone("GMT+8")));
        }
        showSignCount(signCount);
        String date = SharedPrefs.getString2("qian_current_day" + SharedPrefs.getString2("user_id"));
        // Today's sign-in counts as done only if this user's stored date equals today and the
        // record shows at least one sign-in.
        if (!TextUtils.isEmpty(date) && DateUtil.getCurrentDate().equals(date) && goldInfo.taskProgress.signCount > 0) {
            btn_lingqu.setText(getString(R.string.yi_qiandao));
            btn_lingqu.setClickable(false);
            btn_lingqu.setSelected(true);
        } else {
            btn_lingqu.setSelected(false);
            // Offers the coins the next sign-in would give, using signCoin from above.
            btn_lingqu.setText(String.format(getResources().getString(R.string.qian_qu), "" + signCoin));
        }

        // Runs after goldInfo is parsed, since each method reads it; the order does not matter
        // because each one touches only its own task's views.
        updateAppraiseTask();
        updateWatchAdTask();
        updateWatchVideoTask();
        updateLoginTask();
        updateShareTask();
        updateInviteTask();
    }

}
