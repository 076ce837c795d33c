package com.velbelix.web.element;

/**
 * Callback supplying the event names for a given date.
 *
 */
public interface ScheduleModel {

	/**
	 * Supplies event names for one date, given as separate year, month and day ints.
	 */
	String[] getEventNames(int year, int month, int day);
}
