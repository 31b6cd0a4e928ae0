/*
 * Handles the PaymentPark_Zu controls. A tap on the background hides the keyboard. Pay checks that
 * a plate was typed and hands it to showConfirmDialog. Minus and plus change the month count
 * within 1 to 11, repricing through updateTotal and swapping icons at the limits. The year and
 * month choices toggle between a fixed 12-month price and the adjustable count.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnetec.view.MessageDialog;

class ZuButtonListener implements View.OnClickListener {

    final PaymentPark_Zu zu;

    ZuButtonListener(PaymentPark_Zu zu) {
        this.zu = zu;
    }

    @Override
    public void onClick(View v) {
        int mounthCount;
        switch (v.getId()) {
            case R.id.li_background:
                // Hides the soft keyboard using the window token of the tapped background view.
                InputMethodManager imm = (InputMethodManager) zu.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.btn_pay:
                String text = zu.carNumInput.getText().toString();
                // An empty plate field shows a prompt dialog; otherwise the typed text goes to
                // showConfirmDialog.
                if (text.equals("")) {
                    new MessageDialog(zu.activity, "请输入车牌号").show();
                } else {
                    zu.showConfirmDialog(text);
                }

                break;
            case R.id.iv_jian:

                try {
                    String countStr = zu.monthCountText.getText().toString();
                    mounthCount = Integer.parseInt(countStr);
                    // From "1" the count becomes 0 and fails the > 0 check, so the count stays at
                    // 1. From "2" it becomes 1, and minus gets the jian_enable look.
                    mounthCount--;
                    if (mounthCount > 0) {
                        zu.monthCountText.setText(mounthCount + "");
                        zu.updateTotal(mounthCount);
                    }
                    if (mounthCount == 1) {
                        zu.decreaseButton.setBackgroundResource(R.drawable.jian_enable);
                    }
                    // Dropping from 11 to 10 gives plus back its jia look.
                    if (mounthCount == 10) {
                        zu.increaseButton.setBackgroundResource(R.drawable.jia);
                    }
                } catch (Exception e) {
                    // Unparsable text resets the total and the shown count to 1 month.
                    zu.updateTotal(1);
                    zu.monthCountText.setText("1");
                }

                break;
            case R.id.iv_jia:
                try {

                    String countStr = zu.monthCountText.getText().toString();
                    mounthCount = Integer.parseInt(countStr);

                    mounthCount++;
                    // From "11" the count becomes 12 and fails the < 12 check, so the count never
                    // goes past 11.
                    if (mounthCount < 12) {
                        zu.monthCountText.setText(mounthCount + "");
                        zu.updateTotal(mounthCount);
                    }
                    // Reaching 2 re-enables the minus look, and reaching 11 gives plus its
                    // jia_enable look.
                    if (mounthCount == 2) {
                        zu.decreaseButton.setBackgroundResource(R.drawable.jian);
                    }
                    if (mounthCount == 11) {
                        zu.increaseButton.setBackgroundResource(R.drawable.jia_enable);
                    }
                } catch (Exception e) {
                    zu.updateTotal(1);
                    zu.monthCountText.setText("1");
                }

                break;
            case R.id.li_year:
                // Yearly mode prices 12 months and hides the count chooser.
                zu.updateTotal(12);
                zu.chooseLayout.setVisibility(View.GONE);
                zu.yearIcon.setBackgroundResource(R.drawable.iv_check);
                zu.monthIcon.setBackgroundResource(R.drawable.iv_check_un);
                break;
            case R.id.li_month:
                String value = zu.monthCountText.getText().toString();
                // An empty count keeps the previous total while the chooser is shown again.
                if (!value.equals("")) {
                    int num = Integer.parseInt(value);
                    zu.updateTotal(num);
                }
                zu.chooseLayout.setVisibility(View.VISIBLE);
                zu.monthIcon.setBackgroundResource(R.drawable.iv_check);
                zu.yearIcon.setBackgroundResource(R.drawable.iv_check_un);
                break;
            default:
                break;
        }
    }

}
