/*
 * Computes the SHA-1 fingerprint of the app's signing certificate as colon-separated upper-case
 * hex. getSignatureSha1 reads the first signature from the package info, parses it as an X.509
 * certificate, digests its encoded form and formats the digest with toColonHex.
 */
package com.velvitix.gecoair.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SignatureUtils {

	/**
	 * Converts bytes to Hex String of format AA:BB:CC:DD
	 */
	public static String toColonHex(byte[] bytes) {
		// Two hex digits per byte plus separators; e.g. {0x0B, 0xB2} gives "0B:B2".
		StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i]);
			int length = hex.length();
			if (length == 1) {	// if hex is "b" make it "0b"
				hex = "0" + hex;
			}
			if (length > 2) {	// if hex is "ffffffb2" make it "b2"
				hex = hex.substring(length - 2, length);
			}
			stringBuilder.append(hex.toUpperCase());
			if (i < (bytes.length - 1)) {
				stringBuilder.append(':');
			}
		}
		return stringBuilder.toString();
	}

	/**
     * Gets the signing certificate's SHA-1 fingerprint
     */
    public static String getSignatureSha1(Context context) {
        PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		// GET_SIGNATURES fills PackageInfo.signatures, and only its first entry is used below.
		int flags = PackageManager.GET_SIGNATURES;
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, flags);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Signature[] signatures = packageInfo.signatures;
		byte[] cert = signatures[0].toByteArray();
		InputStream input = new ByteArrayInputStream(cert);
		CertificateFactory cf = null;
		try {
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		X509Certificate c = null;
		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		String hexString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			// Digests the whole encoded certificate; SHA-1 gives 20 bytes, which become 59
			// characters once colon-joined.
			byte[] publicKey = md.digest(c.getEncoded());
			hexString = SignatureUtils.toColonHex(publicKey);
		} catch (NoSuchAlgorithmException | CertificateEncodingException e) {
			e.printStackTrace();
		}
		return hexString;
	}
}
