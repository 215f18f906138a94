/*
 * Shows a form where the user picks a date, and fills three text items with Javanese calendar
 * results computed through Hijriah. For both the picked date and the day after it, hitung gives
 * the weekday, the pasaran, their neptu values and sum, and the Hijri date. Perhitungan adds the
 * dates 7, 40, 100 and 1000 days from the picked date, counting it as day 1, plus pendak dates.
 * The date listener and startApp share cal and tglDipilih: they move one day forward and back so
 * that cal is on the picked date when Perhitungan runs.
 */
package com.telvitor.pasaran;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class Pasaran extends MIDlet
{
	Display display;
	StringItem hasil = new StringItem("Neptu:","");
	/**
	 * Holds hitung's text for the day after the picked date, which the listener and startApp put
	 * under the after-Maghrib label.
	 */
	StringItem hasilMaghrib = new StringItem("Setelah Maghrib:","");
	StringItem hasilPerhitungan = new StringItem("Perhitungan:","");
	StringItem infostr = new StringItem("Informasi:",
		"\nBudi Contoh (budi@contoh.example)\nhttp://www.contoh.example/");
	/**
	 * Set by the listener and startApp before each hitung or Perhitungan call; Perhitungan reads
	 * the picked date from it.
	 */
	Calendar cal = Calendar.getInstance();
	
	public Pasaran() {
		display = Display.getDisplay(this);
	}
	
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void pauseApp() {
		display = null;
	}

	public void commandAction(Command c, Displayable d) {
		destroyApp(true);
	}

	public void startApp() {
		// display is released in pauseApp, so fetch it again on resume
		if (display == null) {
			display = Display.getDisplay(this);
			return;
		}
		Form form = new Form("Mencari Pasaran");
		ItemStateListener listener = new ItemStateListener() {
			public void itemStateChanged(Item item) {
				tglDipilih = ((DateField) item).getDate();
				cal.setTime(tglDipilih);
				hasil.setText(hitung(cal));
				// Adds 86400000 ms to reach the next calendar day, so picking the 5th fills
				// hasilMaghrib with the 6th.
				tglDipilih.setTime(tglDipilih.getTime()+MILLIS_PER_DAY);
				cal.setTime(tglDipilih);
				hasilMaghrib.setText(hitung(cal));
				// Moves back to the picked date so that shiftTanggal and Perhitungan count from
				// it, not from the next day.
				tglDipilih.setTime(tglDipilih.getTime()-MILLIS_PER_DAY);
				cal.setTime(tglDipilih);
				Perhitungan();
			}
		};
		CommandListener cmd_listener = new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				destroyApp(true);
			}};
		form.setItemStateListener(listener);
		form.setCommandListener(cmd_listener);
		// add DateField
		Date now = new Date();
		DateField dateItem = new DateField("Masukkan Tanggal:",DateField.DATE);
		dateItem.setDate(now);
		form.append(dateItem);
		form.append(hasil);
		form.append(hasilMaghrib);
		form.append(hasilPerhitungan);
		form.append(infostr);
		// cal still holds the time it was created here, so this result is for today.
		hasil.setText(hitung(cal));
		now.setTime(now.getTime()+MILLIS_PER_DAY);
		cal.setTime(now);
		hasilMaghrib.setText(hitung(cal));

		form.addCommand(new Command("Keluar",Command.EXIT ,1));
		display.setCurrent(form);
		// Moves back to today so Perhitungan reads today's date from cal.
		now.setTime(now.getTime()-MILLIS_PER_DAY);
		cal.setTime(now);
		Perhitungan();
	}
	
	/**
	 * Builds tgl from cal, converting the zero-based month to 1-based, and copies it into
	 * tglpendak with the year replaced by the current year.
	 */
	void Perhitungan() {
		Tanggal tgl = new Tanggal(
			cal.get(Calendar.DATE),
			cal.get(Calendar.MONTH)+1,
			cal.get(Calendar.YEAR));
		Tanggal tglpendak = new Tanggal(tgl.tgl,tgl.bln,tgl.thn);
		tglpendak.setTahun(0);
		// The offset is one less than the day number because the picked date counts as day 1:
		// picking the 1st gives day 7 as the 7th.
		String result = "\nHari ke-7: "+shiftTanggal(6);
		result += "\nHari ke-40: "+shiftTanggal(39);
		result += "\nHari ke-100: "+shiftTanggal(99);
		result += "\nHari ke-1000: "+shiftTanggal(999);
		result += "\nPendak Tahun Ini: "+
			Hijriah.getPendak(tgl, tglpendak);		
		// Moves the pendak base date forward by 360 days to get next year's pendak.
		tglpendak.shiftTanggal(0,0,360);
		result += "\nPendak Tahun Depan: "+
			Hijriah.getPendak(tgl, tglpendak);		
		hasilPerhitungan.setText(result);
	}
	
	/**
	 * Equals 24 × 60 × 60 × 1000.
	 */
	final long MILLIS_PER_DAY = 86400000;
	Date tglDipilih = new Date();
	public String shiftTanggal(int num)
	{
		Calendar c = Calendar.getInstance(); 
		Date ldate=new Date();
		
		// Because MILLIS_PER_DAY is long, the product is computed as long, so 999 days (about
		// 8.6e10 ms) does not overflow int.
		ldate.setTime(tglDipilih.getTime()+(MILLIS_PER_DAY*num));
		c.setTime(ldate);
		
		int tanggal=c.get(Calendar.DATE);
		String hari=Hijriah.getDina(tanggal,c.get(Calendar.MONTH)+1,c.get(Calendar.YEAR));
		String pasaran=Hijriah.getPasaran(tanggal,c.get(Calendar.MONTH)+1,c.get(Calendar.YEAR));
		String bulan=Hijriah.namabulan[c.get(Calendar.MONTH)];
		int tahun=c.get(Calendar.YEAR);

		// hitung dulu tahun hijriah
		Hijriah.GregorianToIslamic(tahun,c.get(Calendar.MONTH)+1,tanggal);
			
		// Hijriah.day, monthname and year are read only after the GregorianToIslamic call above,
		// which sets them for this date.
		return (hari) + " " +
		(pasaran) + ", " +(tanggal) + " " +
		(bulan) + " " +tahun+"\n"+
			Hijriah.day + " " +
			Hijriah.monthname + " " +
			Hijriah.year+" H";
	}
	
	
	String hitung(Calendar tgl) {
		//	ambil tanggal
		int thedate = tgl.get(Calendar.DATE);
		int themonth = tgl.get(Calendar.MONTH)+1;
		int theyear = tgl.get(Calendar.YEAR);

		//	baca namanya
		String dina = Hijriah.getDina(thedate,themonth,theyear);
		String pasaran = Hijriah.getPasaran(thedate,themonth,theyear);
		
		// ambil neptu katanya		
		int neptudino = Hijriah.getNeptuDino(dina);
		int neptupasar = Hijriah.getNeptuPasar(pasaran);
		
		// hitung dulu tahun hijriah
		Hijriah.GregorianToIslamic(theyear, themonth, thedate);
		
		// The neptu is the sum of the day value and the pasaran value, and getHasil reports the
		// conversion made just above.
		int neptu = neptudino + neptupasar;
		return "\nHari: "+dina+" ("+neptudino+")"+
				"\nPasaran: "+pasaran+" ("+neptupasar+")"+
				"\nNeptu: "+neptu+
				"\nHijriah: "+Hijriah.getHasil();
	}
}
