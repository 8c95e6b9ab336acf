/*
 * Holds two int identifiers; 0x7f0d0009 equals 2131558409, one above rpcsdk_menu's 2131558408.
 */
package app.barcode.ui;

public final class MenuRes {
    public static final int rpcsdk_menu_no_rpay         = 0x7f0d0009;
    public static final int rpcsdk_menu                 = 2131558408;
}
