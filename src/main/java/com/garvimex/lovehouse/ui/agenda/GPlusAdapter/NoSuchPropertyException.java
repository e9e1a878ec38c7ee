/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package com.garvimex.lovehouse.ui.agenda.GPlusAdapter;

public class NoSuchPropertyException extends RuntimeException {

    public NoSuchPropertyException(String s) {
        super(s);
    }
}
