package com.nordalio.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A tag list row: title and detail text beside the read history of the tag given to it. */
public class UgiTagCell extends LinearLayout {
    private final TextView titleView;
    private final TextView detailView;
    private final UgiTagReadHistoryView historyView;

    public UgiTagCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ugi_tag_list_item, this);
        titleView = (TextView) findViewById(R.id.ugi_tag_list_item_title);
        detailView = (TextView) findViewById(R.id.ugi_tag_list_item_detail);
        historyView = (UgiTagReadHistoryView) findViewById(R.id.ugi_tag_list_item_history);
    }

    public int getThemeColor() { return historyView.getThemeColor(); }
    public void setThemeColor(int themeColor) { historyView.setThemeColor(themeColor); }

    public String getTitle() { return titleView.getText().toString(); }
    public void setTitle(String title) { titleView.setText(title); }

    public String getDetail() { return detailView.getText().toString(); }
    public void setDetail(String detail) { detailView.setText(detail); }

    public UgiTag getDisplayTag() { return historyView.getDisplayTag(); }
    public void setDisplayTag(UgiTag tag) { historyView.setDisplayTag(tag); updateHistoryView(); }

    /** Redraws the history, as after each history interval of the inventory. */
    public void updateHistoryView() { historyView.invalidate(); }
}
