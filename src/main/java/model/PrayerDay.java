/*
 * Holds one day's six prayer times both as the given text and as minutes since midnight,
 * converting each text once in the constructor.
 */
package model;

/**
 * One day's six times, as "HH:mm" and as the minute of the day.
 */
public final class PrayerDay {

    /** The day as yyyyMMdd. */
    public final long day;
    public final String fajrTime, shoroukTime, duhrTime, asrTime, maghribTime, ishaaTime;
    public final int fajrMinutes, shoroukMinutes, duhrMinutes, asrMinutes, maghribMinutes, ishaaMinutes;

    public PrayerDay(long day, String fajrTime, String shoroukTime, String duhrTime, String asrTime,
            String maghribTime, String ishaaTime) {
        this.day = day;
        this.fajrTime = fajrTime;
        this.shoroukTime = shoroukTime;
        this.duhrTime = duhrTime;
        this.asrTime = asrTime;
        this.maghribTime = maghribTime;
        this.ishaaTime = ishaaTime;
        fajrMinutes = minutes(fajrTime);
        shoroukMinutes = minutes(shoroukTime);
        duhrMinutes = minutes(duhrTime);
        asrMinutes = minutes(asrTime);
        maghribMinutes = minutes(maghribTime);
        ishaaMinutes = minutes(ishaaTime);
    }

    /**
     * Trims, then splits on the colon: "05:42" gives 5 * 60 + 42 = 342. Parts after the second are
     * ignored. A text without a colon throws ArrayIndexOutOfBoundsException, and non-digit parts
     * throw NumberFormatException.
     */
    static int minutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
