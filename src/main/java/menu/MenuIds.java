/*
 * Holds a single compile-time int constant, menuValue, for use elsewhere.
 */
package menu;

public final class MenuIds {
	public static final int menuValue=0x7f090304;
}
