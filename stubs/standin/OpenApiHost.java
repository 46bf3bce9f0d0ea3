// Stand-in for the OpenAPI host program that loads this plug-in: serves its controllers and servlets over HTTP.
package standin;

import com.kingdee.bos.qing.util.JsonUtil;
import com.kingdee.bos.qing.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import kd.bos.context.RequestContext;
import kd.bos.kwork.dc.plugin.base.DcBaseAPIController;
import kd.bos.kwork.dc.plugin.base.StreamedDistinctValueQueryPlugin;
import kd.bos.kwork.dc.plugin.base.StreamedSqlQueryPlugin;
import kd.bos.kwork.dc.plugin.galaxy.fi.FiAPIController;
import kd.bos.kwork.dc.plugin.galaxy.profit.ProfitAPIController;
import kd.bos.kwork.dc.plugin.galaxy.sc.ScAPIController;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.spi.ICustomApiServlet;

/**
 * Each @ApiPostMapping method answers POST /{@literal <app id><mapping>}; each custom servlet answers POST at
 * its own path. Every request runs with a fresh RequestContext.
 */
public class OpenApiHost extends HttpServlet {

    private final Map<String, Object> controllers = new HashMap<>();
    private final Map<String, Method> routes = new HashMap<>();
    private final Map<String, ICustomApiServlet> servlets = new HashMap<>();

    public OpenApiHost() {
        for (Object controller : new Object[]{new DcBaseAPIController(), new FiAPIController(),
                new ProfitAPIController(), new ScAPIController()}) {
            String appId = controller.getClass().getAnnotation(ApiController.class).value();
            for (Method method : controller.getClass().getMethods()) {
                ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
                if (mapping != null) {
                    controllers.put("/" + appId + mapping.value(), controller);
                    routes.put("/" + appId + mapping.value(), method);
                }
            }
        }
        servlets.put("/qing_dw/dc/base/streamed_sql_query", new StreamedSqlQueryPlugin());
        servlets.put("/qing_dw/dc/base/streamed_distinct_value_query", new StreamedDistinctValueQueryPlugin());
    }

    /** Starts the host on 127.0.0.1 at the port (0: any free one). */
    public static Server start(int port) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new OpenApiHost()), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(Integer.getInteger("port", 8080));
        LogUtil.info("OpenAPI host stand-in listening on " + server.getURI());
        server.join();
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getRequestURI();
        if (!routes.containsKey(path) && !servlets.containsKey(path)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        if (!"POST".equals(request.getMethod())) {
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            return;
        }
        RequestContext.create();
        try {
            if (servlets.containsKey(path)) {
                servlets.get(path).doAction(request, response);
            } else {
                callRoute(path, request, response);
            }
        } finally {
            RequestContext.remove();
        }
    }

    private void callRoute(String path, HttpServletRequest request, HttpServletResponse response) throws IOException {
        Method method = routes.get(path);
        Object[] args = new Object[method.getParameterCount()];
        if (args.length == 1) {
            request.setCharacterEncoding("UTF-8");
            String body = request.getReader().lines().collect(Collectors.joining("\n"));
            try {
                args[0] = body.trim().isEmpty() ? null : JsonUtil.decodeFromString(body, method.getParameterTypes()[0]);
            } catch (IllegalArgumentException e) {
                write(response, HttpServletResponse.SC_BAD_REQUEST, "text/plain", e.getMessage());
                return;
            }
        }
        try {
            Object result = method.invoke(controllers.get(path), args);
            write(response, HttpServletResponse.SC_OK, "application/json", JsonUtil.encodeToString(result));
        } catch (IllegalAccessException | InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            LogUtil.error("route " + path + " failed", cause);
            write(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "text/plain", String.valueOf(cause));
        }
    }

    private static void write(HttpServletResponse response, int status, String type, String text) throws IOException {
        response.setStatus(status);
        response.setContentType(type + "; charset=UTF-8");
        response.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }
}
