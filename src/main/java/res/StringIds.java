/*
 * Holds a single compile-time int constant, stringValue, for use elsewhere.
 */
package res;

public final class StringIds {
	public static final int stringValue=0x7f10026b;
}
