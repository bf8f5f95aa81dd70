/*
 * Routes a tap on a banner row to the matching action, using the clicked position to pick a
 * BannerListRecord.Result from the list given at construction. The branches run in a fixed order.
 * A sign-in banner goes to ChengRenClickListener, and a comic banner opens the comic info screen.
 * Other app banners open the installed app, open a web link, install an already downloaded APK, or
 * hand off to the fragment to fetch the app. Content type 101 fails every branch and does nothing.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BannerListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.DownloadUtils;
import com.garriren.vvdcomic.util.ListUtil;

import java.util.List;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment2 fragment;
    /**
     * Must hold BannerListRecord.Result items in the same order as the adapter rows, since
     * onItemClick indexes it by the clicked position.
     */
    final List results;

    BannerItemClickListener(HomeFragment2 fragment, List results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        BannerListRecord.Result result = (BannerListRecord.Result) results.get(position);
        if (result.contentType == 111) {//签到
           new ChengRenClickListener(this.fragment).onClick(view);
            return;
        }
        if (result.contentType != 101) {
            if (result.contentType == 7) {//漫画详情
                // Copies banner fields into the LastUpdateCartoonListRecord.Result type that
                // startCartoonInfoActivity is given; the banner title fills both name and
                // articleName.
                LastUpdateCartoonListRecord.Result cartoon = new LastUpdateCartoonListRecord.Result();
                cartoon.imgUrl = result.captureImg;
                cartoon.author = result.author;
                cartoon.longDesc = result.bannerDesc;
                cartoon.id = result.contentId;
                cartoon.updateTime = result.updateTime;
                cartoon.name = result.bannerTitle;
                cartoon.articleName = result.bannerTitle;
                cartoon.lzStatus = result.lzStatus;
                cartoon.label = result.contentTag;
                ActivityNavigator.startCartoonInfoActivity(this.fragment.getActivity(), cartoon);
                return;
            }
            // The installed check comes before the type 3 or 4 check, so a link banner whose
            // contentPackage is installed opens that app rather than contentUrl.
            if (DownloadUtils.isInstalled(fragment.getContext(), result.contentPackage)) {//已安装

                DownloadUtils.openApp(this.fragment.getContext(), result.contentPackage);
                return;
            } else if (result.contentType == 3 || result.contentType == 4) {
                ListUtil.openUrl(fragment.getActivity(), ((BannerListRecord.Result) results.get(position)).contentUrl);
                return;
            } else if (DownloadUtils.exists(DownloadUtils.getApkPath(this.fragment.getContext(),result.contentPackage))){

                if ((DownloadUtils.getDownloadState(this.fragment.getContext(), result.contentPackage))==1){
                    Toast.makeText(fragment.getContext(),fragment.getActivity().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    return;
                }

                DownloadUtils.installApk(this.fragment.getContext(),DownloadUtils.getApkPath(this.fragment.getContext(), result.contentPackage));
            } else {

                // From API 23 the banner is stored in the fragment's pendingBanner before
                // requestBannerApp is called; below API 23 showBannerApp is called at once.
                if (Build.VERSION.SDK_INT >= 23) {

                    BannerListRecord.Result result1 = this.fragment.pendingBanner != null ? null : new BannerListRecord.Result();

                    this.fragment.pendingBanner=result1;
                    this.fragment. pendingBanner = result;
                    this.fragment.requestBannerApp(result);
                    return;
                }
                this.fragment.showBannerApp(result);
                return;
            }
        }
    }
}
