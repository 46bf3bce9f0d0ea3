// Stand-in base of the remote galaxy services' response types: the method that answered and the request it got.
package standin;

public class GalaxyResponse {

    private String method;
    private Object request;

    public static <T extends GalaxyResponse> T reply(T response, String method, Object request) {
        GalaxyResponse reply = response;
        reply.method = method;
        reply.request = request;
        return response;
    }

    public String getMethod() {
        return method;
    }

    public Object getRequest() {
        return request;
    }
}
