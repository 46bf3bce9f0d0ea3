// Stand-in for the platform's remote service dispatch: calls a registered stand-in service's method by name.
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import standin.KworkDcToolsFiService;
import standin.KworkDcToolsProfitService;
import standin.KworkDcToolsScService;
import standin.QingDwExternalService;

public class DispatchServiceHelper {

    /** The registry of services, keyed by "appId/serviceName". */
    private static final Map<String, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put("qing_dw/QingDwExternalService", new QingDwExternalService());
        SERVICES.put("qing_dw/KworkDcToolsFiService", new KworkDcToolsFiService());
        SERVICES.put("qing_dw/KworkDcToolsProfitService", new KworkDcToolsProfitService());
        SERVICES.put("qing_dw/KworkDcToolsScService", new KworkDcToolsScService());
    }

    public static Object invokeBOSService(String appId, String serviceName, String methodName, Object... args) {
        String serviceKey = appId + "/" + serviceName;
        Object service = SERVICES.get(serviceKey);
        if (service == null) {
            throw new IllegalArgumentException("unknown service: " + serviceKey);
        }
        int argCount = args == null ? 0 : args.length;
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == argCount) {
                try {
                    return method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw new RuntimeException(serviceKey + "." + methodName + " failed: " + cause, cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("unknown method: " + serviceKey + "." + methodName);
    }
}
