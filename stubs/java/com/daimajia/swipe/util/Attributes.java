// Stand-in for the daimajia swipe library's Attributes: how many rows of a list may be open at once.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        /** opening one row closes the others */
        Single,
        Multiple
    }
}
