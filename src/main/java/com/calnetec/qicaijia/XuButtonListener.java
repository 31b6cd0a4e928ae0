/*
 * Handles the PaymentPark_Xu controls. Pay submits with the park id. Minus and plus change the
 * month count in monthCountText within 1 to 11, reprice through updateTotal and swap the button
 * icons at the limits. The year and month choices switch between a fixed 12-month price with the
 * chooser hidden and the adjustable count with the chooser shown.
 */
package com.calnetec.qicaijia;

import android.view.View;

class XuButtonListener implements View.OnClickListener {

    final PaymentPark_Xu xu;

    XuButtonListener(PaymentPark_Xu xu) {
        this.xu = xu;
    }

    @Override
    public void onClick(View v) {
        int mounthCount;
        switch (v.getId()) {
            case R.id.btn_pay:
                // The park id is turned into a string and passed to submitPayment as the fee id.
                xu.submitPayment(xu.park.getId() + "");

                break;
            case R.id.iv_jian:
                try {
                    String countStr = xu.monthCountText.getText().toString();
                    mounthCount = Integer.parseInt(countStr);
                    // The count never drops below 1: from "1" it becomes 0, which fails the > 0
                    // check, so text and total stay unchanged.
                    mounthCount--;
                    if (mounthCount > 0) {
                        xu.monthCountText.setText(mounthCount + "");
                        xu.updateTotal(mounthCount);
                    }
                    // Reaching 1 gives minus the jian_enable look; dropping from 11 to 10 gives
                    // plus back its jia look.
                    if (mounthCount == 1) {
                        xu.decreaseButton.setBackgroundResource(R.drawable.jian_enable);
                    }
                    if (mounthCount == 10) {
                        xu.increaseButton.setBackgroundResource(R.drawable.jia);
                    }
                } catch (Exception e) {
                    // Unparsable text such as "" resets both the total and the shown count to 1
                    // month.
                    xu.updateTotal(1);
                    xu.monthCountText.setText("1");
                }

                break;
            case R.id.iv_jia:
                try {
                    String countStr = xu.monthCountText.getText().toString();
                    mounthCount = Integer.parseInt(countStr);
                    mounthCount++;
                    // The count never rises above 11: from "11" it becomes 12, which fails the <
                    // 12 check, so nothing changes.
                    if (mounthCount < 12) {
                        xu.updateTotal(mounthCount);
                        xu.monthCountText.setText(mounthCount + "");
                    }
                    // Rising to 2 gives minus its jian look, and rising to 11 gives plus its
                    // jia_enable look.
                    if (mounthCount == 2) {
                        xu.decreaseButton.setBackgroundResource(R.drawable.jian);
                    }
                    if (mounthCount == 11) {
                        xu.increaseButton.setBackgroundResource(R.drawable.jia_enable);
                    }
                } catch (Exception e) {
                    xu.updateTotal(1);
                    xu.monthCountText.setText("1");
                }

                break;
            case R.id.li_year:
                // Yearly mode always prices 12 months and hides the month chooser, whatever count
                // is shown.
                xu.updateTotal(12);
                xu.chooseLayout.setVisibility(View.GONE);
                xu.yearIcon.setBackgroundResource(R.drawable.iv_check);
                xu.monthIcon.setBackgroundResource(R.drawable.iv_check_un);
                break;
            case R.id.li_month:
                String value = xu.monthCountText.getText().toString();
                // Switching back to monthly reprices with the shown count; an empty count leaves
                // the total as it was.
                if (!value.equals("")) {
                    int num = Integer.parseInt(value);
                    xu.updateTotal(num);
                }
                xu.chooseLayout.setVisibility(View.VISIBLE);
                xu.monthIcon.setBackgroundResource(R.drawable.iv_check);
                xu.yearIcon.setBackgroundResource(R.drawable.iv_check_un);
                break;
            default:
                break;
        }
    }

}
