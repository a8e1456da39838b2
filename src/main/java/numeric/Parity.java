/*
 * Returns 2 for even integers and 1 for odd ones; also checks whether the remainder modulo ten
 * equals one.
 */
package numeric;

public class Parity {

    public static int parityFactor(int value) {
        return value % 2 == 0 ? 2 : 1;
    }

    @Deprecated
    public static boolean endsInOne(int value) {
        return value % 10 == 1;
    }
}
