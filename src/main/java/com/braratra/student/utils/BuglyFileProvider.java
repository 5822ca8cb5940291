/*
 * Adds nothing to the support library FileProvider, so all of its behavior is inherited.
 */
package com.braratra.student.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
