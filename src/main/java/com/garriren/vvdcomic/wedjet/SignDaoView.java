/*
 * Builds a row of sign-in day cells, one per title. Each cell shows its title and a score read
 * from the saved gold info, and earlier days can be marked as done. setTitles must run first,
 * because setTabSelected indexes into the cells it creates.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class SignDaoView extends LinearLayout {

    public static String TAB_KEY = "tab";


    private List<String> titles;
    private List<View> tabViews = new ArrayList<View>();

    private LayoutInflater inflater;

    private LinearLayout container;

    private int index = 0;

    public SignDaoView(Context context) {
        this(context, null);
    }

    public SignDaoView(Context context, AttributeSet set) {
        this(context, set, 0);
    }
    public SignDaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflater = LayoutInflater.from(context);
        // inflate with a root attaches the layout and returns that root, so container is this view
        // itself, and the cells become its direct children.
        this.container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.signdaoview, this);
    }



    /**
     * Shows the done mark on cells 0 to index-1. For example, index 3 marks the first three cells
     * and 0 marks none. index must not exceed the number of cells, and marks that are already
     * shown are never hidden here.
     */
    public final void setTabSelected(int index) {
        for (int i = 0; i < index; i++) {
            Log.e("main", "setTabSelected.i=" + i);
            tabViews.get(i).findViewById(R.id.done).setVisibility(View.VISIBLE);
        }
    }



    public final void setTitles(List<String> titles) {
        this.titles = titles;
        this.tabViews.clear();
        this.container.removeAllViews();

        Gson gson = new Gson();
        // Parsed again on each call from the "gold_info" preference string.
        GoldInfoRecord goldInfoRecord = gson.fromJson(SharedPrefs.getString2("gold_info"),GoldInfoRecord.class);


        for (int i = 0; i < this.titles.size(); i++) {
            View tab = this.inflater.inflate(R.layout.sign_sign_day, null);
            this.tabViews.add(tab);

            tab.findViewById(R.id.done);

            TextView indexTextView = (TextView)tab.findViewById(R.id.days);
            TextView scoreTextView = (TextView)tab.findViewById(R.id.score);

            indexTextView.setText(this.titles.get(i));
            // signConfig is keyed by 1-based day, so the cell at i = 0 reads key 1 and the third
            // cell reads key 3.
            scoreTextView.setText("" + goldInfoRecord.taskConfig.signConfig.get(Integer.valueOf(i + 1)));

            // Width 0 with weight 1 gives every cell an equal share of the row's width.
            this.container.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        this.container.invalidate();
    }

}
