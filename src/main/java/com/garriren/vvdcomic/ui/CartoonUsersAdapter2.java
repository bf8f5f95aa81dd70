/*
 * Feeds a list or grid with the activity's user entries, where each Pair's key picks the kind of
 * row: key 0 draws a user cell with avatar, sex icon and nickname, and any other key draws a
 * single empty-state row. The adapter keeps no list of its own. getCount, getItemViewType and
 * getView all read activity.items when they are called, so the activity must call
 * notifyDataSetChanged after changing that list. Tapping an avatar opens login for one account
 * type and the user's detail page for all others.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonUsersRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

final class CartoonUsersAdapter2 extends BaseAdapter
{
    /**
     * Side of a cell in pixels: the screen width minus 100dp, split four ways. For example, a
     * 1080px screen where 100dp is 300px gives (1080-300)/4 = 195. The value is computed once when
     * the adapter is created, so it does not follow later width changes.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(100)) / 4;
    final CartoonUsersActivity activity;

    CartoonUsersAdapter2(CartoonUsersActivity cartoonusersactivity)
    {
        activity = cartoonusersactivity;
    }

    /**
     * Every entry in activity.items is taken to be a Pair; any other element type fails
     * the cast here.
     */
    private Pair getEntry(int i)
    {
        return activity.items.get(i);
    }

    /**
     * When the stored account type is exactly "over_sea", the tap opens the login screen with code
     * "0" instead of the profile. Otherwise the user's id, nickname, sex (turned into a string)
     * and head image go to the detail screen as four key/value pairs. The view argument is not
     * read.
     */
    private void onAvatarClick(CartoonUsersRecord.Result result, View view)
    {
        // The isEmpty check keeps equals from being called on a null stored value.
        if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && SharedPrefs.getString2("user_account_type").equals("over_sea"))
        {
            ActivityNavigator.startActivityWithTwoStrings(activity, LoginAndRegistActivity.class, "code", "0");
            return;
        } else
        {
            ActivityNavigator.startActivityWithEightStrings(activity, UserDetailActivity.class, "userId", result.userId, "name", result.nickName, "sex", (new StringBuilder()).append("").append(result.sex).toString(), "headImg", result.headImg);
            return;
        }
    }

    @Override
    public final int getCount()
    {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (activity.items == null)
        {
            return 0;
        } else
        {
            return activity.items.size();
        }
    }

    @Override
    public final Object getItem(int i)
    {
        return getEntry(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // The Pair key doubles as the view type, so keys must stay below getViewTypeCount(); only
        // 0 and 1 are in range.
        return getEntry(i).key;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Any key other than 0 falls through to the empty-state branch.
        if (getItemViewType(i) == 0)
        {
            UserViewHolder userviewholder;
            // A recycled view always comes from the same view type, so its tag holds the matching
            // holder kind. Inflating with a null parent means the layout root's own params are not
            // applied.
            if (view == null)
            {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.cartoon_user_grid_item, null);
                userviewholder = new UserViewHolder(view);
                view.setTag(userviewholder);
            } else
            {
                userviewholder = (UserViewHolder)view.getTag();
            }
            // For key 0 the Pair value must be a CartoonUsersRecord.Result, or this cast throws.
            final CartoonUsersRecord.Result user = (CartoonUsersRecord.Result)activity.items.get(i).value;
            // The avatar's parent must be a FrameLayout for this cast to hold. Its params are
            // forced square at itemWidth on every bind.
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)userviewholder.iv_head.getLayoutParams();
            layoutparams.height = itemWidth;
            layoutparams.width = itemWidth;
            userviewholder.iv_head.setLayoutParams(layoutparams);
            int j;
            // Sex 1 shows the male icon; every other value, including 0 or unknown, shows the
            // female icon.
            if (user.sex == 1)
            {
                j = R.drawable.ic_sex_male;
            } else
            {
                j = R.drawable.ic_sex_female;
            }
            userviewholder.iv_state.setBackgroundResource(j);
            // A null or empty URL falls back to the bundled default head image.
            if (!TextUtils.isEmpty(user.headImg))
            {
                ImageLoader.loadDefaultImage(viewgroup.getContext(), user.headImg, userviewholder.iv_head);
            } else
            {
                userviewholder.iv_head.setImageResource(R.drawable.default_head);
            }
            userviewholder.tv_name.setText(UiUtils.translateIfNeeded(activity, user.nickName));
            // The listener is attached again on every bind, so a recycled cell never opens the
            // user it showed before.
            userviewholder.iv_head.setOnClickListener(view1 -> onAvatarClick(user, view1));
        } else
        {
            EmptyViewHolder emptyviewholder;
            if (view == null)
            {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.list_empty_item, null);
                emptyviewholder = new EmptyViewHolder(view);
                view.setTag(emptyviewholder);
            } else
            {
                emptyviewholder = (EmptyViewHolder)view.getTag();
            }
            // The empty row always shows the same fixed string resource.
            emptyviewholder.tv_no_data.setText(activity.getResources().getString(R.string.nobodyshoucang));
        }
        return view;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }
}
