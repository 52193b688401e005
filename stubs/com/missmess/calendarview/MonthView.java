/*
 * Stand-in for the calendar library's MonthView (the library can't be had): the grid of one month,
 * a row of seven day cells per week, Sunday first. A decorated day is drawn on its decoration; a
 * tapped day becomes the selection and the listener hears of it. Only the members the app calls.
 */
package com.missmess.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class MonthView extends LinearLayout {

    public interface OnSelectionChangeListener {
        void onSelectionChanged(MonthView v, CalendarDay[] selectedNow, CalendarDay[] old,
                                CalendarDay anchor, boolean byUser);
    }

    DayDecor decor = new DayDecor();
    CalendarDay selected;
    OnSelectionChangeListener listener;

    MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Draws the month that starts on the given day. */
    void show(final Calendar first) {
        removeAllViews();
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < (lead + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 12, 0, 12);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int dayOfMonth = cell - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) continue;
            final CalendarDay day = new CalendarDay(first.get(Calendar.YEAR),
                    first.get(Calendar.MONTH) + 1, dayOfMonth);
            text.setText(String.valueOf(dayOfMonth));
            int[] look = decor.decors.get(day);
            if (look != null) {
                ShapeDrawable shape = new ShapeDrawable(look[1] == 1 ? new OvalShape() : new RectShape());
                shape.getPaint().setColor(look[0]);
                text.setBackground(shape);
            }
            if (day.equals(selected)) text.setTypeface(null, Typeface.BOLD);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day, first);
                }
            });
        }
    }

    private void select(CalendarDay day, Calendar first) {
        CalendarDay[] old = selected == null ? new CalendarDay[0] : new CalendarDay[]{selected};
        selected = day;
        show(first);
        if (listener != null) listener.onSelectionChanged(this, new CalendarDay[]{day}, old, day, true);
    }
}
