/*
 * Holds three compile-time int constants, firstAttr, secondAttr and thirdAttr.
 */
package res;

public final class AttrIds {
	public static final int firstAttr=0x7f03002d;
	public static final int secondAttr=0x7f03023e;
	public static final int thirdAttr=0x7f030323;
}
