// Small working replacement for the com.ldf.calendar fork (not served here): one cell of a month page (its date and state).
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

public class Day {
    private State state;
    private CalendarDate date;

    public Day(State state, CalendarDate date) {
        this.state = state;
        this.date = date;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }
}
