/*
 * Binds the catalog's chapter rows in a RecyclerView from activity.displayedChapters. Each row
 * shows either a cover-image layout or a text-only layout, depending on activity.hasChapterImage,
 * plus a price label. A tap on either layout works out a chapter number from the sort order and
 * paging fields. In showAll mode it then returns the chosen chapter to the caller. Otherwise it
 * saves the comic to the rack table if it is not there yet and opens the reader. The paging
 * counters, flags and last result all live on CatalogActivity and are read when the tap happens.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.model.record.CatalogListRecord1;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class CatalogChapterAdapter extends RecyclerView.Adapter
{

    final CatalogActivity activity;

    CatalogChapterAdapter(CatalogActivity catalogactivity)
    {
        activity = catalogactivity;
    }

    /**
     * Handles a tap on the image layout. In descending order the number counts down from the total
     * by adapter position: 50 chapters at position 3 gives 47. In ascending order it adds the
     * pages before the current one: loadedPageCount 2, pageSize 100 and position 4 give 105. Both
     * position arguments get the same adapter position, and the view argument is not read.
     */
    private void openChapterList(int i, int j, CatalogListRecord1.Chapters chapters, View view)
    {
        // Chapter number handed to the reader, depending on the sort order
        int k;
        if (!activity.ascending)
        {
            k = activity.totalChapters - i;
        } else
        {
            k = (activity.loadedPageCount - 1) * activity.pageSize + j + 1;
        }
        // In showAll mode the id, number and title go back to the caller as a result with code
        // 1000 and the screen finishes; no reader is started.
        if (activity.showAll)
        {
            Intent intent = new Intent();
            intent.putExtra("articleId", chapters.articleId);
            intent.putExtra("currentIndex", String.valueOf(k));
            intent.putExtra("titleName", (new StringBuilder()).append("").append(chapters.articleName).toString());
            activity.setResult(1000, intent);
            ActivityNavigator.finishWithTransition(activity);
            return;
        }
        // A rack record is inserted only when none exists for this cartoonId. It stores the last
        // update result as JSON and the current time in milliseconds as a string. An existing
        // record is left untouched.
        if (activity.catalogDbHelper.findById(activity.cartoonId) == null)
        {
            activity.catalogDbHelper.insert(new RackBean(activity.cartoonId, GsonHolder.get().toJson(activity.lastUpdateResult), (new StringBuilder("")).append(System.currentTimeMillis()).toString()));
        }
        Intent intent = new Intent(activity, CartoonReadActivity.class);
        intent.putExtra("articleId", chapters.articleId);
        intent.putExtra("currentIndex", String.valueOf(k));
        intent.putExtra("titleName", (new StringBuilder()).append("").append(chapters.articleName).toString());
        intent.putExtra("cartoonId", activity.cartoonId);
        intent.putExtra("type", "0");
        // The total count travels as a string like the other numbers. "name" is always empty and
        // "type" is always "0".
        intent.putExtra("size", (new StringBuilder("")).append(activity.totalChapters).toString());
        intent.putExtra("name", "");
        intent.putExtra("chenren_code", activity.useHwMode);
        // lastUpdateResult is passed as an extra, so its type must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("result", activity.lastUpdateResult);
        activity.startActivity(intent);
        ActivityNavigator.overrideTransitionOnly(activity);
    }

    /**
     * Handles a tap on the text-only layout. Its steps match openChapterList exactly, so any
     * change to the numbering or the intent extras has to be made in both methods.
     */
    private void openChapterGrid(int i, int j, CatalogListRecord1.Chapters chapters, View view)
    {
        // Chapter number handed to the reader, depending on the sort order
        int k;
        if (!activity.ascending)
        {
            k = activity.totalChapters - i;
        } else
        {
            k = (activity.loadedPageCount - 1) * activity.pageSize + j + 1;
        }
        if (activity.showAll)
        {
            Intent intent = new Intent();
            intent.putExtra("articleId", chapters.articleId);
            intent.putExtra("currentIndex", String.valueOf(k));
            intent.putExtra("titleName", (new StringBuilder()).append("").append(chapters.articleName).toString());
            activity.setResult(1000, intent);
            ActivityNavigator.finishWithTransition(activity);
            return;
        }
        if (activity.catalogDbHelper.findById(activity.cartoonId) == null)
        {
            activity.catalogDbHelper.insert(new RackBean(activity.cartoonId, GsonHolder.get().toJson(activity.lastUpdateResult), (new StringBuilder("")).append(System.currentTimeMillis()).toString()));
        }
        Intent intent = new Intent(activity, CartoonReadActivity.class);
        intent.putExtra("articleId", chapters.articleId);
        intent.putExtra("currentIndex", String.valueOf(k));
        intent.putExtra("titleName", (new StringBuilder()).append("").append(chapters.articleName).toString());
        intent.putExtra("cartoonId", activity.cartoonId);
        intent.putExtra("type", "0");
        intent.putExtra("size", (new StringBuilder("")).append(activity.totalChapters).toString());
        intent.putExtra("name", "");
        intent.putExtra("chenren_code", activity.useHwMode);
        intent.putExtra("result", activity.lastUpdateResult);
        activity.startActivity(intent);
        ActivityNavigator.overrideTransitionOnly(activity);
    }

    @Override
    public final int getItemCount()
    {
        // A null list counts as empty.
        if (activity.displayedChapters != null)
        {
            return activity.displayedChapters.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Unlike getItemCount, this has no null guard; RecyclerView only asks for positions below
        // getItemCount.
        return activity.displayedChapters.get(i).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        ChapterViewHolder chapterviewholder = (ChapterViewHolder)viewholder;
        int visibility;
        // The divider is hidden (GONE) under the last row only and shown on all others.
        if (i == activity.displayedChapters.size() - 1)
        {
            visibility = 8;
        } else
        {
            visibility = 0;
        }
        chapterviewholder.view_line.setVisibility(visibility);
        final CatalogListRecord1.Chapters chapter = (CatalogListRecord1.Chapters)activity.displayedChapters.get(i).value;
        // Exactly one of the two layouts is visible, so only the matching click listener can fire.
        if (activity.hasChapterImage)
        {
            chapterviewholder.img_ll.setVisibility(0);
            chapterviewholder.noimg_ll.setVisibility(8);
        } else
        {
            chapterviewholder.img_ll.setVisibility(8);
            chapterviewholder.noimg_ll.setVisibility(0);
        }
        // Label priority is: price 0 shows the free text; otherwise a bought chapter shows the
        // purchased text. A priced, unbought chapter shows its price plus the coin word when the
        // comic's vip is 0, and the VIP-free text otherwise. For example, price 30, not bought,
        // vip 0 shows "30" followed by the coin string. Only the first two cases set the selected
        // state.
        if (chapter.price == 0)
        {
            chapterviewholder.tv_name.setText(activity.getString(R.string.free));
            chapterviewholder.tv_name1.setText(activity.getString(R.string.free));
            chapterviewholder.tv_name1.setSelected(true);
            chapterviewholder.tv_name.setSelected(true);
        } else
        if (chapter.hasPurchase)
        {
            chapterviewholder.tv_name.setText(activity.getString(R.string.yigoumai));
            chapterviewholder.tv_name1.setText(activity.getString(R.string.yigoumai));
            chapterviewholder.tv_name1.setSelected(true);
            chapterviewholder.tv_name.setSelected(true);
        } else
        {
            // Selection is cleared explicitly because a recycled holder may come from a free or
            // bought row.
            chapterviewholder.tv_name1.setSelected(false);
            chapterviewholder.tv_name.setSelected(false);
            if (activity.lastUpdateResult.vip == 0)
            {
                chapterviewholder.tv_name.setText((new StringBuilder()).append(chapter.price).append(activity.getString(R.string.jinbi)).toString());
                chapterviewholder.tv_name1.setText((new StringBuilder()).append(chapter.price).append(activity.getString(R.string.jinbi)).toString());
            } else
            {
                chapterviewholder.tv_name.setText(activity.getString(R.string.vipfree));
                chapterviewholder.tv_name1.setText(activity.getString(R.string.vipfree));
            }
        }
        chapterviewholder.tv_catalog.setText(UiUtils.translateIfNeeded(activity, chapter.articleName));
        // Position i is captured when the row is bound, so rows must be bound again after the list
        // changes for the chapter number to stay right.
        chapterviewholder.noimg_ll.setOnClickListener(view -> openChapterGrid(i, i, chapter, view));
        chapterviewholder.tv_catalog1.setText(UiUtils.translateIfNeeded(activity, chapter.articleName));
        chapterviewholder.img_ll.setOnClickListener(view -> openChapterList(i, i, chapter, view));
        // The cover loads on every bind, with useHwMode passed through to the loader.
        ImageLoader.loadRouteImage(activity, chapter.imgUrl, chapterviewholder.iv_cover, activity.useHwMode);
    }

    @Override
    @SuppressLint("InflateParams")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // Every view type gets the same holder and layout. Inflating with a null parent leaves the
        // root's layout params unset.
        return new ChapterViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.catalog_chapter_item, null));
    }
}
