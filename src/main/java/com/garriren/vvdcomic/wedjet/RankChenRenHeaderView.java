/*
 * Shows the top three ranked entries as three clickable shaped images and opens the detail screen
 * for the tapped one. bind stores the activity and the three records and loads each image. onClick
 * later maps the tapped image back to its stored record, so a rebind changes what each tap opens.
 * Before bind, every record is null and taps do nothing.
 */
package com.garriren.vvdcomic.wedjet;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.wedjet.roundedimageview.CustomShapeImageView;

public class RankChenRenHeaderView extends FrameLayout implements View.OnClickListener {
    private CustomShapeImageView firstImage;
    private CustomShapeImageView secondImage;
    private CustomShapeImageView thirdImage;
    private LastUpdateCartoonListRecord.Result firstRecord;
    private LastUpdateCartoonListRecord.Result secondRecord;
    private LastUpdateCartoonListRecord.Result thirdRecord;
    private Activity activity;

    public RankChenRenHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RankChenRenHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankChenRenHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listitem_rank_header, this);
        firstImage = (CustomShapeImageView) findViewById(R.id.first_img);
        secondImage = (CustomShapeImageView) findViewById(R.id.second_img);
        thirdImage = (CustomShapeImageView) findViewById(R.id.third_img);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
    }




    /**
     * Any of the three records may be null. Each slot follows the same rule: a non-empty imgUrl
     * containing "http" is loaded through ImageLoader. A null record, an empty URL or a URL
     * without "http" shows the default background instead, which also replaces any image left from
     * an earlier bind.
     */
    public final void bind(Activity activity, LastUpdateCartoonListRecord.Result firstRecord,
                                                    LastUpdateCartoonListRecord.Result secondRecord,
                                                    LastUpdateCartoonListRecord.Result thirdRecord
                                                    ) {

        this.activity = activity;
        this.firstRecord = firstRecord;
        this.secondRecord = secondRecord;
        this.thirdRecord = thirdRecord;

        // First slot. The second and third slots below repeat these checks on their own image
        // views.
        if (firstRecord != null && !TextUtils.isEmpty(firstRecord.imgUrl)) {
            if (firstRecord.imgUrl.contains("http")) {
                // The loader receives the activity passed to this call, along with the URL, the
                // target view and the value 1.
                ImageLoader.loadRouteImage(activity, firstRecord.imgUrl, firstImage, 1);
            } else {
                firstImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            firstImage.setImageResource(R.drawable.app_default_bg);
        }
        if (secondRecord != null && !TextUtils.isEmpty(secondRecord.imgUrl)) {
            if (secondRecord.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(activity, secondRecord.imgUrl, secondImage, 1);
            } else {
                secondImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            secondImage.setImageResource(R.drawable.app_default_bg);
        }
        if (thirdRecord != null && !TextUtils.isEmpty(thirdRecord.imgUrl)) {
            if (thirdRecord.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(activity, thirdRecord.imgUrl, thirdImage, 1);
            } else {
                thirdImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            thirdImage.setImageResource(R.drawable.app_default_bg);
        }



    }

    @Override
    public void onClick(View v) {

        // A view id that matches none of the three images leaves result null, so nothing is
        // opened.
        LastUpdateCartoonListRecord.Result result = null;
        switch (v.getId()) {
            case R.id.first_img:
                result = this.firstRecord;
                break;
            case R.id.second_img:
                result = this.secondRecord;
                break;
            case R.id.third_img:
                result = this.thirdRecord;
                break;
        }
        if (result != null) {
            // Uses the activity from the latest bind.
            ActivityNavigator.startCartoonInfoActivity(activity, result);
        }
    }
}
