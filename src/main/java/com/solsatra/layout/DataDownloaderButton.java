/*
 * Button that, from every constructor, loads a typeface from the app's assets, taking the file
 * name from a string resource, and keeps the default font if loading fails.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.solsatra.android.HEP.GloftA6HP.R;

public class DataDownloaderButton extends Button {

	private DataDownloaderButton(Context context) {
		super(context);
		applyCustomFont();
	}
	
	public DataDownloaderButton(Context context, AttributeSet ats) {
		super(context, ats);
		applyCustomFont();
	}
	
	public DataDownloaderButton(Context context, AttributeSet ats, int defStyle) {
		super(context, ats, defStyle);
		applyCustomFont();
	}

	private void applyCustomFont() {
		// Skipped when design-time tools render the view, where isInEditMode() is true.
		if (!isInEditMode()) {
			try {
				Typeface tf = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.data_downloader_custom_font_name));
				setTypeface(tf);
			}
			catch (Exception e) { }
		}
	}
}
