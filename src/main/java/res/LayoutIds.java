/*
 * Holds three compile-time int constants, firstLayout, secondLayout and thirdLayout.
 */
package res;

public final class LayoutIds {
	public static final int firstLayout=0x7f0c0089;
	public static final int secondLayout=0x7f0c008a;
	public static final int thirdLayout=0x7f0c0091;
}
