/*
 * TextView counterpart of the button: each constructor calls applyCustomFont, which reads the
 * asset file name from a string resource and applies that typeface.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatra.android.HEP.GloftA6HP.R;

public class DataDownloaderTextView extends TextView {

    private DataDownloaderTextView(Context context) {
        super(context);
        applyCustomFont();
    }
    
    public DataDownloaderTextView(Context context, AttributeSet ats) {
        super(context, ats);
        applyCustomFont();
    }
    
    public DataDownloaderTextView(Context context, AttributeSet ats, int defStyle) {
        super(context, ats, defStyle);
        applyCustomFont();
    }

    private void applyCustomFont() {
    	if (!isInEditMode()) {
    		try {
    			// A missing string resource or unreadable font asset makes these calls throw; the
    			// empty catch below keeps the view on its default font instead of failing
    			// inflation.
    			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.data_downloader_custom_font_name));
    			setTypeface(tf);
    		}
    		catch (Exception e) { }
    	}
    }
}
