// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

import java.util.List;

/** Checks of a script call's argument count. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkMin(String name, int min, List<?> arguments) {
        if (arguments.size() < min) {
            throw new IllegalArgumentException(name + " requires at least " + min + " arguments, but " + arguments.size() + " were provided");
        }
    }

    public static void checkMax(String name, int max, List<?> arguments) {
        if (arguments.size() > max) {
            throw new IllegalArgumentException(name + " requires at most " + max + " arguments, but " + arguments.size() + " were provided");
        }
    }
}
