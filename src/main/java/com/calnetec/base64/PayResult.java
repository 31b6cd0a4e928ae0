package com.calnetec.base64;

/**
 * Reads the string that Alipay's PayTask.pay answers, made of key={value} pairs joined by ';'
 * (resultStatus={9000};memo={...};result={...}). a() is resultStatus, c() is result.
 */
class PayResult {
    private String resultStatus;
    private String result;

    PayResult(String raw) {
        if (raw == null) {
            return;
        }
        int pos = 0;
        while (pos < raw.length()) {
            int open = raw.indexOf("={", pos);
            if (open < 0) {
                break;
            }
            String key = raw.substring(pos, open);
            int start = open + 2;
            // A value ends at the next "};". The last pair has only a closing '}', and a value
            // missing even that runs to the end of the string.
            int end = raw.indexOf("};", start);
            if (end < 0) {
                end = raw.lastIndexOf('}');
                if (end < start) {
                    end = raw.length();
                }
            }
            String value = raw.substring(start, end);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
            // Skips the "};" after the value. For the last pair this passes the end, which stops
            // the loop.
            pos = end + 2;
        }
    }

    /** The status code, e.g. "9000" paid, "8000" being confirmed, "6001" cancelled. */
    String a() {
        return resultStatus;
    }

    /** The order string and outcome that Alipay sends back. */
    String c() {
        return result;
    }
}
