/*
 * Runs the Pasaran MIDlet headless under MicroEmulator and checks its form texts and the Hijriah
 * calculations. mulai starts the app before each test and waits for a Form. form() also stores the
 * running MIDlet in m, which pendak, keluar and lanjutSetelahJeda use. pilih sets the date field
 * and returns item 1, and teks reads any other item.
 */
package com.telvitor.pasaran;

import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class PasaranTest {
	Pasaran m;

	@Before
	public void mulai() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "com.telvitor.pasaran.Pasaran"});
		// Polls at most 100 times, 50 ms apart, so the test waits about five seconds for a Form.
		for (int i = 0; i < 100 && form() == null; i++) Thread.sleep(50);
		assertNotNull(form());
	}

	Form form() {
		Object c = MIDletBridge.getCurrentMIDlet();
		if (!(c instanceof Pasaran)) return null;
		m = (Pasaran) c;
		Object d = Display.getDisplay(m).getCurrent();
		return d instanceof Form ? (Form) d : null;
	}

	String pilih(int tgl, int bln, int thn) {
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, hence bln - 1.
		c.set(thn, bln - 1, tgl);
		DateField f = (DateField) form().get(0);
		f.setDate(c.getTime());
		// In MIDP, setDate alone does not notify listeners, so this call runs the form's listener
		// as if the user had picked the date.
		f.notifyStateChanged();
		return ((StringItem) form().get(1)).getText();
	}

	String teks(int i) {
		return ((StringItem) form().get(i)).getText();
	}

	@Test
	public void start() {
		Form f = form();
		assertEquals("Mencari Pasaran", f.getTitle());
		Calendar c = Calendar.getInstance();
		c.setTime(((DateField) f.get(0)).getDate());
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), c.get(Calendar.DAY_OF_YEAR));
		String label = "";
		for (int i = 1; i < f.size(); i++) label += f.get(i).getLabel();
		assertEquals("Neptu:Setelah Maghrib:Perhitungan:Informasi:", label);
	}

	@Test
	public void neptu() {
		// 17 Aug 1945 is JDN 2431685: Jumat neptu 6 plus Legi neptu 5 gives 11.
		assertEquals("\nHari: Jumat (6)\nPasaran: Legi (5)\nNeptu: 11\nHijriah: 8 Ramadhan 1364 H",
			pilih(17, 8, 1945));
	}

	@Test
	public void setelahMaghrib() {
		pilih(17, 8, 1945);
		// After Maghrib counts as the next day: Sabtu 9 plus Pahing 9 gives 18, and the Hijri day
		// moves to 9 Ramadhan.
		assertEquals("\nHari: Sabtu (9)\nPasaran: Pahing (9)\nNeptu: 18\nHijriah: 9 Ramadhan 1364 H", teks(2));
	}

	@Test
	public void perhitungan() {
		pilih(29, 2, 2024);
		// Day n lies n-1 days after the chosen date: 29 Feb 2024 plus 6 days is 6 Maret, and plus
		// 39 days is 8 April.
		assertTrue(teks(3).startsWith(
			"\nHari ke-7: Rabu Pahing, 6 Maret 2024\n25 Sya'ban 1445 H" +
			"\nHari ke-40: Senin Kliwon, 8 April 2024\n29 Ramadhan 1445 H" +
			"\nHari ke-100: Jumat Kliwon, 7 Juni 2024\n30 Dzulqa'dah 1445 H" +
			"\nHari ke-1000: Selasa Kliwon, 24 November 2026\n13 Jumadil Akhir 1448 H\n"));
	}

	@Test
	public void pendak() {
		// a date of this year is its own pendak; the next falls a Hijri year (354 or 355 days) on
		pilih(1, 1, Calendar.getInstance().get(Calendar.YEAR));
		String ini = m.shiftTanggal(0);
		// ini ends with the Hijri year followed by " H", and the substring takes the four digits
		// before it.
		int h = Integer.parseInt(ini.substring(ini.length() - 6, ini.length() - 2));
		assertTrue(teks(3).endsWith("\nPendak Tahun Ini: " + ini +
			"\nPendak Tahun Depan: " + m.shiftTanggal((14 + 11 * h) % 30 < 11 ? 355 : 354)));
	}

	@Test
	public void keluar() {
		Form f = form();
		MIDletBridge.getMIDletAccess(m).getDisplayAccess().commandAction(new Command("Keluar", Command.EXIT, 1), f);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void lanjutSetelahJeda() throws Exception {
		// Pausing and resuming twice must leave the form at 5 items and keep the calculation
		// working.
		for (int i = 0; i < 2; i++) {
			MIDletBridge.getMIDletAccess(m).pauseApp();
			MIDletBridge.getMIDletAccess(m).startApp();
		}
		assertEquals(5, form().size());
		assertTrue(pilih(17, 8, 1945).endsWith("8 Ramadhan 1364 H"));
	}

	@Test
	public void akhirTahunHijriah() {
		int[][] t = {{7, 7, 2024}, {8, 7, 2024}, {26, 6, 2025}, {27, 6, 2025}};
		String hasil = "";
		for (int i = 0; i < t.length; i++) {
			Hijriah.GregorianToIslamic(t[i][2], t[i][1], t[i][0]);
			hasil += Hijriah.getHasil() + ";";
		}
		// 1445 is a leap year, so its Dzulhijjah has 30 days. 1446 is not, so its Dzulhijjah ends
		// on the 29th.
		assertEquals("30 Dzulhijjah 1445 H;1 Muharram 1446 H;29 Dzulhijjah 1446 H;1 Muharram 1447 H;", hasil);
	}

	@Test
	public void pasaranJauh() {
		assertEquals("Rabu Pon", Hijriah.getDina(1, 1, 1800) + " " + Hijriah.getPasaran(1, 1, 1800));
		assertEquals("Rabu Kliwon", Hijriah.getDina(1, 1, 2200) + " " + Hijriah.getPasaran(1, 1, 2200));
	}

	@Test
	public void pendakHari30() {
		// 30 Dzulhijjah 1445 (leap) in 1446, whose Dzulhijjah has 29 days
		assertEquals("Jumat Kliwon, 27 Juni 2025\n1 Muharram 1447 H",
			Hijriah.getPendak(new Tanggal(7, 7, 2024), new Tanggal(1, 1, 2025)));
	}
}
