/*
 * Wraps the business logic of an API call in a shared audit-logging routine for subclasses.
 * executeWithLogging reads a trace id from the request context, runs the supplied Callable, and
 * turns any exception into a "500" failure result. When a DataspaceNotInitializedException appears
 * within the first five links of the cause chain, the result carries a dedicated message instead.
 * Request JSON and truncated response JSON are logged only when debug logging is on, while elapsed
 * time is logged at info level on every call.
 */
package kd.bos.kwork.dc.plugin.common;

import com.kingdee.bos.qing.dw.exception.DataspaceNotInitializedException;
import com.kingdee.bos.qing.util.JsonUtil;
import com.kingdee.bos.qing.util.LogUtil;

import java.util.concurrent.Callable;

import kd.bos.context.RequestContext;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.qing.dw.plugin.AbstractDwBaseController;

/**
 * 统一日志记录基类
 *
 */
public abstract class DcLoggingBaseController extends AbstractDwBaseController {

    /** 最大响应日志长度 */
    private static final int MAX_RESPONSE_LOG_LENGTH = 2000;

    /** 审计日志前缀 */
    private static final String LOG_PREFIX = "[KWORK DC API AUDIT LOG] ";

    /**
     * 统一执行业务逻辑并记录审计日志
     *
     * @param apiPath 接口标识
     * @param request 请求对象
     * @param action 业务逻辑
     * @return 返回结果
     */
    protected <T> CustomApiResult<T> executeWithLogging(String apiPath,
            Object request,
            Callable<CustomApiResult<T>> action) {

        // Timing starts before the trace lookup and request logging, so their cost is included in
        // the logged duration.
        long startTime = System.currentTimeMillis();
        String traceId = getTraceId();
        // Assigned before every return so the finally block can log the actual result; it stays
        // null only when action throws an Error, which the catch does not handle.
        CustomApiResult<T> result = null;

        // 记录请求（仅DEBUG级别）
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(LOG_PREFIX + String.format(
                    "api=%s, traceId=%s, request=%s",
                    apiPath, traceId, safeToJson(request)));
        }

        try {
            // 执行业务逻辑
            result = action.call();
            return result;

        } catch (Exception e) {
            // 异常处理
            DataspaceNotInitializedException dsEx = findDataspaceNotInitializedException(e);
            // Only this case puts the dataspace name into a user-facing message; all other
            // failures expose e.getMessage(), which can be null.
            if (dsEx != null) {
                // 数据空间未初始化异常：返回用户友好提示
                String dsName = dsEx.getDataspaceName();
                String userMessage = "AI搭档所对应的数据云工作空间【" + dsName + "】尚未初始化，请联系系统管理员。";
                result = CustomApiResult.fail("500", userMessage);
                return result;
            }
            // 其他异常：返回通用错误信息
            result = CustomApiResult.fail("500", e.getMessage());
            return result;

        } finally {
            // 记录响应（仅DEBUG级别）
            if (LogUtil.isDebugEnabled()) {
                // The response is serialized without throwing and cut to 2000 characters before
                // logging.
                LogUtil.debug(LOG_PREFIX + String.format(
                        "api=%s, traceId=%s, response=%s",
                        apiPath, traceId, truncateResponse(safeToJson(result))));
            }

            // 记录耗时（INFO级别，始终记录）
            long cost = System.currentTimeMillis() - startTime;
            LogUtil.info(LOG_PREFIX + String.format(
                    "api=%s, traceId=%s, cost=%dms",
                    apiPath, traceId, cost));
        }
    }

    /**
     * 获取TraceId
     */
    private String getTraceId() {
        try {
            RequestContext ctx = RequestContext.get();
            // Falls back to "unknown" when there is no request context or reading it throws, so
            // logging never fails for lack of a trace id.
            return ctx != null ? ctx.getTraceId() : "unknown";
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * 安全序列化（不抛异常）
     */
    private String safeToJson(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Serialization failures become a placeholder string, so logging can never break the API
        // call.
        try {
            return JsonUtil.encodeToString(obj);
        } catch (Exception e) {
            return "<serialization-error>";
        }
    }

    /**
     * 截断响应日志
     */
    private String truncateResponse(String json) {
        if (json == null) {
            return "null";
        }
        // For example, a 2,500-character JSON keeps its first 2,000 characters followed by
        // "...(truncated)".
        if (json.length() > MAX_RESPONSE_LOG_LENGTH) {
            return json.substring(0, MAX_RESPONSE_LOG_LENGTH) + "...(truncated)";
        }
        return json;
    }

    /**
     * 在异常链中查找 DataspaceNotInitializedException
     * 遍历当前异常及其因果链，查找目标异常
     *
     * @param t 起始异常
     * @return 找到的 DataspaceNotInitializedException，未找到则返回 null
     */
    private DataspaceNotInitializedException findDataspaceNotInitializedException(Throwable t) {
        Throwable current = t;
        int depth = 0;
        final int maxDepth = 5; // 最多遍历5层异常链

        // Checks at most five throwables, t and its first four causes; a match any deeper is
        // missed and the generic error message is used. The bound also stops a cyclic cause chain
        // from looping forever.
        while (current != null && depth < maxDepth) {
            if (current instanceof DataspaceNotInitializedException) {
                return (DataspaceNotInitializedException) current;
            }
            current = current.getCause();
            depth++;
        }
        return null;
    }
}
