/*
 * Streams the distinct values of one field of a data-warehouse table to the HTTP client as
 * server-sent events. doAction prepares the SSE response and a buffered UTF-8 writer over the
 * servlet output stream. doStreamQuery reads and validates the JSON body. queryDistinct routes to
 * the dataspace, opens a distinct-value result set and sends each value as its own event. Errors
 * go to the same writer as an encoded ApiResult, and doAction's finally block closes the writer on
 * every path.
 */
package kd.bos.kwork.dc.plugin.base;

import com.kingdee.bos.qing.common.authorization.model.TokenAuthModel;
import com.kingdee.bos.qing.dw.model.DataspaceRouteKey;
import com.kingdee.bos.qing.dw.model.DwQueryProps;
import com.kingdee.bos.qing.dw.model.SqlType;
import com.kingdee.bos.qing.dw.sqlquery.DwDB;
import com.kingdee.bos.qing.dw.sqlquery.DwTableResultSet;
import com.kingdee.bos.qing.openapi.dw.ApiResponse;
import com.kingdee.bos.qing.util.JsonUtil;
import com.kingdee.bos.qing.util.LogUtil;
import com.kingdee.bos.qing.util.StringUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kd.bos.entity.api.ApiResult;
import kd.bos.openapi.common.spi.ICustomApiServlet;
import kd.bos.qing.dw.plugin.AbstractDwBaseController;
import kd.bos.qing.dw.plugin.model.request.QueryDistinctValueParam;
import kd.bos.qing.dw.plugin.util.StreamResponseUtil;

/**
 * 流式查询字段去重值插件
 */
public class StreamedDistinctValueQueryPlugin extends AbstractDwBaseController implements ICustomApiServlet {

    public StreamedDistinctValueQueryPlugin() {
    }

    @Override
    public String getInputParameter() {
        // Both parameter descriptors are null; the body is read and parsed directly in
        // doStreamQuery instead.
        return null;
    }

    @Override
    public String getOutputParameter() {
        return null;
    }

    @Override
    public void doAction(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        BufferedWriter writer = null;
        try {
            StreamResponseUtil.setupSSEResponse(httpServletResponse);
            OutputStream outputStream = httpServletResponse.getOutputStream();
            // The buffer holds 1024 * 1024 chars, so many events can collect before bytes reach
            // the client; flushing is left to flushIfNeeded and the explicit flushes in this
            // method.
            writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), 1024 * 1024);
            doStreamQuery(httpServletRequest, writer);
            // Pushes any still-buffered events out before the writer is closed in finally.
            writer.flush();
        } catch (Exception e) {
            if (writer != null) {
                try {
                    // Whatever was already buffered is flushed first, so those events reach the
                    // client ahead of the error event.
                    writer.flush();
                } catch (IOException ioException) {
                    LogUtil.error("关闭输出流失败: " + ioException.getMessage(), ioException);
                }
            }
            LogUtil.error("流式SQL查询失败: " + e.getMessage(), e);
            // Errors escaping doStreamQuery carry the FAIL code, while queryDistinct reports its
            // own errors with ERROR through sendErrorResult.
            ApiResult result = ApiResult.fail("stream sql query failed." + e.getMessage(), String.valueOf(ApiResponse.ApiCode.FAIL.getCode()));
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(result));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {
                    LogUtil.error("关闭输出流失败: " + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * 执行流式查询逻辑
     */
    private void doStreamQuery(HttpServletRequest httpServletRequest, BufferedWriter writer) throws IOException {
        // 读取请求体
        String requestBody = readRequestBody(httpServletRequest);
        QueryDistinctValueParam params = parseRequestBody(requestBody);
        // A null param or a blank dataspace, table or field name sends one FAIL error event and
        // returns without touching the database.
        if (! checkParams(params)) {
            ApiResult result = ApiResult.fail("request param cannot be empty.", String.valueOf(ApiResponse.ApiCode.FAIL.getCode()));
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(result));
            return;
        }
        queryDistinct(params, writer);
    }


    private void queryDistinct(QueryDistinctValueParam params, BufferedWriter writer) {
        DwTableResultSet results = null;
        try {
            // 构建查询属性
            DwQueryProps queryProps = buildDwQueryProps();
            // 根据数据空间名称及预设标志路由
            DataspaceRouteKey routeKey = DataspaceRouteKey.routeByDataspaceName(params.getDataspaceName(), Boolean.valueOf(params.getPreset()));
            // 执行流式查询
            results = DwDB.directMode(queryProps).queryDistinctValue(routeKey,params.getTableName(), params.getFieldName());
            int recordCount = 0;
            int batchSize = 0; // 可根据需要调整批次大小
            while (results.next()) {
                // Each row carries the distinct value in column 1; String.valueOf turns a database
                // null into the text "null".
                Object value =  results.getColumnData(1);
                StreamResponseUtil.sendSSEDataWithoutFlush(writer, String.valueOf(value));
                recordCount++;
                // The running count and batchSize are handed to the helper, which decides whether
                // to flush now; the count also feeds the completion log.
                StreamResponseUtil.flushIfNeeded(writer, recordCount, batchSize);
            }
            LogUtil.info("collect distinct value 查询完成, 共推送 " + recordCount + " 条记录");
        } catch (Exception e) {
            LogUtil.error("collect distinct value流式查询失败", e);
            // A failure partway through appends an error event after values already sent, so a
            // client can receive partial data followed by an error.
            this.sendErrorResult(writer, "collect distinct value查询失败: " + e.getMessage());
        } finally {
            // 关闭结果集
            if (results != null) {
                try {
                    // Closing in finally releases the result set on both success and failure; an
                    // error while closing is only logged.
                    results.close();
                } catch (Exception e) {
                    LogUtil.error("关闭结果集失败", e);
                }
            }
        }
    }


    /**
     * 构建DwQueryProps对象
     */
    private DwQueryProps buildDwQueryProps() throws Exception {
        // Each query gets a new props object with a new TokenAuthModel, a 30-second connection
        // timeout and a 300-second socket timeout.
        DwQueryProps queryProps = new DwQueryProps();

        // 设置认证信息
        queryProps.setAuthModel(new TokenAuthModel());

        // 设置超时时间
        queryProps.setConnectionTimeoutInSec(30);
        queryProps.setSocketTimeoutInSec(300);
        return queryProps;
    }

    /**
     * 解析SQL类型
     */
    private SqlType parseSqlType(String querySqlType) {
        if (StringUtils.isEmpty(querySqlType)) {
            return SqlType.STANDARD;
        }

        try {
            return SqlType.valueOf(querySqlType.toUpperCase());
        } catch (Exception e) {
            return SqlType.STANDARD;
        }
    }

    /**
     * 发送错误结果
     */
    private void sendErrorResult(BufferedWriter writer, String errorMessage) {
        // An encoding or write failure while reporting an error is logged and swallowed, so the
        // caller still reaches doAction's cleanup.
        try {
            ApiResult result = ApiResult.fail(errorMessage, String.valueOf(ApiResponse.ApiCode.ERROR.getCode()));
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(result));
        } catch (Exception e) {
            LogUtil.error("发送错误结果失败", e);
        }
    }

    private QueryDistinctValueParam parseRequestBody(String requestBody) {
        QueryDistinctValueParam param = null;
        // A null or whitespace-only body gives an empty param instead of a parse error, and
        // checkParams then rejects that param.
        if (null != requestBody && ! requestBody.trim().isEmpty()) {
            param = JsonUtil.decodeFromString(requestBody, QueryDistinctValueParam.class);
        }else {
            param = new QueryDistinctValueParam();
        }
        return param;
    }

    private boolean checkParams(QueryDistinctValueParam params) {
        if (null == params) {
            return false;
        }
        if (StringUtils.isBlank(params.getDataspaceName())) {
            return false;
        }
        if (StringUtils.isBlank(params.getTableName())) {
            return false;
        }
        if (StringUtils.isBlank(params.getFieldName())) {
            return false;
        }
        return true;
    }
}
