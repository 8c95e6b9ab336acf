/*
 * Reads and writes small private files in app internal storage and counts calendar days between
 * two dates. writeFile logs a failure instead of throwing it. readFile throws IOException for a
 * missing or empty file. daysBetween compares dates after cutting off the time of day.
 */
package analytics.internal;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Utilities for working with files and dates.
 *
 */
public final class IoUtils {
	public static final Logger logger = new Logger();

	/**
	 * Writes data to a private file in internal storage.
	 */
	public static void writeFile(Context context, String fileName, byte[] content) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces any existing content of the file. A write error is only
			// logged, so the caller cannot tell that it failed.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(content);
			}
		catch (IOException e) {
			logger.log(Log.WARN, e, "Failed to write guid to internal cache");
			}
		finally {
			if (fos != null) {
				try {
					fos.close();
					}
				catch (IOException ignore) {
					}
				}
			}
		}

	/**
	 * Reads up to {@code maxLength} bytes from a file
	 *  @param maxLength the maximum number of bytes to read before stopping
	 *
	 */
	public static byte[] readFile(Context context, String filename, int maxLength) throws IOException {
		FileInputStream fis = null;
		byte[] ret;
		try {
			fis = context.openFileInput(filename);
			// The length is the smaller of available() and maxLength. For an empty file size is 0,
			// read returns 0, and the method throws "zero bytes read".
			int size = Math.min(fis.available(), maxLength);
			ret = new byte[size];
			int bytesReadLength = fis.read(ret, 0, size);
			if (bytesReadLength == 0) {
				throw new IOException("zero bytes read");
				}
			}
		finally {
			if (fis != null) {
				try {
					fis.close();
					}
				catch (IOException ignore) {
					}
				}
			}
		return ret;
		}

	/**
	 * @return the number of days between the given dates
	 */
	public static float daysBetween(Date firstDate, Date lastDate) {
		// The times of day are cleared on both calendars, so 23:00 on one day and 01:00 on the
		// next count as one day apart.
		Calendar firstDayDate = new GregorianCalendar(Locale.US);
		firstDayDate.setLenient(false);
		firstDayDate.setTime(firstDate);
		firstDayDate.set(Calendar.MILLISECOND, 0);
		firstDayDate.set(Calendar.SECOND, 0);
		firstDayDate.set(Calendar.MINUTE, 0);
		firstDayDate.set(Calendar.HOUR_OF_DAY, 0);

		Calendar lastDayDate = new GregorianCalendar(Locale.US);
		lastDayDate.setLenient(false);
		lastDayDate.setTime(lastDate);
		lastDayDate.set(Calendar.MILLISECOND, 0);
		lastDayDate.set(Calendar.SECOND, 0);
		lastDayDate.set(Calendar.MINUTE, 0);
		lastDayDate.set(Calendar.HOUR_OF_DAY, 0);

		// Adding each date's zone and DST offsets compares wall-clock midnights. Across a
		// daylight-saving start the raw gap is 23 hours, which would truncate to 0 days; adding
		// the extra hour of DST offset gives 24 hours, or 1 day.
		long millisDiff = (lastDayDate.getTimeInMillis() + lastDayDate.get(Calendar.ZONE_OFFSET) + lastDayDate.get(Calendar.DST_OFFSET))
				- (firstDayDate.getTimeInMillis() + firstDayDate.get(Calendar.ZONE_OFFSET) + firstDayDate.get(Calendar.DST_OFFSET));
		// toDays truncates toward zero. The float holds a whole number, which is negative when
		// lastDate falls before firstDate.
		return TimeUnit.MILLISECONDS.toDays(millisDiff);
		}
	}
