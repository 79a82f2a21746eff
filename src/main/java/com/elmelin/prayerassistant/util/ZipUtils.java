/*
 * Reads and unpacks zip archives: readZipText joins the text lines of each entry of a zip file
 * into one string, and extractAssetZip unpacks an archive from the app's assets into a directory,
 * keeping existing files unless force is set.
 */
package com.elmelin.prayerassistant.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	public static String readZipText(String path) throws IOException {

		ZipFile zipfile = new ZipFile(path);

		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				path));

		ZipInputStream zipin = new ZipInputStream(in);

		StringBuffer buffer = new StringBuffer();

		ZipEntry ze = null;

		try {
			while ((ze = zipin.getNextEntry()) != null) {

				// Entry order comes from the stream but data is read through the ZipFile; empty
				// entries and those whose size is unknown (-1) in the local header are skipped.
				if (ze.getSize() > 0) {

					// Uses the platform default charset; every line gets "\n", so CRLF becomes LF
					// and a final newline is always added.
					BufferedReader br = new BufferedReader(new InputStreamReader(
							zipfile.getInputStream(ze)));

					String line = null;
					while ((line = br.readLine()) != null) {

						buffer.append(line + "\n");

					}

					br.close();

				}

			}

			zipin.closeEntry();
		} finally {
			zipin.close();
			zipfile.close();
		}

		return buffer.toString();

	}

	public static void extractAssetZip(Context context,
			String assetZipFilePath, String outFilePath, boolean force)
			throws IOException {

		File dir = new File(outFilePath);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		InputStream is = context.getAssets().open(assetZipFilePath);

		ZipInputStream zipin = new ZipInputStream(is);

		try {
			ZipEntry ze = zipin.getNextEntry();

			// One 1 MB buffer is reused for every entry.
			byte buf[] = new byte[1024 * 1024];

			while (ze != null) {
				if (ze.isDirectory()) {

					File fullPath = new File(outFilePath + File.separator
							+ ze.getName());

					// Without force, an existing path is left untouched and getNextEntry skips
					// that entry's data.
					if (force || !fullPath.exists()) {

						fullPath.mkdir();

					}

				} else {

					File fullPath = new File(outFilePath + File.separator
							+ ze.getName());

					if (force || !fullPath.exists()) {
						// Parents are not created for files, so the archive must list directory
						// entries before the files inside them.
						fullPath.createNewFile();

						FileOutputStream out = new FileOutputStream(fullPath);

						try {
							int numRead = 0;
							// read returns -1 at the end of the current entry, so each loop copies
							// exactly one entry.
							while ((numRead = zipin.read(buf)) > 0) {

								out.write(buf, 0, numRead);

							}
						} finally {
							out.close();
						}
					}

				}
				ze = zipin.getNextEntry();
			}
		} finally {
			zipin.close();
		}
	}

}
