/*
 * Converts a message into a padded codeword string by running mode encoders in turn over one
 * shared EncoderContext. encodeHighLevel starts in mode 0 and lets each encoder consume characters
 * until it requests a switch, which the loop honors by indexing the encoders array.
 * chooseEncodingMode is the cost model behind those switches: it estimates per-mode codeword costs
 * for the rest of the message, and updateCounts and sumCounts find the cheapest modes and how many
 * tie. The remaining static helpers classify characters and build padding codewords.
 */
package codec;

import java.util.Arrays;

import common.ValueCallback;

/**
 * Message encodation
 *
 */
public final class TextEncoder {

    public static String encodeHighLevel(String msg, SymbolShape shape, ValueCallback minSizeCallback, ValueCallback maxSizeCallback) {
        ModeEncoder[] encoders = {
                new AsciiEncoder(),
                new C40Encoder(),
                new LowerCaseEncoder(),
                new X12Encoder(),
                new EdifactEncoder(),
                new Base256Encoder()
        };

        EncoderContext context = new EncoderContext(msg);
        context.setShape(shape);
        context.setCallbacks(minSizeCallback, maxSizeCallback);

        // On a match of the checked prefix and suffix, a header codeword is written first,
        // skipAtEnd(2) is applied to the tail, and pos jumps seven characters ahead before any
        // mode encoder runs.
        if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword('\u00ec');
            context.skipAtEnd(2);
            context.pos += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword('\u00ed');
            context.skipAtEnd(2);
            context.pos += 7;
        }

        // Mode numbers are indices into the encoders array above
        int encodingMode = 0;
        // Each pass lets the current encoder consume as much as it chooses; a non-negative
        // getNewEncoding means it asked for another mode, which becomes the index for the next
        // pass and is cleared so it is not applied twice.
        while (context.hasMore()) {
            encoders[encodingMode].encode(context);
            if (context.getNewEncoding() >= 0) {
                encodingMode = context.getNewEncoding();
                context.resetNewEncoding();
            }
        }

        // The count is taken before the closing step, so the 0xFE below is written only when the
        // data is still under capacity.
        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int capacity = context.getSymbolInfo().getDataCapacity();
        if (len < capacity) {
            // A final mode of 0 or 5 gets no extra codeword here; any other final mode gets 0xFE
            // before padding starts.
            if (encodingMode != 0
                    && encodingMode != 5) {
                context.writeCodeword('\u00fe');
            }
        }

        StringBuilder codewords = context.getCodewords();
        // The first pad codeword is 0x81 as is; each one after it is scrambled by randomizePad
        // with its 1-based position, so a pad landing at position 3 becomes 70.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }

        while (codewords.length() < capacity) {
            codewords.append(randomizePad('\u0081', codewords.length() + 1));
        }

        return context.getCodewords().toString();
    }

    /**
     * Counts the run of consecutive digits from startPos, stopping at the first non-digit or the
     * end; it returns 0 when startPos is at or past the end or not on a digit, and for "ab123x"
     * from 2 it returns 3.
     */
    public static int countDigits(CharSequence message, int startPos) {
        int len = message.length();
        int idx = startPos;
        int cnt = 0;
        if (idx < len) {
            char ch = message.charAt(idx);
            while (TextEncoder.isDigit(ch) && idx < len) {
                cnt++;
                idx++;
                if (idx < len) {
                    ch = message.charAt(idx);
                }
            }
        }
        return cnt;
    }

    /**
     * Rounds each of the six estimates up into perEncodingMode2, returns the smallest rounded
     * value, and marks mins[i] as 1 for exactly the modes equal to it, clearing earlier marks
     * whenever a lower value appears. For rounded costs {3,4,4,3,5,6} it returns 3 with mins
     * {1,0,0,1,0,0}. The min argument is the starting bound, so callers pass Integer.MAX_VALUE.
     */
    public static int updateCounts(float[] perEncodingMode, final int[] perEncodingMode2,
                            int min, final byte[] mins) {
        Arrays.fill(mins, (byte) 0);

        for (int i = 0; i < 6; i++) {
            perEncodingMode2[i] = (int) Math.ceil(perEncodingMode[i]);
            int current = perEncodingMode2[i];
            if (min > current) {
                min = current;
                Arrays.fill(mins, (byte) 0);
            }
            if (min == current) {
                mins[i]++;
            }
        }


        return min;
    }

    /**
     * Fed the marks from updateCounts, this gives how many modes tie at the minimum; only the
     * first six entries are read.
     */
    public static int sumCounts(byte[] counts) {
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += counts[i];
        }
        return sum;
    }

    /**
     * Always throws; the message carries the character and its code as four zero-padded hex
     * digits, so 'é' appears with 00e9.
     */
    public static void throwUnsupported(char ch) {
        String hex = Integer.toHexString(ch);
        String ch4 = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("" + ch + "" + ch4 + "");
    }

    /**
     * Estimates the codeword cost of encoding msg from startPos in each of the six modes and
     * returns the index of the mode to use; it returns curMode unchanged when nothing is left.
     */
    public static int chooseEncodingMode(CharSequence msg, int startPos, int curMode) {
        final int len = msg.length();
        if (startPos >= len) {
            return curMode;
        }

        // Indices follow the encoder order used in encodeHighLevel
        float[] perEncodingMode;
        // Starting costs: staying in mode 0 is free and switching costs one codeword, 1.25 for
        // mode 5; from any other mode every option costs one more and the current one is free.
        if (curMode == 0) {
            perEncodingMode = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            perEncodingMode = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            final int currentMode = curMode;
            perEncodingMode[currentMode] = 0;
        }

        final int charsProcessed = 4;
        int i = 0;
        while (startPos + i != len) {
            char c = msg.charAt(startPos + i);
            i++;

            if (isDigit(c)) {
                // Each digit adds half a codeword in mode 0; any other character first rounds the
                // count up, since a pending half still takes a whole codeword, then adds one, or
                // two for characters 128 to 255.
                perEncodingMode[0] += 0.5f;
            } else if (isExtendedAscii(c)) {
                perEncodingMode[0] = (float) Math.ceil(perEncodingMode[0]);
                perEncodingMode[0] += 2.0f;
            } else {
                perEncodingMode[0] = (float) Math.ceil(perEncodingMode[0]);
                perEncodingMode[0] += 1.0f;
            }

            // A character native to modes 1 to 3 costs 2/3 of a codeword; others cost 4/3 or 8/3
            // in modes 1 and 2 and 10/3 or 13/3 in mode 3, while mode 4 charges 3/4 inside its
            // basic range.
            if (isUpperAlnumSpace(c)) {
                perEncodingMode[1] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                perEncodingMode[1] += 8.0f / 3.0f;
            } else {
                perEncodingMode[1] += 4.0f / 3.0f;
            }

            if (isLowerAlnumSpace(c)) {
                perEncodingMode[2] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                perEncodingMode[2] += 8.0f / 3.0f;
            } else {
                perEncodingMode[2] += 4.0f / 3.0f;
            }

            if (isX12(c)) {
                perEncodingMode[3] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                perEncodingMode[3] += 13.0f / 3.0f;
            } else {
                perEncodingMode[3] += 10.0f / 3.0f;
            }

            if (isBasicRange(c)) {
                perEncodingMode[4] += 3.0f / 4.0f;
            } else if (isExtendedAscii(c)) {
                perEncodingMode[4] += 17.0f / 4.0f;
            } else {
                perEncodingMode[4] += 13.0f / 4.0f;
            }

            if (isExcluded(c)) {
                perEncodingMode[5] += 4;
            } else {
                perEncodingMode[5] += 1;
            }

            // From the fourth character on, each step checks whether one mode already wins clearly
            // and returns early. From mode 0 with "AB12", mode 0 costs 1+1+0.5+0.5=3 while modes 1
            // and 3 reach 1+4*(2/3) and mode 4 reaches 4, all rounding to 4, so 0 is returned.
            if (i >= charsProcessed) {
                int[] perEncodingMode2 = new int[6];
                byte[] mins = new byte[6];
                updateCounts(perEncodingMode, perEncodingMode2, Integer.MAX_VALUE, mins);
                int minCount = TextEncoder.sumCounts(mins);

                if (perEncodingMode2[0] < perEncodingMode2[5] &&
                        perEncodingMode2[0] < perEncodingMode2[1] &&
                        perEncodingMode2[0] < perEncodingMode2[2] &&
                        perEncodingMode2[0] < perEncodingMode2[3] &&
                        perEncodingMode2[0] < perEncodingMode2[4]) {
                    return 0;
                }
                // Mode 5 is chosen when it beats mode 0 outright, or when none of modes 1 to 4
                // ties for the minimum.
                if (perEncodingMode2[5] < perEncodingMode2[0]
                        || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                    return 5;
                }
                if (minCount == 1 && mins[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && mins[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && mins[3] > 0) {
                    return 3;
                }

                // Mode 1 needs a margin of a whole codeword over modes 0, 2, 4 and 5; a tie with
                // mode 3 is settled by scanning ahead for a mode 3 special character before the
                // run of mode 3 characters ends.
                if (perEncodingMode2[1] + 1 < perEncodingMode2[0]
                        && perEncodingMode2[1] + 1 < perEncodingMode2[5]
                        && perEncodingMode2[1] + 1 < perEncodingMode2[4]
                        && perEncodingMode2[1] + 1 < perEncodingMode2[2]) {
                    if (perEncodingMode2[1] < perEncodingMode2[3]) {
                        return 1;
                    }
                    if (perEncodingMode2[1] == perEncodingMode2[3]) {
                        for (int next = startPos + i + 1; next < len; next++) {
                            char nextChar = msg.charAt(next);
                            if (isX12Special(nextChar)) {
                                return 3;
                            }
                            if (!isX12(nextChar)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        }

        // Reached at the end of the message with no early decision: mode 0 wins any tie it is part
        // of, then a sole cheapest mode among 5, 4, 2 and 3, and mode 1 in every other case.
        int[] perEncodingMode2 = new int[6];
        byte[] mins = new byte[6];
        int min = updateCounts(perEncodingMode, perEncodingMode2, Integer.MAX_VALUE, mins);
        int minCount = TextEncoder.sumCounts(mins);

        if (perEncodingMode2[0] == min) {
            return 0;
        }
        if (minCount == 1 && mins[5] > 0) {
            return 5;
        }
        if (minCount == 1 && mins[4] > 0) {
            return 4;
        }
        if (minCount == 1 && mins[2] > 0) {
            return 2;
        }
        if (minCount == 1 && mins[3] > 0) {
            return 3;
        }
        return 1;
    }

    /**
     * Adds a position-dependent offset and wraps values above 254; for 0x81 (129) at position 1
     * the offset is 1+149=150, giving 279, which wraps to 25.
     */
    public static char randomizePad(char ch, int codewordPosition) {
        int pad = 1 + ((149 * codewordPosition) % 253);
        int result = ch + pad;
        if (result <= 254) {
            return (char) result;
        } else {
            return (char) (result - 254);
        }

    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isUpperAlnumSpace(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isBasicRange(char ch) {
        // Space through '^', the range charged 3/4 of a codeword in mode 4.
        return ch >= 32 && ch <= 94;
    }

    public static boolean isLowerAlnumSpace(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
    }

    public static boolean isExcluded(char ch) {
        return false;
    }

    public static boolean isX12(char ch) {
        return isX12Special(ch) || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isX12Special(char ch) {
        // Carriage return, '*' and '>' are the characters mode 3 accepts beyond space, digits and
        // capitals, which is why they decide ties in its favor.
        return ch == 13 || ch == '*' || ch == '>';
    }
}
