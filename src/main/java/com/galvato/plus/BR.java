/*
 * Gives six names fixed int ids 0 to 5; InnerBrLookup maps them back.
 */
package com.galvato.plus;

public class BR {
    public static final int _all = 0;

    public static final int article = 1;

    public static final int itemClickListener = 2;

    public static final int match = 3;

    public static final int pack = 4;

    public static final int tvRow = 5;
}
