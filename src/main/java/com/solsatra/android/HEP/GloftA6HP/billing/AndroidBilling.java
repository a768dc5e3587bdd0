/*
 * Each screen is a layout inflated by showLayout; buttons whose ids start with bt_ly_ go to
 * ButtonClickHandler. A state either shows a layout, starts a server request through
 * BillingController, opens the WAP page or finishes the activity. getPlayerSettings supplies the
 * values a request sends; form fields reach DataValidator through readFields. onAnswer maps the
 * answer text to the next layout and records the license on PAID or VALID. The billing method
 * comes from the SIM's ServerInfo entry, or from the server's profile list when no entry matched.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.billing.common.AModelActivity;
import com.solsatra.android.HEP.GloftA6HP.billing.common.LManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The full-version purchase screens. setState moves between them; requests go to the billing
 * server through the model, whose answers come back in onAnswer.
 */
public class AndroidBilling extends AModelActivity
{
	// request kinds, sent as the model's state
	static final int REQUEST_PURCHASE = 3;
	static final int REQUEST_CARD = 4;
	static final int REQUEST_UNLOCK_CODE = 5;
	static final int REQUEST_PASSWORD = 6;
	static final int REQUEST_CONNECTION = 7;

	/**
	 * Records which card state (7, 24, 26 or 31) started the last card request.
	 */
	int retryState;
	View currentView;
	final DataValidator validator = new DataValidator();
	boolean payWithoutAccount = false;
	/**
	 * Becomes true when the MRC confirmation layout is shown. It switches the method to "MRC" in
	 * the settings, in buy and in the purchase-failure screen.
	 */
	boolean mrcSelected = false;
	boolean webPageOk = true;
	boolean webErrorShown = false;
	/**
	 * The layout shown before the current one; both values start at 0.
	 */
	int previousLayout;
	private int currentLayout;
	WebView webView;
	final String webErrorText = "Error";
	final String errorDialogTitle = "Error";
	AlertDialog.Builder errorDialogBuilder;
	final BillingProfile currentBilling = new BillingProfile();
	/**
	 * Shares currentBilling, so a change of billing type is seen by both.
	 */
	final BillingManager billingManager = new BillingManager(currentBilling);

	private final BillingController controller = new BillingController();
	/**
	 * Created with the activity on the main thread, so posted runnables run there.
	 */
	private final Handler handler = new Handler();
	private ButtonClickHandler buttonHandler;
	private ServerInfo serverInfo;
	private int state;
	private SMS sms;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		buttonHandler = new ButtonClickHandler(this);
		serverInfo = Device.getServerInfo();
		// When the SIM matched no entry, the type is "HTTP" until the server's list arrives.
		currentBilling.setBillingType(serverInfo.hasSelection() ? serverInfo.getType() : "HTTP");
		if (!serverInfo.hasSelection())
			requestProfiles();
		// Built once here; ErrorDialogListener gets this activity for the OK button.
		errorDialogBuilder = new AlertDialog.Builder(this)
			.setMessage("The payment page could not be shown.")
			.setPositiveButton(android.R.string.ok, new ErrorDialogListener(this));
		setState(0);
	}

	@Override
	public Map getPlayerSettings()
	{
		// A LinkedHashMap keeps insertion order, so the keys iterate in the order written below.
		Map settings = new LinkedHashMap();
		// The state current when the request is built; for example, 38 for a plain purchase
		// request.
		settings.put("state", String.valueOf(state));
		settings.put("method", mrcSelected ? "MRC" : currentBilling.getBillingType());
		settings.put("profile", serverInfo.getProfileCode());
		settings.put("entry", serverInfo.getId());
		settings.put("email", validator.email);
		settings.put("password", validator.password);
		settings.put("card", validator.cardNumber);
		settings.put("expiry", validator.expiry);
		settings.put("cvv", validator.cvv);
		settings.put("code", validator.unlockCode);
		// The per-install key, created on the first call.
		settings.put("serial", SUtils.GetSerialKey());
		return settings;
	}

	@Override
	public BillingController getBillingController()
	{
		return controller;
	}

	void setState(int newState)
	{
		state = newState;
		// A state not listed here, such as 1, is only recorded.
		switch (newState)
		{
		case 0:
			showLayout(R.layout.ab_layout_get_full_version_question);
			break;
		case 2:
			// ButtonClickHandler clears mrcSelected after setState(2): buy once it has finished
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					buy();
				}
			});
			break;
		// All four states send the card request and remember which one did it.
		case 7:
		case 24:
		case 26:
		case 31:
			retryState = newState;
			request(REQUEST_CARD);
			break;
		case 8:
			showLayout(R.layout.ab_layout_login);
			break;
		case 9:
			showLayout(R.layout.ab_layout_pay_wo_account);
			break;
		case 12:
			showLayout(R.layout.ab_layout_create_new_account);
			break;
		case 18:
			showLayout(R.layout.ab_layout_enter_unlock_code);
			break;
		case 19:
			// The typed code is read first, so the request carries it.
			readFields();
			request(REQUEST_UNLOCK_CODE);
			break;
		case 33:
			request(REQUEST_PASSWORD);
			break;
		case 37:
			request(REQUEST_CONNECTION);
			break;
		case 38:
			request(REQUEST_PURCHASE);
			break;
		// Both states show the WAP payment page.
		case 39:
		case 41:
			showWapPage();
			break;
		case 44:
			finish();
			break;
		default:
			break;
		}
	}

	/** The SIM matched no entry of the profile file: the server's list chooses one, off the main thread. */
	private void requestProfiles()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The network call runs on the worker thread, and the result is applied on the UI
				// thread. When requestProfiles returns false, the type stays "HTTP".
				if (serverInfo.requestProfiles())
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							currentBilling.setBillingType(serverInfo.getType());
						}
					});
			}
		}).start();
	}

	private void buy()
	{
		String type = currentBilling.getBillingType();
		// the subscription goes with the profile's MRC entry, a purchase after it with its method's entry again
		if (mrcSelected || "MRC".equals(serverInfo.getType()))
			serverInfo.selectByType(mrcSelected ? "MRC" : type);
		// SMS sends an unlock message and waits for onSmsResult, and WAP moves to state 41. Any
		// other method, or any MRC choice, asks the server for the purchase.
		if (!mrcSelected && "SMS".equals(type))
		{
			// a second press before the answer: the pending request is reset first
			if (sms != null)
				sms.reset();
			// A fresh Device is passed for each unlock message.
			sms = new SMS(this, new Device());
			sms.sendUnlockRequest();
		}
		else if (!mrcSelected && "WAP".equals(type))
		{
			setState(41);
		}
		else
		{
			request(REQUEST_PURCHASE);
		}
	}

	private void request(int kind)
	{
		switch (kind)
		{
		case REQUEST_PURCHASE: controller.startState3(); break;
		case REQUEST_CARD: controller.startState4(); break;
		case REQUEST_UNLOCK_CODE: controller.startState5(); break;
		case REQUEST_PASSWORD: controller.startState6(); break;
		// Every other kind, in practice REQUEST_CONNECTION, starts state 7.
		default: controller.startState7(); break;
		}
	}

	private void showWapPage()
	{
		showLayout(R.layout.ab_layout_wap_billing);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Posting runs the check after this callback returns.
				handler.post(new WebViewErrorChecker(AndroidBilling.this));
			}
		});
		// after a subscription, the SIM's own entry again (selectByType has no WAP entry)
		if ("MRC".equals(serverInfo.getType()))
			serverInfo.loadProfiles(this);
		// The selected entry's name is loaded as the page url.
		webView.loadUrl(serverInfo.getName());
	}

	/** The server's answer to a request: the next screen. */
	void onAnswer(int request, int error, String answer)
	{
		// A network error or a missing body shows the no-connection screen and changes no state.
		if (error != 0 || answer == null)
		{
			showLayout(R.layout.ab_layout_no_data_connection_detected);
			return;
		}
		// Trimming lets "PAID\n" match "PAID".
		answer = answer.trim();
		boolean paid = answer.equals("PAID");
		// PAID records the license for any request kind, before the screen is chosen.
		if (paid)
			licensed();
		switch (request)
		{
		case REQUEST_PURCHASE:
			showLayout(paid ? R.layout.ab_layout_thanks_for_the_purchase
				: mrcSelected ? R.layout.ab_layout_mrc_transaction_failed : R.layout.ab_layout_transaction_failed);
			break;
		case REQUEST_CARD:
			if (paid)
				showLayout(R.layout.ab_layout_cc_thanks_for_the_purchase);
			else if (answer.equals("EMAIL_EXISTS"))
				showLayout(R.layout.ab_layout_create_new_account_email_exists);
			else if (answer.equals("WRONG_LOGIN"))
				showLayout(R.layout.ab_layout_login_wrong_email_password);
			else if (answer.equals("CARD_EXPIRED"))
				showLayout(R.layout.ab_layout_credit_card_expired);
			else
				showLayout(R.layout.ab_layout_cc_transaction_failed);
			break;
		case REQUEST_UNLOCK_CODE:
			// The unlock code records the license on "VALID" as well as on PAID.
			boolean valid = answer.equals("VALID");
			if (valid)
				licensed();
			showLayout(valid ? R.layout.ab_layout_enter_unlock_code_success : R.layout.ab_layout_enter_unlock_code_failed);
			break;
		case REQUEST_PASSWORD:
			// Whatever the text, a password answer returns to the login screen.
			setState(8);
			break;
		default:
			// The connection request, and any other kind, returns to the question screen.
			setState(0);
			break;
		}
	}

	private void licensed()
	{
		// License state 1 and the static flag both mark the full version; the purchase is then
		// tracked.
		SUtils.getLManager().setLicenseState(1);
		LicenseState.licenseValid = true;
		LManager.TrackingPurchaseSuccess();
	}

	/** The unlock SMS was answered, or could not be sent. */
	void onSmsResult()
	{
		if (sms != null)
		{
			sms.reset();
			sms = null;
		}
		// The screen depends on whether a license has been recorded by now, whatever its source.
		showLayout(LicenseState.licenseValid ? R.layout.ab_layout_thanks_for_the_purchase : R.layout.ab_layout_transaction_failed);
	}

	void goBack(int buttonId)
	{
		// Back from forgot-password returns to login; any other back button returns to account
		// creation.
		setState(buttonId == R.id.bt_ly_forgot_password_back ? 8 : 12);
	}

	/** Shows a screen, keeps the one before, and binds its buttons. */
	void showLayout(int layout)
	{
		// The outgoing screen's fields are saved before its view is replaced, so typed values
		// carry across forms.
		if (currentView != null)
			readFields();
		// Showing this layout is what sets mrcSelected here; nothing in this class clears it.
		if (layout == R.layout.ab_layout_get_full_version_mrc_confirmation)
			mrcSelected = true;
		previousLayout = currentLayout;
		currentLayout = layout;
		currentView = getLayoutInflater().inflate(layout, null);
		setContentView(currentView);
		bindButtons(currentView);
	}

	private void bindButtons(View view)
	{
		if (view instanceof Button || view instanceof ImageButton)
		{
			// Only buttons whose resource name starts with bt_ly_ get the handler.
			// getResourceEntryName needs a real id, so NO_ID is checked first.
			if (view.getId() != View.NO_ID && getResources().getResourceEntryName(view.getId()).startsWith("bt_ly_"))
				view.setOnClickListener(buttonHandler);
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			// Recursion reaches buttons nested at any depth.
			for (int i = 0; i < group.getChildCount(); i++)
				bindButtons(group.getChildAt(i));
		}
	}

	void setViewVisibility(int id, int visibility)
	{
		// The id must be in the shown layout.
		findViewById(id).setVisibility(visibility);
	}

	void setButtonVisibility(int id, int visibility)
	{
		setViewVisibility(id, visibility);
	}

	private String field(int id, String current)
	{
		TextView view = findViewById(id);
		// An absent field keeps its current value; a present one is trimmed.
		return view == null ? current : view.getText().toString().trim();
	}

	/** Reads the fields the shown form has into the validator; the others keep their values. */
	void readFields()
	{
		validator.email = field(R.id.ab_email, validator.email);
		validator.password = field(R.id.ab_password, validator.password);
		validator.cardNumber = field(R.id.ab_card_number, validator.cardNumber);
		validator.expiry = field(R.id.ab_card_expiry, validator.expiry);
		validator.cvv = field(R.id.ab_card_cvv, validator.cvv);
		validator.unlockCode = field(R.id.ab_unlock_code, validator.unlockCode);
	}

	/** The wrong-data screen of the shown form. */
	void showWrongData()
	{
		// Both login forms go to the login error screen, and any other form to the account error
		// screen.
		if (currentLayout == R.layout.ab_layout_login || currentLayout == R.layout.ab_layout_login_wrong_email_password)
			showLayout(R.layout.ab_layout_login_wrong_email_password);
		else
			showLayout(R.layout.ab_layout_create_new_account_wrong_data);
	}

	/** Hides the soft keyboard of a view of the shown screen. */
	void hideKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The token is that of the given view's window, so the view must be attached.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
