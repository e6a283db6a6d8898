package com.evdaria.app;

/**
 * A utility class that is used to map the property IDs used in the layout
 * files to integer based IDs.
 */
public class BR {
    /**
     * Index 0 stands for all properties; named IDs follow in alphabetical order.
     */
    public static final int _all = 0;
    public static final int handler = 1;
    public static final int itemTitle = 2;
    public static final int itemValue = 3;
    public static final int setting = 4;
    public static final int viewModel = 5;
}
