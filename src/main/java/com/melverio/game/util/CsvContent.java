/*
 * Parses a CSV stream into its header names and one map per record, each from header name to
 * trimmed cell text. The stream is decoded as UTF-8 unless a charset is given, and both lists are
 * filled once, during read.
 */
package com.melverio.game.util;

import com.csvreader.CsvReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CsvContent{	
	public final ArrayList<String> header; 
	public final ArrayList<HashMap<String,String>> data;
	
	private CsvContent(){
		header = new ArrayList<String>();
		data = new ArrayList<HashMap<String,String>>();
	}
	
	public static CsvContent read(InputStream is) throws IOException {
		return read(is, Charset.forName("UTF-8"));
	}
	
	public static CsvContent read(InputStream is, Charset charset) throws IOException{
		CsvReader reader = new CsvReader(is, charset);
		CsvContent result = new CsvContent();
		reader.readHeaders();

		final String[] header = reader.getHeaders();
		// A null header array yields the empty result, with no records read.
		if (header == null) {
			return result;
		}

		Collections.addAll(result.header, header);
		final ArrayList<HashMap<String, String>> data = result.data;
		while (reader.readRecord()) {
			final HashMap<String, String> map = new HashMap<String, String>();
			final String[] value = reader.getValues();
			// Columns are paired only up to the shorter of header and record, so a short row
			// leaves later keys absent and extra values are dropped. A repeated header name keeps
			// the value of its last column.
			for (int i = 0; i < header.length && i < value.length; i++) {
				String str = value[i];
				str = str.trim();
				map.put(header[i], str);
			}
			data.add(map);
		}
		reader.close();

		return result;
	}
}
