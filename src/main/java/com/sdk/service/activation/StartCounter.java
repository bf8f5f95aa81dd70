/*
 * Keeps a per-package start count on the SD card using Java serialization, in a directory named
 * after the id with ".start.times" appended. The constructor only makes sure that directory
 * exists. load reads the saved object back and returns null when it can't. increment changes only
 * the in-memory count, so callers must call save to keep it, and save deletes and rewrites the
 * file.
 */
package com.sdk.service.activation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.b.b.SdCardFiles;

/**
 * <p>
 * 启动次数计数器。要启动一次，需要调用一次increment方法。
 * </p>
 */
public final class StartCounter implements Serializable {

	/**
	 * 计数。
	 */
	private int count = -1;

	/**
	 * 构造函数。
	 * 
	 * @param packageIdMd5 包名
	 */
	public StartCounter(final String packageIdMd5) {

		// The constructor never reads the file, so a new counter starts at -1 and the first
		// increment makes it 0.
		final SdCardFiles files = new SdCardFiles();

		if (!files.dirExists(packageIdMd5 + ".start.times")) {

			files.createDir(packageIdMd5 + ".start.times");
		}

	}

	/**
	 * 加载启动计数文件。
	 * 
	 * @param packageIdMd5 Package的id
	 * @return 启动计数对象
	 */
	public static StartCounter load(final String packageIdMd5) {

		final SdCardFiles files = new SdCardFiles();
		final File folder = files.getDir(packageIdMd5 + ".start.times");
		final File file = new File(folder, packageIdMd5);

		// A missing file and a path that is not a regular file both return null, so callers must
		// treat null as "no saved counter".
		if (!file.exists()) {

			return null;
		}

		if (!file.isFile()) {

			return null;
		}

		FileInputStream in = null;
		ObjectInputStream objectIn = null;

		try {
			in = new FileInputStream(file);
			objectIn = new ObjectInputStream(in) {
				@Override
				protected Class<?> resolveClass(final ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// resolveClass runs for each class descriptor in the stream, and any name
					// other than StartCounter throws InvalidClassException. That exception is an
					// IOException, so the catch below turns it into null.
					if (!StartCounter.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"Unexpected class in start counter file");
					}
					return super.resolveClass(desc);
				}
			};

			final StartCounter counter = (StartCounter) objectIn
					.readObject();
			// Closing the object stream also closes the file stream, and the second close in
			// finally has no effect.
			objectIn.close();
			return counter;

		} catch (final IOException e) {

			e.printStackTrace();

			return null;

		} catch (final Exception e) {

			// Other failures, such as ClassNotFoundException or ClassCastException, also give
			// null.
			e.printStackTrace();

			return null;

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 获取启动次数。默认为-1。
	 * 
	 * @return 启动次数
	 */
	public final int getCount() {
		return this.count;
	}

	/**
	 * 保存文件。
	 * 
	 * @param packageIdMd5 Package的id
	 */
	public final synchronized void save(final String packageIdMd5) {

		// synchronized only keeps concurrent saves of this same instance from overlapping.
		final SdCardFiles files = new SdCardFiles();

		// 删除已有文件
		files.deleteFile(packageIdMd5,
				packageIdMd5 + ".start.times");

		// 创建新文件
		File file = null;
		FileOutputStream os = null;
		ObjectOutputStream objectOs = null;

		try {
			// 创建新文件
			file = files.createFile(packageIdMd5,
					packageIdMd5 + ".start.times");
			os = new FileOutputStream(file);
			objectOs = new ObjectOutputStream(os);
			objectOs.writeObject(this);
			objectOs.flush();
			objectOs.close();

		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 增加一次计数。
	 */
	public final void increment() {
		// Not synchronized, so concurrent increments on one instance can be lost.
		this.count++;
	}
}
