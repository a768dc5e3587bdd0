/*
 * Reads the igp_info raw resource as text and returns its lines, with each of the first three cut
 * down to the value after its first colon. ReadFile reads the resource bytes through the context
 * from SUtils, and getIGPInfo splits and cleans the result.
 */
package com.solsatra.android.HEP.GloftA6HP;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IGPInfo
{

    public static String ReadFile(int resource)
    {
        InputStream inputStream = SUtils.getContext().getResources().openRawResource(resource);

		/*
		 * We have to read the input stream in Bytes and store the read data into
		 * a buffer.
		 */
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try
        {
            // An IOException stops reading silently and the bytes read so far are returned;
            // toString decodes them with the platform default charset.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e)
        {
        }

        return byteArrayOutputStream.toString();
    }

    public static String[] getIGPInfo()
    {
        String fileData = ReadFile(R.raw.igp_info);
        // Needs at least three lines or the indexing below throws; a line without ':' has indexOf
        // -1 and is kept whole, and trim also drops a trailing '\r', so "name: Foo\r" becomes
        // "Foo".
        String[] lines = fileData.split("\n");
        // trim off all the gunk before the ":"
        lines[0] = lines[0].substring(lines[0].indexOf(':') + 1).trim();
        lines[1] = lines[1].substring(lines[1].indexOf(':') + 1).trim();
        lines[2] = lines[2].substring(lines[2].indexOf(':') + 1).trim();
        return lines;
    }

}
