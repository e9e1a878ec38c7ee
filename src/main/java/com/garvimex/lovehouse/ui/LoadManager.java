/*
 * LoadState is a two-value enum with no behaviour of its own.
 */
package com.garvimex.lovehouse.ui;

public class LoadManager {

    public enum LoadState {
        BLOCK_LOAD,
        BACKGROUND_LOAD
    }

}
