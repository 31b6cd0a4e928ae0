/*
 * Routes clicks on the PaymentSecond screen by view id. Ids 1 to 4 flip the matching fee item's
 * checked state and recompute the total, btn_pay submits the payment, and any other id is ignored.
 */
package com.calnetec.qicaijia;

import android.view.View;

class SecondClickListener implements View.OnClickListener {

    final PaymentSecond second;

    SecondClickListener(PaymentSecond second) {
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        // Ids 1 to 4 are not layout resources: SecondItemsCallback gives them to the four fee rows
        // with setId.
        switch (v.getId()) {
            case 1:
                second.feeItemOne.toggleChecked();
                second.computeTotal();

                break;
            case 2:
                second.feeItemTwo.toggleChecked();
                second.computeTotal();
                break;
            case 3:
                second.feeItemThree.toggleChecked();
                second.computeTotal();
                break;
            case 4:
                second.feeItemFour.toggleChecked();
                second.computeTotal();
                break;
            case R.id.btn_pay:
                second.submitPayment();
                break;
            default:
                break;
        }
    }

}
