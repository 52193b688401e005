/*
 * Stand-in for the calendar library's DayDecor (the library can't be had): the decoration of each
 * marked day, a colour and a shape (1 a circle, otherwise a square). Only the members the app calls.
 */
package com.missmess.calendarview;

import java.util.HashMap;
import java.util.Map;

public class DayDecor {
    final Map<CalendarDay, int[]> decors = new HashMap<>();

    public void putOne(CalendarDay day, int color, int shape) {
        decors.put(day, new int[]{color, shape});
    }
}
