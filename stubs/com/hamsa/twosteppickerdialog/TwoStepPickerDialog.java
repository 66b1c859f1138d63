// Stand-in for the library com.hamsa.twosteppickerdialog, which no registry here serves:
// a dialog with two pickers, the base list and the step list asked for the selected base.
package com.hamsa.twosteppickerdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class TwoStepPickerDialog {
    private final AlertDialog dialog;

    private TwoStepPickerDialog(final Builder builder) {
        final Context context = builder.context;
        final NumberPicker base = new NumberPicker(context);
        final NumberPicker step = new NumberPicker(context);
        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(builder.baseOnLeft ? base : step);
        pickers.addView(builder.baseOnLeft ? step : base);
        fill(base, builder.baseData, builder.initialBase);
        fill(step, builder.stepData.onStepDataRequest(builder.initialBase), builder.initialStep);
        base.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                fill(step, builder.stepData.onStepDataRequest(newValue), step.getValue());
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(pickers)
                .setPositiveButton(builder.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onStepPicked(base.getValue(), step.getValue());
                    }
                })
                .setNegativeButton(builder.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onDismissed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        builder.listener.onDismissed();
                    }
                })
                .create();
    }

    private static void fill(NumberPicker picker, List<String> values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(Math.min(selected, values.size() - 1));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private List<String> baseData;
        private String ok, cancel;
        private boolean baseOnLeft = true;
        private int initialBase, initialStep;
        private OnStepDataRequestedListener stepData;
        private OnStepPickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withBaseData(List<String> baseData) {
            this.baseData = baseData;
            return this;
        }

        public Builder withOkButton(String ok) {
            this.ok = ok;
            return this;
        }

        public Builder withCancelButton(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder withBaseOnLeft(boolean baseOnLeft) {
            this.baseOnLeft = baseOnLeft;
            return this;
        }

        public Builder withInitialBaseSelected(int initialBase) {
            this.initialBase = initialBase;
            return this;
        }

        public Builder withInitialStepSelected(int initialStep) {
            this.initialStep = initialStep;
            return this;
        }

        public Builder withOnStepDataRequested(OnStepDataRequestedListener stepData) {
            this.stepData = stepData;
            return this;
        }

        public Builder withDialogListener(OnStepPickListener listener) {
            this.listener = listener;
            return this;
        }

        public TwoStepPickerDialog build() {
            return new TwoStepPickerDialog(this);
        }
    }
}
