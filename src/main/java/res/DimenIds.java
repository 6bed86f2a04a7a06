/*
 * Holds a single compile-time int constant, dimenValue, for use elsewhere.
 */
package res;

public final class DimenIds {
	public static final int dimenValue=0x7f0700e7;
}
