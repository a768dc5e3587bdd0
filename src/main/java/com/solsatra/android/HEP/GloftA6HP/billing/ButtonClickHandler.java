/*
 * Routes clicks from the billing layouts' buttons to AndroidBilling. Most buttons request a
 * numeric state through setState, and some only swap the shown layout with showLayout. Buttons
 * that submit a form first hide the keyboard and call readFields before billing.validator is
 * asked, so the check sees what was just typed. The handler keeps no state of its own: it reads
 * and writes flags on the shared AndroidBilling (payWithoutAccount, mrcSelected, webPageOk,
 * webErrorShown) that later states depend on. Three cases pick their next state by whether the
 * current billing profile's type is "WAP".
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.view.View;

import com.solsatra.android.HEP.GloftA6HP.R;

// Maps each button of the billing screens to its next step.
final class ButtonClickHandler
    implements android.view.View.OnClickListener
{

    /**
     * Shared billing controller whose fields and methods every click reads or changes; set once in
     * the constructor.
     */
    final AndroidBilling billing;

    ButtonClickHandler(AndroidBilling androidbilling)
    {
        billing = androidbilling;
    }

    @Override
    public final void onClick(View view)
    {
        // The id is kept in a local because the back-button cases pass it on to goBack.
        int buttonId = view.getId();
        switch(buttonId)
        {
        // Every exit, cancel and play button across the screens leads to the same state, 44.
        case R.id.bt_ly_cc_thanks_for_the_purchase_play_game:
        case R.id.bt_ly_cc_thanks_for_the_purchase_exit:
        case R.id.bt_ly_create_new_account_email_exists_exit:
        case R.id.bt_ly_create_new_account_exit:
        case R.id.bt_ly_create_new_account_wrong_data_exit:
        case R.id.bt_ly_credit_card_expired_exit:
        case R.id.bt_ly_enter_unlock_code_exit:
        case R.id.bt_ly_enter_unlock_code_failed_exit:
        case R.id.bt_ly_enter_unlock_code_success_play:
        case R.id.bt_ly_enter_unlock_code_success_exit:
        case R.id.bt_ly_forgot_password_exit:
        case R.id.bt_ly_get_full_version_question_cancel:
        case R.id.bt_ly_get_full_version_question_exit:
        case R.id.bt_ly_login_exit:
        case R.id.bt_ly_login_wrong_email_password_exit:
        case R.id.bt_ly_transaction_failed_exit:
        case R.id.bt_ly_no_data_connection_detected_cancel:
        case R.id.bt_ly_no_data_connection_detected_exit:
        case R.id.bt_ly_pay_wo_account_exit:
        case R.id.bt_ly_tcs_exit:
        case R.id.bt_ly_thanks_for_the_purchase_play:
        case R.id.bt_ly_thanks_for_the_purchase_exit:
        case R.id.bt_ly_wap_billing_exit:
            billing.setState(44);
            break;
        case R.id.bt_ly_cc_transaction_failed_yes:
            // Retries whatever state AndroidBilling has stored in retryState rather than a fixed
            // state.
            billing.setState(billing.retryState);
            break;
        case R.id.bt_ly_cc_transaction_failed_no:
        case R.id.bt_ly_create_new_account_email_exists_create_account:
        case R.id.bt_ly_enter_unlock_code_failed_ccard:
        case R.id.bt_ly_transaction_failed_ccard:
            billing.setState(12);
            break;
        case R.id.bt_ly_create_new_account_email_exists_login:
        case R.id.bt_ly_create_new_account_login:
            // The keyboard is closed through currentView before setState moves on, so it is not
            // left open over the next step.
            billing.hideKeyboard(billing.currentView);
            billing.setState(8);
            break;
        case R.id.bt_ly_create_new_account_email_exists_back:
        case R.id.bt_ly_credit_card_expired_back:
        case R.id.bt_ly_forgot_password_back:
        case R.id.bt_ly_login_back:
        case R.id.bt_ly_login_wrong_email_password_back:
        case R.id.bt_ly_pay_wo_account_back:
            billing.goBack(buttonId);
            break;
        case R.id.bt_ly_create_new_account_buy_now:
        case R.id.bt_ly_create_new_account_wrong_data_buy_now:
            billing.hideKeyboard(billing.currentView);
            // readFields must come before the validator call so the validator checks the values
            // now in the fields.
            billing.readFields();
            // Valid account data goes to state 7; otherwise showWrongData is called and no state
            // change is requested.
            if(billing.validator.isAccountDataValid())
            {
                billing.setState(7);
                break;
            }
            billing.showWrongData();
            break;
        case R.id.bt_ly_create_new_account_pay_wo_account:
            billing.setState(9);
            break;
        case R.id.bt_ly_create_new_account_tcs:
        case R.id.bt_ly_create_new_account_wrong_data_tcs:
        case R.id.bt_ly_credit_card_expired_tcs:
        case R.id.bt_ly_forgot_password_tcs:
        case R.id.bt_ly_get_full_version_question_tcs:
        case R.id.bt_ly_login_tcs:
        case R.id.bt_ly_login_wrong_email_password_tcs:
        case R.id.bt_ly_pay_wo_account_tcs:
            // Terms are shown as a layout swap, not a state change; bt_ly_tcs_back later returns
            // through previousLayout.
            billing.showLayout(R.layout.ab_layout_tcs);
            break;
        case R.id.bt_ly_credit_card_expired_buy_now:
            billing.hideKeyboard(billing.currentView);
            billing.readFields();
            // The expired-card screen serves both flows. When payWithoutAccount was set by the
            // pay-without-account buy button, only email and payment data are checked and success
            // goes to 24. Otherwise full account data is checked and success goes to 7, as on the
            // create-account screen.
            if(billing.payWithoutAccount)
            {
                if(billing.validator.isEmailValid() && billing.validator.isPaymentDataValid())
                {
                    billing.setState(24);
                    break;
                }
                billing.showWrongData();
                break;
            }
            if(billing.validator.isAccountDataValid())
            {
                billing.setState(7);
                break;
            }
            billing.showWrongData();
            break;
        case R.id.bt_ly_enter_unlock_code_get_it_now:
            billing.hideKeyboard(billing.currentView);
            billing.setState(19);
            break;
        case R.id.bt_ly_enter_unlock_code_failed_retry:
            billing.setState(0);
            break;
        case R.id.bt_ly_forgot_password_ok:
            billing.hideKeyboard(billing.currentView);
            // With an invalid email nothing happens: no showWrongData and no state change.
            if(billing.validator.isEmailValid())
            {
                // The progress bar is shown and all four buttons are hidden so none can be pressed
                // again while state 33 runs.
                billing.setViewVisibility(R.id.ProgressBarFP, View.VISIBLE);
                billing.setButtonVisibility(R.id.bt_ly_forgot_password_ok, View.INVISIBLE);
                billing.setButtonVisibility(R.id.bt_ly_forgot_password_back, View.INVISIBLE);
                billing.setButtonVisibility(R.id.bt_ly_forgot_password_tcs, View.INVISIBLE);
                billing.setButtonVisibility(R.id.bt_ly_forgot_password_exit, View.INVISIBLE);
                billing.setState(33);
            }
            break;
        case R.id.bt_ly_get_full_version_mrc_confirmation_pay:
            billing.setState(2);
            break;
        case R.id.bt_ly_get_full_version_question_mrc_suscribe:
            billing.showLayout(R.layout.ab_layout_get_full_version_mrc_confirmation);
            break;
        case R.id.bt_ly_get_full_version_question_get_now:
        {
            // flag starts false and any exception from the profile lookup is swallowed. For
            // example, a null current profile throws NullPointerException, which is caught, so the
            // non-WAP path to state 2 is taken.
            boolean flag = false;
            try
            {
                flag = billing.billingManager.getCurrentProfile().getBillingType().equals("WAP");
            }
            catch(Exception exception) { }
            if(flag)
            {
                billing.setState(41);
                break;
            }
            billing.setState(2);
            // mrcSelected is cleared only after setState(2) returns, so anything setState reads
            // synchronously still sees the earlier value.
            billing.mrcSelected = false;
            break;
        }
        case R.id.bt_ly_get_full_version_question_ticketcode:
            billing.setState(18);
            break;
        case R.id.bt_ly_login_buy_now:
            billing.hideKeyboard(billing.currentView);
            billing.readFields();
            if(billing.validator.isEmailValid() && billing.validator.isPasswordValid())
            {
                billing.setState(26);
                break;
            }
            billing.showWrongData();
            break;
        case R.id.bt_ly_login_forgot_password:
        case R.id.bt_ly_login_wrong_email_password_forgot_password:
            billing.hideKeyboard(billing.currentView);
            billing.showLayout(R.layout.ab_layout_forgot_password);
            break;
        case R.id.bt_ly_login_wrong_email_password_buy_now:
            billing.hideKeyboard(billing.currentView);
            billing.readFields();
            if(billing.validator.isEmailValid() && billing.validator.isPasswordValid())
            {
                billing.setState(31);
                break;
            }
            billing.showWrongData();
            break;
        case R.id.bt_ly_mrc_transaction_failed_full:
        {
            // Switches the current billing to "HTTP" and clears mrcSelected, then falls through to
            // the shared retry logic below.
            billing.currentBilling.setBillingType("HTTP");
            billing.mrcSelected = false;
        }
            // falls through to the retry handling
        case R.id.bt_ly_transaction_failed_retry:
        {
            boolean flag = false;
            try
            {
                flag = billing.billingManager.getCurrentProfile().getBillingType().equals("WAP");
            }
            catch(Exception exception) { }
            if(flag)
            {
                // Both flags are reset before state 39 because WebViewErrorChecker shows its error
                // dialog only while webErrorShown is false; without the reset a reloaded page with
                // the error text would stay silent.
                billing.webPageOk = true;
                billing.webErrorShown = false;
                billing.setState(39);
            }
            else
            {
                // Non-WAP retry (or any lookup exception) goes to state 2, the same state the "get
                // now" path uses.
                billing.setState(2);
            }
            break;
        }
        case R.id.bt_ly_no_data_connection_detected_retry:
        {
            boolean flag = false;
            try
            {
                flag = billing.billingManager.getCurrentProfile().getBillingType().equals("WAP");
            }
            catch(Exception exception) { }
            // Without a data connection, WAP profiles return to state 41 and all others go to 37.
            if(flag)
            {
                billing.setState(41);
                break;
            }
            billing.setState(37);
            break;
        }
        case R.id.bt_ly_pay_wo_account_buy_now:
            // payWithoutAccount is set before validation and stays true even if validation fails,
            // which is the flag the expired-card buy button later tests.
            billing.payWithoutAccount = true;
            billing.hideKeyboard(billing.currentView);
            billing.readFields();
            if(billing.validator.isEmailValid() && billing.validator.isPaymentDataValid())
            {
                billing.setState(24);
                break;
            }
            billing.showWrongData();
            break;
        case R.id.bt_ly_tcs_back:
            // Returns to the layout shown before the terms screen, recorded by AndroidBilling as
            // previousLayout.
            billing.showLayout(billing.previousLayout);
            break;
        case R.id.bt_ly_wap_billing_next:
            billing.setState(38);
            break;
        default:
            break;
        }
    }
}
