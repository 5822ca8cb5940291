// Small working replacement for the com.ldf.calendar fork (not served here): the state of a day cell.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
