// Stand-in for the DW module's server-sent events helper: SSE headers, data and error events, batched flushing.
package kd.bos.qing.dw.plugin.util;

import com.kingdee.bos.qing.util.LogUtil;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

public class StreamResponseUtil {

    /** Flush after this many records ... */
    private static final int FLUSH_RECORD_COUNT = 100;
    /** ... or once this many characters have been written. */
    private static final int FLUSH_APPROXIMATE_SIZE = 64 * 1024;

    public static void setupSSEResponse(HttpServletResponse response) {
        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType("text/event-stream");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Cache-Control", "no-cache");
    }

    public static void sendSSEDataWithFlush(Writer writer, String data) throws IOException {
        sendSSEDataWithoutFlush(writer, data);
        writer.flush();
    }

    /** A value with line breaks goes out as one data line per line, which the client joins with "\n". */
    public static void sendSSEDataWithoutFlush(Writer writer, String data) throws IOException {
        writer.write("data: " + String.join("\ndata: ", data.split("\r\n|\r|\n", -1)) + "\n\n");
    }

    public static void flushIfNeeded(Writer writer, int recordCount, int approximateSize) throws IOException {
        if (recordCount % FLUSH_RECORD_COUNT == 0 || approximateSize >= FLUSH_APPROXIMATE_SIZE) {
            writer.flush();
        }
    }

    /** Writes an error event and flushes; never throws. */
    public static void sendError(Writer writer, String json) {
        if (writer == null) {
            LogUtil.error("cannot send error event, no writer: " + json);
            return;
        }
        try {
            writer.write("event: error\ndata: " + json + "\n\n");
            writer.flush();
        } catch (IOException e) {
            LogUtil.error("send error event failed: " + e.getMessage(), e);
        }
    }
}
