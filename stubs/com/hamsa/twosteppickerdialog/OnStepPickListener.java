// Stand-in for the library com.hamsa.twosteppickerdialog, which no registry here serves.
package com.hamsa.twosteppickerdialog;

/** Told the picked base and step positions, or that the dialog was left without a pick. */
public interface OnStepPickListener {
    void onStepPicked(int base, int index);

    void onDismissed();
}
