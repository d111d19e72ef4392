package app.common;

/**
 * One of the six modules the singleton component (app.di.AppComponent) is built from; nothing the
 * code uses is provided through it.
 */
public final class ArrayUtils {
	public ArrayUtils() {}
}
