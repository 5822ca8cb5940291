// Small working replacement for the com.ldf.calendar fork (not served here): draws one day cell; copy() makes the cell for each day of a page.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy();
}
