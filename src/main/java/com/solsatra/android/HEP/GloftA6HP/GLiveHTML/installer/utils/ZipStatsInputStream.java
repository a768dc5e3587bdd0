/*
 * Exposes counters of the inherited Inflater inf: bytes left in its input buffer, compressed bytes
 * consumed, and total input and output.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.installer.utils;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class ZipStatsInputStream extends ZipInputStream{
	
	private ZipStatsInputStream(InputStream is) {
		super(is);
	}
	
	private long getRemaining(){
		return inf.getRemaining();
	}
	
	private long getBytesRead(){
		return inf.getBytesRead();
	}

	private long getTotalIn(){
		return inf.getTotalIn();
	}

	private long getTotalOut(){
		return inf.getTotalOut();
	}
}
