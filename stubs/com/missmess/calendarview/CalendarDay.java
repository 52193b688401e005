/*
 * Stand-in for the calendar library's CalendarDay (the library can't be had): a day by value, month
 * 1-based. Only the members the app calls, plus equals/hashCode by value.
 */
package com.missmess.calendarview;

public class CalendarDay {
    final int year;
    final int month;
    final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
