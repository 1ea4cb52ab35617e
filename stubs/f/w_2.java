// Stand-in for a library setup that the app makes only below SDK 21, which never runs on this host.
package f;

public final class w_2 {

    public static void i() {
        throw new UnsupportedOperationException("Only called below SDK 21");
    }
}
