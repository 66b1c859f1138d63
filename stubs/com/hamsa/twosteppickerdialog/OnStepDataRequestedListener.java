// Stand-in for the library com.hamsa.twosteppickerdialog, which no registry here serves.
package com.hamsa.twosteppickerdialog;

import java.util.List;

/** Gives the step list for the selected base position. */
public interface OnStepDataRequestedListener {
    List<String> onStepDataRequest(int base);
}
