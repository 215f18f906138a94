/*
 * Holds a mutable date as day, 1-based month and year, as used by Pasaran's pendak calculation.
 * setTahun can swap in the current year, and shiftTanggal moves the date through a Calendar,
 * counting a year as 360 days and a month as 30.
 */
package com.telvitor.pasaran;

import java.util.Calendar;
import java.util.Date;

public class Tanggal {
	public int tgl,bln,thn;
	Tanggal(int t, int b, int h) {
		tgl = t; bln = b; thn = h;
	}
	
	/**
	 * A year of 0 means the current year from the device clock.
	 */
	void setTahun(int y) {
		if (y == 0) {
			Calendar c = Calendar.getInstance();
			y = c.get(Calendar.YEAR);
		}
		thn = y;
	}
	
	/**
	 * Years, then months, then days are each turned into a day count and added in milliseconds;
	 * for example (0,1,0) adds 30 days.
	 */
	void shiftTanggal(int y, int b, int t) {
		final long MILLIS_PER_DAY = 86400000;
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE,tgl);
		c.set(Calendar.MONTH,bln-1);
		c.set(Calendar.YEAR, thn);
		Date ldate=new Date();
		// tahun
		if (y != 0) {
			ldate.setTime(c.getTime().getTime()+(MILLIS_PER_DAY*(y*360)));
			c.setTime(ldate);
		}
		if (b != 0) {
			ldate.setTime(c.getTime().getTime()+(MILLIS_PER_DAY*(b*30)));
			c.setTime(ldate);
		}
		if (t != 0) {
			ldate.setTime(c.getTime().getTime()+(MILLIS_PER_DAY*t));
			c.setTime(ldate);
		}
		// Reads the result back, turning Calendar's zero-based month into 1-based.
		tgl = c.get(Calendar.DATE);
		bln = c.get(Calendar.MONTH)+1;
		thn = c.get(Calendar.YEAR);
	}
	
	public String toString() {
		return ""+tgl+" "+bln+" "+thn;
	}
}
