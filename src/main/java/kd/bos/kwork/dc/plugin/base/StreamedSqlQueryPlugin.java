/*
 * Runs a SQL query against a data-warehouse dataspace named in a JSON request body, and streams
 * the result back on the HTTP response. doAction wraps the response stream in a UTF-8 writer and
 * hands it to doStreamQuery. doStreamQuery parses and checks the parameters, then querySql builds
 * a DwSql and DwQueryProps and opens a DwTableResultSet in direct mode. The table metadata is
 * written first with the flushing helper, then each row is written as a JSON array through
 * StreamResponseUtil, and flushIfNeeded decides on flushes from the running row count and
 * character total. Failures are written to the same writer as an encoded ApiResult, and finally
 * blocks close the writer and the result set.
 */
package kd.bos.kwork.dc.plugin.base;

import com.kingdee.bos.qing.common.authorization.model.TokenAuthModel;
import com.kingdee.bos.qing.dw.exception.DwSqlException;
import com.kingdee.bos.qing.dw.model.DataspaceRouteKey;
import com.kingdee.bos.qing.dw.model.DwQueryProps;
import com.kingdee.bos.qing.dw.model.DwSql;
import com.kingdee.bos.qing.dw.model.DwTableMeta;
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
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kd.bos.entity.api.ApiResult;
import kd.bos.openapi.common.spi.ICustomApiServlet;
import kd.bos.qing.dw.plugin.AbstractDwBaseController;
import kd.bos.qing.dw.plugin.model.request.QueryDwSqlParam;
import kd.bos.qing.dw.plugin.util.StreamResponseUtil;

/**
 * 流式SQL执行插件
 *
 */
public class StreamedSqlQueryPlugin extends AbstractDwBaseController implements ICustomApiServlet {

    // 批次大小配置
    private static final int DEFAULT_BATCH_SIZE = 500;
    /**
     * Upper bound for a fetch size given by the caller. getBatchSize clamps larger values down to
     * it and uses DEFAULT_BATCH_SIZE when no positive value is given.
     */
    private static final int MAX_BATCH_SIZE = 2000;

    @Override
    public String getInputParameter() {
        return null;
    }

    @Override
    public String getOutputParameter() {
        return null;
    }

    @Override
    public void doAction(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        // Declared outside the try so the catch can flush it and the finally can close it; it
        // stays null if the failure happens before the writer is created.
        BufferedWriter writer = null;
        try {
            // 设置SSE响应头
            StreamResponseUtil.setupSSEResponse(httpServletResponse);

            // 创建输出流
            OutputStream outputStream = httpServletResponse.getOutputStream();
            // The 1 MB buffer lets many rows build up between flushes, so when output reaches the
            // client depends mainly on the flush calls in querySql rather than on each write.
            writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                    1024 * 1024); // 1MB buffer for streaming

            // 执行流式查询
            doStreamQuery(httpServletRequest, writer);

            // 确保所有数据都被写出
            writer.flush();

        } catch (Exception e) {
            // querySql catches its own query errors, so this catch sees only failures from
            // response setup, request reading, parameter decoding or the final flush. Pending
            // output is flushed before the error is appended.
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ex) {
                    LogUtil.error("关闭输出流失败: " + ex.getMessage(), ex);
                }
            }
            LogUtil.error("流式SQL查询失败: " + e.getMessage(), e);
            // 尝试发送错误信息
            ApiResult apiResult = ApiResult.fail("stream sql query failed." + e.getMessage(),
                    String.valueOf(ApiResponse.ApiCode.FAIL.getCode()));
            // Uses the FAIL code, while query errors inside querySql are reported through
            // sendErrorResult with the ERROR code.
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(apiResult));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    LogUtil.error("关闭输出流失败: " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * 执行流式SQL查询的主要逻辑
     *
     * @param request HTTP请求
     * @param writer 输出流writer
     */
    private void doStreamQuery(HttpServletRequest request, BufferedWriter writer) throws IOException {
        // 解析请求参数
        String requestBody = readRequestBody(request);
        // A blank body gives an empty parameter object rather than null, so it reaches the check
        // below and gets the "cannot be empty" reply; any exception from decoding reaches
        // doAction's catch.
        QueryDwSqlParam params = parseRequestBody(requestBody);

        if (!checkParams(params)) {
            ApiResult apiResult = ApiResult.fail("request param cannot be empty.",
                    String.valueOf(ApiResponse.ApiCode.FAIL.getCode()));
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(apiResult));
            return;
        }

        // 执行流式SQL查询
        querySql(params, writer);
    }

    /**
     * 执行SQL查询并以流式方式返回结果
     */
    public void querySql(QueryDwSqlParam params, BufferedWriter writer) {
        DwTableResultSet resultSet = null;
        try {
            // 构建查询参数
            DwSql dwSql = buildDwSql(params);

            // 构建查询属性
            DwQueryProps queryProps = buildDwQueryProps(params);

            // 创建资源
            resultSet = DwDB.directMode(queryProps).querySql(dwSql);

            // 获取结果元数据
            DwTableMeta tableMeta = resultSet.getResultMeta();

            // 发送元数据
            StreamResponseUtil.sendSSEDataWithFlush(writer, JsonUtil.encodeToString(tableMeta));
            // Running totals passed to flushIfNeeded after every row; approximateSize adds the
            // JSON string length in chars, not in encoded UTF-8 bytes.
            int recordCount = 0;
            int approximateSize = 0;

            // 流式读取数据
            while (resultSet.next()) {
                // 构建数据行
                List<Object> rowData = buildRowData(resultSet, tableMeta);

                // 发送数据行
                String jsonData = JsonUtil.encodeToString(rowData);
                // Rows use the non-flushing variant so the buffer can batch them, unlike the
                // metadata above, which used the flushing one so column definitions go out before
                // any data.
                StreamResponseUtil.sendSSEDataWithoutFlush(writer, jsonData);

                // 更新计数器
                approximateSize += jsonData.length();
                recordCount++;

                // 根据策略决定是否刷新
                StreamResponseUtil.flushIfNeeded(writer, recordCount, approximateSize);
            }

            LogUtil.info("SQL流式查询完成, 共推送 " + recordCount + " 条记录");

        } catch (Exception e) {
            LogUtil.error("SQL流式查询失败", e);
            // The error is written after any rows already sent, so a reader can see partial data
            // followed by an error entry.
            sendErrorResult(writer, "SQL查询失败: " + e.getMessage());
        } finally {
            // 确保资源被释放
            if (resultSet != null) {
                try {
                    // Runs whether the loop ended normally or by an exception, so the result set
                    // is released on both paths.
                    resultSet.close();
                } catch (Exception e) {
                    LogUtil.error("关闭结果集失败", e);
                }
            }
        }
    }

    /**
     * 构建DwSql对象
     */
    private DwSql buildDwSql(QueryDwSqlParam params) {
        DwSql dwSql = new DwSql();

        // 设置数据空间路由
        DataspaceRouteKey routeKey = DataspaceRouteKey.routeByDataspaceName(
                params.getDataspaceName(), Boolean.valueOf(params.getPreset()));
        dwSql.setDataspaceRouteKey(routeKey);

        // 设置SQL语句
        dwSql.setSql(params.getSql());

        // A missing or unrecognised type falls back to STANDARD, so a bad sqlType never fails the
        // request.
        dwSql.setSqlType(parseSqlType(params.getSqlType()));

        // 设置参数（如果有的话）
        dwSql.setParams(params.getParams());

        return dwSql;
    }

    /**
     * 构建DwQueryProps对象
     */
    private DwQueryProps buildDwQueryProps(QueryDwSqlParam params) throws Exception {
        DwQueryProps queryProps = new DwQueryProps();

        queryProps.setAuthModel(new TokenAuthModel());

        // 设置批次大小
        queryProps.setFetchSize(getBatchSize(params.getFetchSize()));

        queryProps.setLanguage(params.getLanguage());

        // 其他属性
        queryProps.setConnectionTimeoutInSec(30);
        // Connection timeout of 30 s and socket timeout of 300 s are fixed here and cannot be set
        // from the request.
        queryProps.setSocketTimeoutInSec(300);

        return queryProps;
    }

    /**
     * 解析SQL类型
     */
    private SqlType parseSqlType(String sqlType) {
        if (StringUtils.isEmpty(sqlType)) {
            return SqlType.STANDARD;
        }
        try {
            // Upper-casing makes the match case-insensitive, so "standard" resolves to
            // SqlType.STANDARD; valueOf throws for unknown names, and the catch turns that into
            // STANDARD as well.
            return SqlType.valueOf(sqlType.toUpperCase());
        } catch (Exception e) {
            return SqlType.STANDARD;
        }
    }

    /**
     * 构建数据行
     */
    private List<Object> buildRowData(DwTableResultSet resultSet, DwTableMeta tableMeta) throws DwSqlException {
        int colSize = tableMeta.getColSize();
        List<Object> rowData = new ArrayList<>(colSize);

        // Columns are read by 1-based index from 1 to colSize, so the list order matches the
        // column order in the metadata already sent.
        for (int i = 1; i <= colSize; i++) {
            rowData.add(resultSet.getColumnData(i));
        }

        return rowData;
    }

    /**
     * 获取批次大小
     */
    private int getBatchSize(Integer fetchSize) {
        // Null or non-positive values fall back to 500 and larger ones are capped: null gives 500,
        // -5 gives 500, 800 gives 800, 5000 gives 2000.
        if (fetchSize != null && fetchSize > 0) {
            return Math.min(fetchSize, MAX_BATCH_SIZE);
        }
        return DEFAULT_BATCH_SIZE;
    }

    /**
     * 发送错误结果
     */
    private void sendErrorResult(BufferedWriter writer, String errorMessage) {
        // Catching here keeps a failed write from propagating out of querySql to doAction, which
        // would then try to send a second error on the same writer.
        try {
            ApiResult apiResult = ApiResult.fail(errorMessage, String.valueOf(ApiResponse.ApiCode.ERROR.getCode()));
            StreamResponseUtil.sendError(writer, JsonUtil.encodeToString(apiResult));
        } catch (Exception e) {
            LogUtil.error("发送错误结果失败", e);
        }
    }

    private QueryDwSqlParam parseRequestBody(String requestBody) {
        // Null or whitespace-only bodies become an empty object, so checkParams rejects them
        // instead of the decoder handling blank input.
        if (requestBody == null || requestBody.trim().isEmpty()) {
            return new QueryDwSqlParam();
        }
        return JsonUtil.decodeFromString(requestBody, QueryDwSqlParam.class);
    }

    private boolean checkParams(QueryDwSqlParam params) {
        if (params == null) {
            return false;
        }

        // Only the dataspace name and the SQL text are required; sqlType and fetch size get
        // defaults later when missing.
        if (StringUtils.isBlank(params.getDataspaceName())) {
            return false;
        }
        if (StringUtils.isBlank(params.getSql())) {
            return false;
        }

        return true;
    }
}
