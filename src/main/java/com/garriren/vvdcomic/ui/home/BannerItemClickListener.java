/*
 * Routes a tap on a home banner by the banner's contentType. Type 111 goes to the fragment's
 * adult-entry handler, type 101 does nothing, and type 7 opens the cartoon detail screen with a
 * record built from the banner's fields. For any other type, an installed contentPackage is
 * opened. If the package is not installed, types 3 and 4 open contentUrl. The remaining types
 * either act on an APK file already at the package's path or hand the banner to the fragment to
 * launch.
 */
package com.garriren.vvdcomic.ui.home;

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
    final HomeFragment fragment;
    /**
     * Banner records in the order the banner view shows them; the clicked position indexes
     * straight into this list, so both must hold the same items.
     */
    final List items;

    BannerItemClickListener(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        BannerListRecord.Result banner = (BannerListRecord.Result) this.items.get(i);
        if (banner.contentType == 111) {
            HomeFragment.onAdultEntryClick(this.fragment);
        } else if (banner.contentType != 101) {
            if (banner.contentType == 7) {
                // Copies banner fields into a cartoon record so the detail screen can open without
                // another lookup; bannerTitle fills both name and articleName.
                LastUpdateCartoonListRecord.Result data = new LastUpdateCartoonListRecord.Result();
                data.imgUrl = banner.captureImg;
                data.author = banner.author;
                data.longDesc = banner.bannerDesc;
                data.id = banner.contentId;
                data.updateTime = banner.updateTime;
                data.name = banner.bannerTitle;
                data.articleName = banner.bannerTitle;
                data.lzStatus = banner.lzStatus;
                data.label = banner.contentTag;
                ActivityNavigator.startCartoonInfoActivityWithChapter(this.fragment.getActivity(), data, 1);
            } else if (!DownloadUtils.isInstalled(this.fragment.getContext(), banner.contentPackage)) {
                if (banner.contentType == 3 || banner.contentType == 4) {
                    ListUtil.openUrl(this.fragment.getActivity(), ((BannerListRecord.Result) this.items.get(i)).contentUrl);
                } else if (DownloadUtils.exists(DownloadUtils.getApkPath(this.fragment.getContext(), banner.contentPackage))) {
                    // Download state 1 only shows the key95 toast; any other state installs the
                    // file at that path.
                    if (DownloadUtils.getDownloadState(this.fragment.getContext(), banner.contentPackage) == 1) {
                        Toast.makeText(this.fragment.getContext(), this.fragment.getActivity().getString(R.string.key95), 0).show();
                    } else {
                        DownloadUtils.installApk(this.fragment.getContext(), DownloadUtils.getApkPath(this.fragment.getContext(), banner.contentPackage));
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    this.fragment.pendingBanner = this.fragment.pendingBanner != null ? null : new BannerListRecord.Result();
                    // The fragment's pendingBanner holds this banner before the permission check
                    // runs.
                    this.fragment.pendingBanner = banner;
                    HomeFragment.checkPermissionAndOpenBanner(this.fragment, banner);
                } else {
                    HomeFragment.launchBanner(this.fragment, banner);
                }
            } else {
                // An installed package is opened for any type other than 111, 101 and 7, ahead of
                // the URL and download paths.
                DownloadUtils.openApp(this.fragment.getContext(), banner.contentPackage);
            }
        }
    }
}
