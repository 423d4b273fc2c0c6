// Stand-in for OpenBase's preference manager, which can't be had here: a key=value file.
package com.openbase.pref;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class OB_PreferenceManager extends Properties {

	public OB_PreferenceManager(String fileName) throws IOException {
		try (FileInputStream in = new FileInputStream(fileName)) {
			load(in);
		}
	}
}
