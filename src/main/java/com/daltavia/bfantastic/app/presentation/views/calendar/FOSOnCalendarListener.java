/*
 * Callbacks from FOSCalendarView for a tapped day and for week navigation with the new week's
 * range.
 */
package com.daltavia.bfantastic.app.presentation.views.calendar;

import java.util.Date;

public interface FOSOnCalendarListener {
    void onSelectedDate(Date date);
    void onMonthChanged(Date from, Date to);
}
