/*
 * Static wrappers around two native routines from the "wsplugin" library, which the class loads
 * when it is first initialized; encrypt and decrypt pass their arguments unchanged to the native
 * code along with a caller-supplied output stream.
 */
package com.belleria.WSPlugin;

import java.io.ByteArrayOutputStream;

public class EncryptDecryptUtil {
	public static native int DecodeText(byte[] strSrcText, String strKey,
			String strClientHash, ByteArrayOutputStream arrayBuf);

	public static native int EncodeText(String strSrcText, String strKey,
			String strClientHash, ByteArrayOutputStream arrayBuf);

	/**
	 * Returns the native routine's int result as is, so callers must read its meaning from the
	 * native side.
	 */
	public static final int decrypt(byte[] strSrcText, String strKey,
			String strClientHash, ByteArrayOutputStream arrayBuf) {
		return DecodeText(strSrcText, strKey, strClientHash, arrayBuf);
	}

	public static final int encrypt(String strSrcText, String strKey,
			String strClientHash, ByteArrayOutputStream arrayBuf) {
		return EncodeText(strSrcText, strKey, strClientHash, arrayBuf);
	}

	static {
		// ½âÅÜjni´úÂë
		System.loadLibrary("wsplugin");
	}
}
