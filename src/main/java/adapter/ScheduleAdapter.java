/*
 * Binds monthly prayer times to RecyclerView rows inflated from row_aylik, one PrayerDay per row.
 * Each row shows the formatted date, the weekday name and the six times on one line. The weekday
 * is worked out by decoding the day number into a Calendar.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import app.prayer.PrayerHelper;

import model.PrayerDay;

import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.com.R;

/**
 * A row per day of the monthly times: the date, the weekday and the six times.
 */
public final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.Holder> {

    public final AylikNamaz activity;
    /**
     * A raw list; every element must be a PrayerDay, or the cast in onBindViewHolder fails.
     */
    public final ArrayList items;

    public ScheduleAdapter(AylikNamaz activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_aylik, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PrayerDay day = (PrayerDay) items.get(position);
        Calendar calendar = Calendar.getInstance();
        // day holds year * 10000 + month * 100 + day of month. Dividing by 10000 gives the year, /
        // 100 % 100 gives the 1-based month (minus 1 for Calendar's 0-based months), and % 100
        // gives the day. Only the date fields change here; the current time of day stays.
        calendar.set((int) (day.day / 10000), (int) (day.day / 100 % 100) - 1, (int) (day.day % 100));
        holder.date.setText(PrayerHelper.formatDate(activity, day.day));
        holder.weekday.setText(PrayerHelper.getDayName(calendar.get(Calendar.DAY_OF_WEEK), activity));
        // Two spaces separate the times, in the order fajr, shorouk, duhr, asr, maghrib, ishaa.
        holder.times.setText(day.fajrTime + "  " + day.shoroukTime + "  " + day.duhrTime + "  " + day.asrTime
                + "  " + day.maghribTime + "  " + day.ishaaTime);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final TextView date;
        public final TextView weekday;
        public final TextView times;

        public Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txt_date);
            weekday = itemView.findViewById(R.id.txt_day);
            times = itemView.findViewById(R.id.txt_times);
        }
    }
}
