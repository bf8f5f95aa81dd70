/*
 * Clickable text span for a CollapsibleTextView. On click it opens its URL with an ACTION_VIEW
 * intent from the view's context. It draws the link in its own colour with no underline.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {
    final CollapsibleTextView layout;
    private String url;

    public LinkSpan(CollapsibleTextView layout, String url) {
    	this.layout = layout;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The url is parsed as given; startActivity throws ActivityNotFoundException when no app
        // can handle the resulting intent.
        Uri data = Uri.parse(url);
        intent.setData(data);
        layout.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFF517FAE);    //设置超链接颜色
        ds.setUnderlineText(false); //去掉下划线
    }
}
