/*
 * Builds paths under the external storage root to create, check, delete and locate directories and
 * files there.
 */
package com.b.b;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class SdCardFiles {

	private String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	public File createDir(String dirName) {
		File dir = new File(sdcardPath + File.separator + dirName + File.separator);
		// mkdir creates one level only and prints whether it did; the File is returned either way.
		System.out.println(dir.mkdir());
		return dir;
	}

	public File createFile(String fileName, String dirName) throws IOException {
		File file = new File(sdcardPath + File.separator + dirName + File.separator + fileName);
		// The createNewFile result is ignored, so an existing file is returned as is; a missing
		// directory makes it throw IOException.
		file.createNewFile();
		return file;
	}

	public boolean dirExists(String dirName) {
		File file = new File(sdcardPath + File.separator + dirName + File.separator);
		if ((file.exists()) && (file.isDirectory())) {
			return true;
		}
		return false;
	}

	public boolean deleteFile(String fileName, String dirName) {
		File file = new File(sdcardPath + File.separator + dirName + File.separator + fileName);
		return file.delete();
	}

	public File getDir(String dirName) {
		return new File(sdcardPath + File.separator + dirName + File.separator);
	}
}
