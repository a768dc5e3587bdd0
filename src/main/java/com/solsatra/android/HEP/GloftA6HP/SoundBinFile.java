package com.solsatra.android.HEP.GloftA6HP;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

/** The soundinfo.bin file has the following format:

 **		int count, the total number of entries contained in the file
 **		for each entry:
 **		{
 **		readInt IDstart
 **		readInt IDEnd
 **		readUTF the channel name
 **		} ID Start, ID End & Channel name will be stored in a Hashtable keyed by channel name
 */

class SoundBinFile {

    static Hashtable soundTable;

    /**
     * Returns null for an unknown name. load() must have run first.
     */
    static SoundInfo getData(String name)
    {
        return (SoundInfo)soundTable.get( name );
    }


    /**
     * Reads big-endian ints and modified-UTF-8 names from a fixed path. Any error stops loading
     * silently and keeps the entries read so far. A repeated channel name replaces the earlier
     * entry.
     */
    static void load()
    {
        soundTable = new Hashtable();
        FileInputStream in = null;

        try
        {
            File file = new File("/sdcard/Android/data/com.solsatra.android.HEP.GloftA6HP/files/soundinfo.bin");
            in = new FileInputStream(file);
            DataInputStream data = new DataInputStream( in );

            int count = data.readInt();
            for(int j=0;j<count;j++)
            {
                int idstart = data.readInt();
                int idend = data.readInt();
                String channel = data.readUTF();
                soundTable.put(channel, new SoundInfo( channel, idstart, idend) );
            }
        }
        catch ( Exception e )
        {
        }
        finally
        {
            try { if (in != null) in.close(); } catch ( Exception e ) { }
        }
    }
}
