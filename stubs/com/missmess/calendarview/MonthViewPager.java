/*
 * Stand-in for the calendar library's MonthViewPager (the library can't be had): a header with the
 * month's name between "<" and ">", which page a month back and forward, over the MonthView of
 * that month, starting at today's. Only the members the app calls.
 */
package com.missmess.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MonthViewPager extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final MonthView monthView;

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow(">", 1));
        addView(header);
        monthView = new MonthView(context);
        addView(monthView);
        show();
    }

    public void setDecors(DayDecor decor) {
        monthView.decor = decor;
        show();
    }

    public void setOnSelectionChangeListener(MonthView.OnSelectionChangeListener listener) {
        monthView.listener = listener;
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setPadding(32, 16, 32, 16);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, step);
                show();
            }
        });
        return arrow;
    }

    private void show() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
        monthView.show(month);
    }
}
