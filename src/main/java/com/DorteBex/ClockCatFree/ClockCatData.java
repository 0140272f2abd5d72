/*
 * Persists single int or boolean settings, each as a one-line UTF-8 text file in the app's private
 * storage whose file name is the key. setData writes the value's text form to that file, and
 * getData reads its first line back and parses it, returning the caller's default when the file
 * cannot be opened or read.
 */
package com.DorteBex.ClockCatFree;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class ClockCatData {
	
	public void setData(Context context, String key, int value){
		OutputStream outputStream;
		try {
			// MODE_PRIVATE replaces any earlier contents, so the file holds only the latest value
			// for this key.
			outputStream = context.openFileOutput(key, Context.MODE_PRIVATE);
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(outputStream,"UTF-8"));
			String line = "";

			line += value;

			pw.append(line);
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public void setData(Context context, String key, boolean value){
		
		OutputStream outputStream;
		try {
			outputStream = context.openFileOutput(key, Context.MODE_PRIVATE);
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(outputStream,"UTF-8"));
			String line = "";

			line += value;
			pw.append(line);
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getData(Context context, String key, int value){

		int return_value = value;
		try{
			InputStream stream = context.openFileInput(key);
			BufferedReader br = new BufferedReader(new InputStreamReader(stream,"UTF-8"));
			String line = br.readLine();
			br.close();

			// A line that is not an integer, or an empty file giving null, keeps the default.
			return_value = Integer.valueOf(line);
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
		}

		return return_value;
	}

	public boolean getData(Context context, String key, boolean value){

		boolean return_value = value;
		try{
			InputStream stream = context.openFileInput(key);
			BufferedReader br = new BufferedReader(new InputStreamReader(stream,"UTF-8"));
			String line = br.readLine();
			br.close();

			// Unlike the int reader, an empty file or any text other than true, ignoring case,
			// yields false here rather than the caller's default.
			return_value = Boolean.valueOf(line);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return return_value;
	}

}
