// Stand-in for a library class that the settings screen names only as the type of a field it never sets.
package f;

public class p_2 {
}
