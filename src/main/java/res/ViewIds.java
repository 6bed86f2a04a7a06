/*
 * Holds a single compile-time int constant, viewId, for use elsewhere.
 */
package res;

public final class ViewIds {
	public static final int viewId=0x7f0a0035;
}
