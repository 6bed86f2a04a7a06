/*
 * Holds a single compile-time int constant, styleValue, for use elsewhere.
 */
package res;

public final class StyleIds {
	public static final int styleValue=0x7f110120;
}
