/*
 * Decodes and encodes base-64 using table lookups. decode runs a state machine: states 0 to 3
 * count symbols in the current four-symbol group, and states 4 and 5 follow a first and second -2
 * entry. A fast path decodes whole groups of four while in state 0. Table entries of -1 are
 * ignored anywhere, -2 is accepted only in ending positions, and other negative entries raise
 * IllegalArgumentException. encode writes four symbols per three bytes and pads the final group
 * with '='.
 */
package crypto;

import java.nio.charset.Charset;

public abstract class Base642 {
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static byte[] decode(String base64Data) {
        byte[] result = base64Data.getBytes(utf8Charset);
        int len = result.length;
        // Upper bound on the output size; e.g. 8 input bytes allow 6. Ignored and ending entries
        // make the real count smaller, which is trimmed at the end.
        int oLen = len * 3 / 4;
        byte[] output = new byte[oLen];
        int[] db = Base64Alphabet.DECODE_TABLE;

        int index = 0;
        int state = 0;
        int value = 0;
        int op = 0;

        while (index < len) {
            if (state == 0) {
                // Fast path: decode four valid characters at a time.
                while (index + 4 <= len) {
                    // Any negative table entry makes the combined value negative and drops to the
                    // one-symbol path below, which returns here at the next group start.
                    value = db[result[index] & 0xFF] << 18 | db[result[index + 1] & 0xFF] << 12
                            | db[result[index + 2] & 0xFF] << 6 | db[result[index + 3] & 0xFF];
                    if (value < 0) {
                        break;
                    }
                    output[op + 2] = (byte) (value);
                    output[op + 1] = (byte) (value >> 8);
                    output[op] = (byte) (value >> 16);
                    op += 3;
                    index += 4;
                }
                if (index >= len) {
                    break;
                }
            }

            int d = db[result[index++] & 0xFF];
            switch (state) {
                case 0:
                    if (d >= 0) {
                        state++;
                        value = d;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 1:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        state++;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 2:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        state++;
                    } else if (d == -2) {
                        output[op++] = (byte) (value >> 4);
                        state = 4;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 3:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        output[op + 2] = (byte) (value);
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        state = 0;
                    } else if (d == -2) {
                        output[op + 1] = (byte) (value >> 2);
                        output[op] = (byte) (value >> 10);
                        op += 2;
                        state = 5;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 4:
                    if (d == -2) {
                        state++;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 5:
                    if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
            }
        }

        // Unterminated endings: one leftover symbol or a single -2 is an error, two symbols give
        // one byte and three give two.
        switch (state) {
            case 1:
            case 4:
                throw new IllegalArgumentException("bad base-64");
            case 2:
                output[op++] = (byte) (value >> 4);
                break;
            case 3:
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
                break;
        }

        // E.g. 6 symbols with no -2 entries fill all 4 slots, while 8 symbols ending in two -2
        // entries give 4 of 6 bytes and are copied to a shorter array.
        if (op == oLen) {
            return output;
        }
        byte[] output2 = new byte[op];
        System.arraycopy(output, 0, output2, 0, op);
        return output2;
    }

    public static byte[] encode(byte[] data) {
        int len = data.length;
        byte alph[];
        alph = Base64Alphabet.ENCODE_TABLE;

        int C = len / 3 * 4;
        // Three bytes map to four symbols and any remainder adds one padded group of four; e.g. 4
        // bytes give 4 + 4 = 8.
        byte[] out = new byte[len % 3 > 0 ? C + 4 : C];
        int outpos = 0;
        int a = -1;
        int i = 0;
        int d;
        int e;
        while (i + 3 <= len) {
            d = (data[i] & 0xFF) << 16 | (data[i + 1] & 0xFF) << 8 | data[i + 2] & 0xFF;

            out[outpos] = alph[d >> 18 & 63];
            out[outpos + 1] = alph[d >> 12 & 63];
            out[outpos + 2] = alph[d >> 6 & 63];
            out[outpos + 3] = alph[d & 63];
            outpos += 4;
            if (--a == 0) {
                out[outpos++] = '\n';
                a = 19;
            }
            i += 3;
        }
        // One leftover byte: its 8 bits are shifted left by 4 to fill two 6-bit symbols, followed
        // by two '='; e.g. 0xFF gives indexes 63 and 48.
        if (i == len - 1) {
            e = (data[i] & 0xFF) << 4;
            out[outpos++] = alph[e >> 6 & 63];
            out[outpos++] = alph[e & 63];
            out[outpos++] = '=';
            out[outpos] = '=';
        } else if (i == len - 2) {
            e = ((data[i] & 0xFF) << 10) | (data[i + 1] & 0xFF) << 2;

            d = e >> 12 & 63;
            out[outpos++] = alph[d];
            d = e >> 6 & 63;
            out[outpos++] = alph[d];
            d = e & 63;
            out[outpos++] = alph[d];
            out[outpos] = '=';
        }

        return out;
    }
}
