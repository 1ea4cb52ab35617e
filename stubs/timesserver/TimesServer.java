// Stand-in for the official prayer-times server, which can't be had here. On 127.0.0.1 it answers
// "?durum=...&filter=<district id>" with the page that PrayerHelper.fetchPrayerTimes reads: a div of
// class table-responsive whose table has nine heading rows, then a row a day for 30 days from
// today: date (day, Turkish month, year), Hijri date, weekday and the six times. The times are
// computed for the district's coordinates in the bundled city list (src/main/assets/namazvakti.sql):
// fajr at 18 degrees, isha at 17, asr at shadow factor 1, clock time UTC + sm / 15 + 1 hour.
// Start: mvn -B -q compile exec:java -Dexec.mainClass=timesserver.TimesServer -Dexec.arguments=8080
package timesserver;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimesServer {

    static final Locale TURKISH = new Locale("tr", "TR");

    /** Serves on the port (0: any free one) until stopped. */
    public static HttpServer start(int port) throws IOException {
        Map<Integer, double[]> districts = districts();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher filter = Pattern.compile("filter=(\\d+)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            double[] district = filter.find() ? districts.get(Integer.parseInt(filter.group(1))) : null;
            byte[] body = (district == null ? "unknown district" : page(district, LocalDate.now(), 30))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(district == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** District id to latitude, longitude and time meridian, from the bundled city list. */
    static Map<Integer, double[]> districts() throws IOException {
        Map<Integer, double[]> districts = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("src/main/assets/namazvakti.sql"), StandardCharsets.UTF_8)) {
            if (line.startsWith("INSERT INTO sehirler VALUES (")) {
                String[] v = line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')).replace("'", "").split(", ");
                districts.put(Integer.parseInt(v[18]), new double[] {Double.parseDouble(v[10]),
                        Double.parseDouble(v[11]), Double.parseDouble(v[12])});
            }
        }
        return districts;
    }

    static String page(double[] district, LocalDate from, int days) {
        CalculationParameters parameters = new CalculationParameters(18.0, 17.0);
        parameters.madhab = Madhab.SHAFI;
        long offset = Math.round((district[2] / 15 + 1) * 3600000);
        StringBuilder page = new StringBuilder("<html><body><div class=\"table-responsive\"><table>\n");
        for (String heading : new String[] {"Miladi", "Hicri", "Gün", "İmsak", "Güneş", "Öğle", "İkindi", "Akşam", "Yatsı"}) {
            page.append("<tr><th>").append(heading).append("</th></tr>\n");
        }
        for (int i = 0; i < days; i++) {
            LocalDate day = from.plusDays(i);
            HijrahDate hijri = HijrahDate.from(day);
            PrayerTimes times = new PrayerTimes(new Coordinates(district[0], district[1]),
                    new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), parameters);
            page.append("<tr><td>").append(day.getDayOfMonth()).append(' ')
                    .append(day.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, TURKISH)).append(' ').append(day.getYear())
                    .append("</td> <td>").append(hijri.get(ChronoField.DAY_OF_MONTH)).append(' ')
                    .append(hijri.get(ChronoField.MONTH_OF_YEAR)).append(' ').append(hijri.get(ChronoField.YEAR))
                    .append("</td> <td>").append(day.getDayOfWeek().getDisplayName(TextStyle.FULL, TURKISH)).append("</td>");
            for (Date time : new Date[] {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha}) {
                long minute = Math.floorMod(Math.floorDiv(time.getTime() + offset, 60000L), 1440L);
                page.append(String.format(Locale.US, " <td>%02d:%02d</td>", minute / 60, minute % 60));
            }
            page.append("</tr>\n");
        }
        return page.append("</table></div></body></html>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Times server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
