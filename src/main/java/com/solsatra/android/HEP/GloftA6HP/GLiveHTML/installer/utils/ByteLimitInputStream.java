/*
 * Wraps a stream so that reads stop at a byte limit, counting each byte read or skipped in
 * bytesRead. At the limit, both read methods return -2, not the -1 of end of stream. The limit
 * starts at 0, so reads return -2 until setLimit raises it.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.installer.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteLimitInputStream extends FilterInputStream{
	private long bytesRead = 0;
	private long limit = 0;
	
	private ByteLimitInputStream(InputStream is) {
		super(is);
	}
	
	private synchronized long getBytesRead(){
		return this.bytesRead;
	}
	
	private synchronized void setLimit(long limit){
		this.limit = limit;
	}
	
	private synchronized void resetBytesRead()
	{
		bytesRead = 0;
	}
	
	private synchronized void skipToLimit()
	{
		try{
			long skipTo = limit - bytesRead;
			if(skipTo > 0)
				skip(skipTo);
		} catch (Exception e)
		{

		}
	}
	
	public final synchronized int read() throws IOException 
	{
		if(bytesRead + 1 > limit)
			return -2;
		
		int byte_read = super.read();
		
		if(byte_read >= 0)
			bytesRead++;
			
		return byte_read;
	}
	
	public final synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException 
	{
		// A request past the limit is cut to what remains: with limit 100, bytesRead 90 and
		// byteCount 20, only 10 bytes are asked for.
		if(bytesRead + byteCount > limit)
		{
			byteCount = (int)(limit - bytesRead);
			if(byteCount <= 0)
				return -2;
		}
				
		int numRead = super.read(buffer, byteOffset, byteCount);
		
		if(numRead > 0)
			bytesRead += numRead;
		
		return numRead;
	}
	
	public final synchronized long skip(long byteCount) throws IOException 
	{
		long numSkipped = super.skip(byteCount);
		
		if(numSkipped > 0)
			bytesRead += numSkipped;
		
		return numSkipped;
	}
}
