package com.elvano.noticesdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file.
 */
public class ZipUtils {

	/**
	 * Extracts every entry of zipFile under descDir, making the folders it needs. An entry that
	 * would land outside descDir stops the extraction with an IOException.
	 */
	public static void unZipFiles(File zipFile, String descDir) throws IOException {
		File root = new File(descDir).getCanonicalFile();
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(root, entry.getName()).getCanonicalFile();
				if (!out.getPath().startsWith(root.getPath() + File.separator)) {
					throw new IOException("zip entry outside the folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						os.write(buffer, 0, n);
					}
				} finally {
					os.close();
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
