/* Part of the backend stand-in: reads multipart/form-data bodies (fields and uploaded files). */
package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

final class Multipart {

  static void parse(byte[] body, String contentType, Map<String, String> fields,
      Map<String, byte[]> files) {
    String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
    boundary = boundary.split(";")[0].trim(); // httpmime adds "; charset=..." after the boundary
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delimiter, 0);
    while (pos >= 0) {
      int start = pos + delimiter.length;
      if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
        break;
      }
      start += 2; // CRLF after the delimiter
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(body, delimiter, headerEnd);
      if (headerEnd < 0 || next < 0) {
        break;
      }
      String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
      byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
      String name = attribute(headers, "name");
      if (headers.contains("filename=")) {
        files.put(name, content);
      } else if (name != null) {
        fields.put(name, new String(content, StandardCharsets.UTF_8));
      }
      pos = next;
    }
  }

  private static String attribute(String headers, String key) {
    int i = headers.indexOf(" " + key + "=\"");
    if (i < 0) {
      i = headers.indexOf(";" + key + "=\"");
    }
    if (i < 0) {
      return null;
    }
    int from = i + key.length() + 3;
    return headers.substring(from, headers.indexOf('"', from));
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
