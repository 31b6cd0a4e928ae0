/*
 * Turns a picker selection into the visit time on the task screen: the first column picks a day,
 * the second a time slot, and the result goes to both activity.visitTime and the given label.
 */
package com.calnetec.qicaijia;

import android.widget.TextView;

import com.calnetec.pickerview.lib.OnPickerSelectListener;
import com.calnetec.util.DateUtil;

import java.util.ArrayList;

class DateOptionSelectListener implements OnPickerSelectListener {

    final TaskActivity activity;
    final ArrayList options;
    final ArrayList subOptions;
    final TextView textView;

    DateOptionSelectListener(TaskActivity activity, ArrayList options,
                             ArrayList subOptions, TextView textView) {
        this.activity = activity;
        this.options = options;
        this.subOptions = subOptions;
        this.textView = textView;
    }

    @Override
    public void onSelect(int optionSelected, int subOptionSelected, int subOptionSelected2) {
        String dateOpt;
        String timeOpt;
        // The today entry uses the current date formatted with a trailing space so the slot text
        // can be appended directly; any other day passes its column position to
        // DateUtil.dateWithOffset.
        if (((String) options.get(optionSelected)).equals("今天")) {
            dateOpt = DateUtil.formatNow("yyyy-MM-dd ");
        } else {
            dateOpt = DateUtil.dateWithOffset(optionSelected).toString();
        }
        // subOptions holds one slot list per day, indexed by the same day position; the third
        // column index is not read.
        timeOpt = (String) ((ArrayList) subOptions.get(optionSelected)).get(subOptionSelected);
        // Choosing the asapLabel entry stores that label alone, with no date in front.
        if (timeOpt.equals(activity.asapLabel)) {
            activity.visitTime = activity.asapLabel;
            textView.setText(activity.visitTime);
        } else {
            activity.visitTime = dateOpt + timeOpt;
            textView.setText(activity.visitTime);
        }
    }
}
