/*
 * Converts Gregorian dates to Julian day numbers and tabular Hijri dates, and finds the Javanese
 * weekday and pasaran with their neptu. GregorianToIslamic inverts hijriahKeJulian and stores its
 * result in the shared static day, month, year and monthname. getHasil and getPendak read those
 * fields, so each call overwrites the previous result.
 */
package com.telvitor.pasaran;

public class Hijriah {
	static String[] namabulan = {"Januari","Februari","Maret","April","Mei","Juni",
		"Juli","Agustus","September","Oktober","November","Desember"};
	static String[] namabulanhijriah = {"Muharram","Safar","Rabiul Awal","Rabiul Akhir",
		"Jumadil Awal","Jumadil Akhir","Rajab","Sya'ban","Ramadhan","Syawal","Dzulqa'dah","Dzulhijjah"};
	static String[] namadina = {"Minggu","Senin","Selasa","Rabu","Kamis","Jumat","Sabtu"};
	/**
	 * Indexed like namadina: Jumat, at index 5, has neptu 6.
	 */
	static int[] neptudina = {5,4,3,7,8,6,9};
	static String[] namapasaran = {"Legi","Pahing","Pon","Wage","Kliwon"};
	static int[] neptupasaran = {5,9,7,4,8};

	// hasil GregorianToIslamic
	static int day, month, year;
	static String monthname;

	// nomor hari Julian dari tanggal Masehi
	static int hitungJulian(int tgl, int bln, int thn) {
		int a = (14 - bln) / 12;
		int y = thn + 4800 - a;
		int m = bln + 12 * a - 3;
		return tgl + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	// nomor hari Julian dari tanggal Hijriah (1 Muharram 1 H = 1948440)
	static int hijriahKeJulian(int tgl, int bln, int thn) {
		// bln/2 makes months alternate between 30 and 29 days, and (3+11*thn)/30 counts the leap
		// days of earlier years.
		return tgl + 29 * (bln - 1) + bln / 2 + (thn - 1) * 354 + (3 + 11 * thn) / 30 + 1948439;
	}

	static int cari(String[] daftar, String nama) {
		int i = 0;
		while (!daftar[i].equals(nama)) i++;
		return i;
	}

	static String getDina(int tgl, int bln, int thn) {
		// For 17 Aug 1945 the JDN is 2431685, and (2431685+1)%7=5 gives Jumat.
		return namadina[(hitungJulian(tgl, bln, thn) + 1) % 7];
	}

	static String getPasaran(int tgl, int bln, int thn) {
		return namapasaran[hitungJulian(tgl, bln, thn) % 5];
	}

	static int getNeptuDino(String dina) {
		return neptudina[cari(namadina, dina)];
	}

	static int getNeptuPasar(String pasaran) {
		return neptupasaran[cari(namapasaran, pasaran)];
	}

	static void GregorianToIslamic(int thn, int bln, int tgl) {
		int jd = hitungJulian(tgl, bln, thn);
		year = (30 * (jd - 1948440) + 10646) / 10631;
		// Month 12 starts at day offset 325: offset 324 yields 3894/325=11 and offset 325 yields
		// 12.
		month = (11 * (jd - hijriahKeJulian(1, 1, year)) + 330) / 325;
		day = jd - hijriahKeJulian(1, month, year) + 1;
		monthname = namabulanhijriah[month - 1];
	}

	static String getHasil() {
		return day + " " + monthname + " " + year + " H";
	}

	// hari dengan tanggal dan bulan Hijriah tgl pada tahun Hijriah tglpendak
	static String getPendak(Tanggal tgl, Tanggal tglpendak) {
		GregorianToIslamic(tgl.thn, tgl.bln, tgl.tgl);
		int h = day, b = month;
		Tanggal p = new Tanggal(tglpendak.tgl, tglpendak.bln, tglpendak.thn);
		GregorianToIslamic(p.thn, p.bln, p.tgl);
		// year now holds the Hijri year of tglpendak, and the gap reaches day h of month b in that
		// year. When month b is shorter than h days, this rolls into the following month.
		p.shiftTanggal(0, 0, hijriahKeJulian(h, b, year) - hitungJulian(p.tgl, p.bln, p.thn));
		GregorianToIslamic(p.thn, p.bln, p.tgl);
		return getDina(p.tgl, p.bln, p.thn) + " " + getPasaran(p.tgl, p.bln, p.thn) + ", " +
			p.tgl + " " + namabulan[p.bln - 1] + " " + p.thn + "\n" + getHasil();
	}
}
