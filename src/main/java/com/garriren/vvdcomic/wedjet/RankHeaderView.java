/*
 * Shows the top three ranked entries as three clickable shaped images, each with its name below,
 * and opens the detail screen for the tapped one. bind stores the activity and records, loads the
 * images and fills the names. onClick maps the tapped image back to the record stored by the
 * latest bind. Before bind, every record is null and taps do nothing.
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
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.wedjet.roundedimageview.CustomShapeImageView;

public class RankHeaderView extends FrameLayout implements View.OnClickListener {
    private CustomShapeImageView firstImage;
    private TextView firstName;

    private CustomShapeImageView secondImage;
    private TextView secondName;

    private CustomShapeImageView thirdImage;
    private TextView thirdName;

    private LastUpdateCartoonListRecord.Result firstRecord;
    private LastUpdateCartoonListRecord.Result secondRecord;
    private LastUpdateCartoonListRecord.Result thirdRecord;
    private Activity activity;

    public RankHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RankHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listitem_rank_header, this);
        firstImage = (CustomShapeImageView) findViewById(R.id.first_img);
        secondImage = (CustomShapeImageView) findViewById(R.id.second_img);
        thirdImage = (CustomShapeImageView) findViewById(R.id.third_img);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        firstName = (TextView) findViewById(R.id.first_name);
        secondName = (TextView) findViewById(R.id.second_name);
        thirdName = (TextView) findViewById(R.id.third_name);
    }




    /**
     * Any of the three records may be null. Each slot loads its image through ImageLoader only
     * when imgUrl is non-empty and contains "http". Otherwise it shows the default background,
     * which also clears an image from an earlier bind.
     */
    public final void bind(Activity activity, LastUpdateCartoonListRecord.Result firstRecord,
                                                    LastUpdateCartoonListRecord.Result secondRecord,
                                                    LastUpdateCartoonListRecord.Result thirdRecord
                                                    ) {

        this.activity = activity;
        this.firstRecord = firstRecord;
        this.secondRecord = secondRecord;
        this.thirdRecord = thirdRecord;

        // First slot. The second and third slots repeat the same checks on their own views.
        if (firstRecord != null && !TextUtils.isEmpty(firstRecord.imgUrl)) {
            if (firstRecord.imgUrl.contains("http")) {
                // The default background resource is passed to the loader along with the URL and
                // the target view.
                ImageLoader.loadImageByRoute(activity,firstRecord.imgUrl,R.drawable.app_default_bg,firstImage);
            } else {
                firstImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            firstImage.setImageResource(R.drawable.app_default_bg);
        }
        if (secondRecord != null && !TextUtils.isEmpty(secondRecord.imgUrl)) {
            if (secondRecord.imgUrl.contains("http")) {
                ImageLoader.loadImageByRoute(activity,secondRecord.imgUrl,R.drawable.app_default_bg,secondImage);
            } else {
                secondImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            secondImage.setImageResource(R.drawable.app_default_bg);
        }
        if (thirdRecord != null && !TextUtils.isEmpty(thirdRecord.imgUrl)) {
            if (thirdRecord.imgUrl.contains("http")) {
                ImageLoader.loadImageByRoute(activity,thirdRecord.imgUrl,R.drawable.app_default_bg,thirdImage);
            } else {
                thirdImage.setImageResource(R.drawable.app_default_bg);
            }
        } else {
            thirdImage.setImageResource(R.drawable.app_default_bg);
        }



        // A name is set only for a non-null record. A null record leaves its name view holding
        // whatever text it already had, such as a name from an earlier bind.
        if (firstRecord != null) {
            firstName.setText(firstRecord.name);
        }
        if (secondRecord != null) {
            secondName.setText(secondRecord.name);
        }
        if (thirdRecord != null) {
            thirdName.setText(thirdRecord.name);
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
            // Uses the activity given to the latest bind.
            ActivityNavigator.startCartoonInfoActivity(activity, result);
        }
    }
}
