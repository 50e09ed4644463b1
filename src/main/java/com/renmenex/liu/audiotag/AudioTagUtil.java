/*
 * Static entry points that hand tag reads and writes for an audio file to ReadFileTag.
 */
package com.renmenex.liu.audiotag;

import java.io.File;

public class AudioTagUtil {

	public static TagModel readTag(File file) throws Exception {
		return ReadFileTag.read(file);
	}

	public static boolean writeTag(File file, TagModel tagModel) throws Exception {
		return ReadFileTag.writeTag(tagModel, file);
	}
}
