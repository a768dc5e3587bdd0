package com.solsatra.android.HEP.GloftA6HP.billing;

/** The values of the purchase forms and their checks. */
final class DataValidator
{
	String email = "";
	String password = "";
	String cardNumber = "";
	String expiry = "";
	String cvv = "";
	String unlockCode = "";

	boolean isEmailValid()
	{
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	boolean isPasswordValid()
	{
		return password.length() > 0;
	}

	/** Card number of 12 to 19 digits, expiry MM/YY, CVV of 3 or 4 digits. */
	boolean isPaymentDataValid()
	{
		return cardNumber.replace(" ", "").matches("\\d{12,19}")
			&& expiry.matches("(0[1-9]|1[0-2])/\\d\\d")
			&& cvv.matches("\\d{3,4}");
	}

	boolean isAccountDataValid()
	{
		return isEmailValid() && isPasswordValid() && isPaymentDataValid();
	}
}
