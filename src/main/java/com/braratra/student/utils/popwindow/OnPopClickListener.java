/*
 * Callback receiving the zero-based index of a tapped popup item.
 */
package com.braratra.student.utils.popwindow;

public interface OnPopClickListener {
    void onClick(int position);
}
