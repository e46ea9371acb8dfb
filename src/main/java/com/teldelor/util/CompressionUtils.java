/*
 * Converts between strings and compressed bytes in two formats: gzip (gzip and gunzip) and zlib
 * deflate (deflate, inflate and inflateToString). The methods are static and share no state, so
 * they can be called in any order; gzip output goes to gunzip, and deflate output goes to inflate
 * or inflateToString. The encoding side uses the platform default charset through getBytes().
 * gunzip decodes with the default charset and inflateToString decodes as UTF-8. The gzip pair
 * throws IOException, while the deflate side prints the error and returns null or "".
 */
package com.teldelor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class CompressionUtils {

    /**
     * Reads the gzip stream through a 32-byte buffer until read() returns -1. A corrupt or
     * truncated stream makes read() throw IOException, which goes to the caller.
     */
    public static String gunzip(byte[] data) throws IOException{
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream ungzip = new GZIPInputStream(in,32);
        // collect all bytes first so multi-byte characters are not split between chunks
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[32];
        for(;;){
            int len = ungzip.read(buf);
            if(len==-1)break;
            out.write(buf,0,len);
        }
        ungzip.close();
        in.close();
        // toString() decodes with the platform default charset, so text matches what gzip()
        // encoded only when both sides use the same default.
        return out.toString();
    }
	public static byte[] gzip(String data) throws IOException {

        // The character count only sets the starting capacity, and the buffer grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length());
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data.getBytes());
        // close() writes the gzip trailer, so the bytes must be taken after it; taken before, the
        // stream would be incomplete.
        gzip.close();
        byte[] ret = out.toByteArray();  
        out.close();
        return ret;
    }
	/**
	 * Returns "" rather than null when the data is not valid or not complete deflate input.
	 */
	public static String inflateToString(byte[] data){

		Inflater	decompresser = new Inflater(); 
		try {
			decompresser.setInput(data, 0, data.length); 
			// Only the chunk size is set here, because the loop refills this buffer as often as
			// needed; for example, 20 compressed bytes give a 30-byte chunk.
			byte[] result = new byte[data.length+10]; 
			ByteArrayOutputStream out = new ByteArrayOutputStream(result.length);
			// one inflate() call fills at most one buffer, so the loop drains the whole stream
			while (!decompresser.finished()) {
				// A zero-byte result while the inflater still wants input or a preset dictionary
				// means the stream cannot move on. The exception turns this into the "" return
				// instead of a loop that never ends.
				int resultLength = decompresser.inflate(result); 
				if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary()))
					throw new DataFormatException("incomplete deflate data");
				out.write(result, 0, resultLength);
			}
			String outputString = new String(out.toByteArray(),"UTF-8");
			return outputString;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (DataFormatException e) {
			e.printStackTrace();
		} finally {
			// end() frees the inflater's native memory on both the success path and the failure
			// path.
			decompresser.end(); 
		}
		return "";
	}
    /**
     * Returns null if any step throws, because ret keeps its initial value.
     */
    public static byte[] deflate(String data) {
        byte[] ret = null;
        try {  
        	byte[] b = data.getBytes();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length);
            Deflater df = new Deflater();  
            df.setLevel(Deflater.BEST_COMPRESSION);  
            df.setInput(b, 0, b.length);  
            // finish() must come before the loop, since the deflater reports finished() only after
            // it has been told the input is complete; without it the loop would not end.
            df.finish();  
            // The output is drained in 1024-byte chunks; for example, 3000 compressed bytes take
            // three deflate calls giving 1024, 1024 and 952 bytes.
            byte[] tmp = new byte[1024];  
            while (!df.finished()) {  
                int i = df.deflate(tmp);  
                bos.write(tmp, 0, i);  
            }
            df.end();
            ret = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
           e.printStackTrace();  
        }  
        return ret;  
    }
    
    /**
     * Expects one complete zlib stream, such as deflate() produces. A corrupt or truncated stream
     * prints the exception and returns null.
     */
    public static byte[] inflate(byte[] b) {  
    	ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length);  
    	Inflater decompressor = new Inflater();
    	byte[] ret = null;
    	try {  
        	decompressor.setInput(b);  
        	byte[] buf = new byte[1024];  
        	while (!decompressor.finished()) {  
        		int count = decompressor.inflate(buf);  
        		// truncated input would otherwise give 0 bytes on every call, for ever
        		if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary()))
        			throw new DataFormatException("incomplete deflate data");
        		bos.write(buf, 0, count);
        	}
        	ret = bos.toByteArray();
        	bos.close();
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
        	decompressor.end();  
        }
    	
        return ret;
   }  
}
