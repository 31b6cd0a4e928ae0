package com.calnetec.model;

/**
 * XXTEA encryption arithmetic library.
 * 
 * Algorithm: Corrected Block TEA (XXTEA)
 */
public final class XXTEA {
	private static final int delta = 0x9e3779b9;

	/**
	 * Encrypt data with key.
	 */
	public static final byte[] encrypt(final byte[] data, final byte[] key) {
		// Empty input is returned as the same array, not a copy.
		if (data.length == 0) {
			return data;
		}
		// The data gets its byte length appended as a trailing int so decrypt can drop the
		// padding; the key gets none.
		return toByteArray(encrypt(toIntArray(data, true),
				toIntArray(key, false)), false);
	}

	/**
	 * Decrypt data with key.
	 */
	public static final byte[] decrypt(final byte[] data, final byte[] key) {
		if (data.length == 0) {
			return data;
		}
		// The trailing length word is checked here; if it is negative or exceeds the buffer, null is
		// returned instead of bytes.
		return toByteArray(
				decrypt(toIntArray(data, false), toIntArray(key, false)), true);
	}

	private static final int[] encrypt(int[] v, int[] k) {
		final int n = v.length - 1;

		// A block of one int is returned unchanged; encrypted data always has at least two, one
		// data word plus the length.
		if (n < 1) {
			return v;
		}
		// Keys shorter than four ints are zero-padded; extra ints beyond four are never read,
		// since the index p & 3 ^ e stays within 0 to 3.
		if (k.length < 4) {
			final int[] key = new int[4];

			System.arraycopy(k, 0, key, 0, k.length);
			k = key;
		}
		int z = v[n], y = v[0], sum = 0, e;
		// Rounds fall as the block grows: 2 ints give 6 + 26 = 32 rounds, 14 ints give 6 + 3 = 9.
		int q = 6 + 52 / (n + 1);
		int p;
		while (q-- > 0) {
			sum += delta;
			e = (sum >>> 2) & 3;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				z = v[p] += mix(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n] += mix(sum, y, z, p, e, k);
		}
		return v;
	}

	private static final int mix(final int sum, final int y, final int z,
			final int p, final int e, final int[] k) {
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4))
				^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}

	private static final int[] decrypt(int[] v, int[] k) {
		final int n = v.length - 1;

		if (n < 1) {
			return v;
		}
		if (k.length < 4) {
			final int[] key = new int[4];

			System.arraycopy(k, 0, key, 0, k.length);
			k = key;
		}
		int z = v[n], y = v[0], e;
		int q = 6 + 52 / (n + 1);
		int p;
		// This starts from the sum encrypt finishes with and subtracts delta per round until it
		// wraps back to zero.
		int sum = q * delta;

		while (sum != 0) {
			e = (sum >>> 2) & 3;
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= mix(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mix(sum, y, z, p, e, k);
			sum -= delta;
		}
		return v;
	}

	private static final byte[] toByteArray(final int[] v, final boolean includeLength) {
		// Four bytes per int, written low byte first; with includeLength set, the output is cut to
		// the stored length.
		int i, j, len = v.length << 2;
		if (includeLength) {
			i = v[v.length - 1];
			if (i < 0 || i > len) {
				return null;
			} else {
				len = i;
			}
		}
		final byte[] data = new byte[len];

		for (i = 0, j = 0; i < len; i++, j = i >>> 2) {
			data[i] = (byte) ((v[j] >>> ((i & 3) << 3)) & 0xFF);
		}
		return data;
	}

	private static final int[] toIntArray(final byte[] v, final boolean includeLength) {
		// Rounds up to whole ints, so 9 bytes become 3 ints, plus one more for the length when
		// includeLength is set.
		int i = (v.length & 3) == 0 ? v.length >>> 2 : (v.length >>> 2) + 1;
		int[] c;

		if (includeLength) {
			c = new int[i + 1];
			c[i] = v.length;
		} else {
			c = new int[i];
		}
		for (i = 0; i < v.length; i++) {
			c[i >>> 2] |= (v[i] & 0xFF) << ((i & 3) << 3);
		}
		return c;
	}

	private XXTEA() {
	}
}
