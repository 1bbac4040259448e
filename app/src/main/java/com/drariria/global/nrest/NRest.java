/*
 * Turns an annotated Java interface into a dynamic proxy whose method calls each become an
 * Executor for one HTTP request. Each call reads the method's GET, POST, PUT or DELETE annotation
 * for the verb and path template. It then walks the arguments, and each parameter's first
 * annotation fills a path placeholder, appends a query pair, sets a header, adds a form field or
 * becomes a JSON body. The method's generic return type supplies the response class used for
 * conversion. The instance also holds settings that each Executor reads when it sends: base URL,
 * default headers, body converter, connection interceptor and the debug-log switch.
 */
package com.drariria.global.nrest;

import android.text.TextUtils;

import com.drariria.global.nrest.annotation.Body;
import com.drariria.global.nrest.annotation.DELETE;
import com.drariria.global.nrest.annotation.Field;
import com.drariria.global.nrest.annotation.GET;
import com.drariria.global.nrest.annotation.Header;
import com.drariria.global.nrest.annotation.POST;
import com.drariria.global.nrest.annotation.PUT;
import com.drariria.global.nrest.annotation.Path;
import com.drariria.global.nrest.annotation.Query;
import com.drariria.global.util.Logger;
import com.drariria.global.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NRest {

    private static String TAG = "DraririaGlobalSdk.NRest";

    /**
     * When false, logd drops every message and Executor skips its request and response dumps; loge
     * always logs.
     */
    private boolean showDebugLog = false;
    private String baseUrl;
    private ResponseBodyConverter bodyConverter;
    private ConnectionInterceptor connectionInterceptor;

    /**
     * Returned live by getDefaultHeader and applied to every request before that request's own
     * headers.
     */
    private Map<String, String> defaultHeader = new HashMap<>();

    public NRest() {

    }

    /**
     * A later header parameter with the same name replaces an earlier one in the request's map.
     */
    private void addHeaderParameter(RequestInfo requestInfo, String name, String value) {
        requestInfo.getHeader().put(name, value);
    }

    /**
     * Adds '?' or '&' as needed and URL-encodes the name and value. For example, "/a" with x=1 gives "/a?x=1", and
     * adding y=2 then gives "/a?x=1&y=2".
     */
    private String appendQueryParameter(String urlStr, String name, String value) {
        StringBuilder sb = new StringBuilder(urlStr);

        if (urlStr.indexOf('?') == -1) {
            sb.append("?");
        }
        // Checking the built text also covers paths that already end in a separator; for example,
        // "/a?" with x=1 gives "/a?x=1" rather than "/a?&x=1".
        String current = sb.toString();
        if (!current.endsWith("?") && !current.endsWith("&")) {
            sb.append("&");
        }

        // If encoding fails, the raw text is used; UTF-8 is a charset every Java platform must
        // support, so that branch does not run in practice.
        String encodedName = name;
        String encodedValue = value;
        try {
            encodedName = URLEncoder.encode(name, "UTF-8");
            encodedValue = URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            loge(e.toString());
        }
        sb.append(encodedName).append("=").append(encodedValue);
        return sb.toString();
    }

    /**
     * A null body argument gives an empty body, which Executor then does not write, but the JSON
     * Content-Type is still set. A non-null argument is converted by Utils.getNson().toJson.
     */
    private void convertAndSetBody(RequestInfo requestInfo, Object bodyObj) {
        if (bodyObj == null) {
            requestInfo.setBody("");
        }
        else {
            String postBody = Utils.getNson().toJson(bodyObj);
            requestInfo.setBody(postBody);
        }

        requestInfo.getHeader().put("Content-Type", "application/json; charset=UTF-8");
    }

    private RequestInfo createRequestInfo(Method method, Object[] args) {
        RequestInfo requestInfo = new RequestInfo();
        String path;
        String requestMethod;

        // Verb annotations are checked in this order, so a method carrying both GET and POST is
        // treated as GET. A method with none throws, and that includes toString or equals called
        // on the proxy.
        if (method.getAnnotation(GET.class) != null) {
            path = method.getAnnotation(GET.class).value();
            requestMethod = "GET";
        }
        else if (method.getAnnotation(POST.class) != null) {
            path = method.getAnnotation(POST.class).value();
            requestMethod = "POST";
        }
        else if (method.getAnnotation(PUT.class) != null) {
            path = method.getAnnotation(PUT.class).value();
            requestMethod = "PUT";
        }
        else if (method.getAnnotation(DELETE.class) != null) {
            path = method.getAnnotation(DELETE.class).value();
            requestMethod = "DELETE";
        }
        else {
            throw new IllegalStateException("Invalid api specification.");
        }

        requestInfo.setMethod(requestMethod);
        requestInfo.setPath(path);

        // Arguments are handled in declaration order, and each step rewrites the path or body
        // built so far.
        Annotation[][] paramAnnotations = method.getParameterAnnotations();

        // args is null for a method with no parameters, so the path is used as declared.
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                parseParam(requestInfo, paramAnnotations[i], args[i]);
            }
        }

        return requestInfo;
    }

    private Object invokeMethod(Method method, Object[] args) {
        // The base URL is checked on each call rather than in create, so setBaseUrl may be called
        // after the proxy exists but before any method is invoked.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("BaseUrl is required.");
        }

        RequestInfo requestInfo = createRequestInfo(method, args);
        if (requestInfo == null) {
            throw new IllegalStateException("Invalid api specification.");
        }

        // The return type must be generic, for example Executor<User>, and its first type argument
        // becomes the response type. Because Executor casts it to Class, it should be a plain
        // class such as User or Void, not a type like List<User>.
        Type type = method.getGenericReturnType();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("Invalid api specification.");
        }

        requestInfo.setResponseType(((ParameterizedType) type).getActualTypeArguments()[0]);
        // The Executor is returned without sending anything; the caller chooses execute or
        // executeAsync.
        return new Executor(this, requestInfo);
    }

    /**
     * Only the first annotation on each parameter counts, and a parameter without one throws. A
     * null argument becomes an empty string for path, query, header and field values, while Body
     * receives the original object.
     */
    private void parseParam(RequestInfo requestInfo, Annotation[] annotations, Object param) {
        if (annotations.length == 0) {
            throw new IllegalStateException("Invalid api specification.");
        }

        String value = (param == null)? "" : param.toString();
        Annotation annotation =  annotations[0];

        if (annotation instanceof Path) {
            String name = ((Path) annotation).value();
            requestInfo.setPath(parsingAndSetPathParameter(requestInfo.getPath(), name, value));
        }
        else if (annotation instanceof Query) {
            String name = ((Query) annotation).value();
            requestInfo.setPath(appendQueryParameter(requestInfo.getPath(), name, value));
        }
        else if (annotation instanceof Header) {
            String name = ((Header) annotation).value();
            addHeaderParameter(requestInfo, name, value);
        }
        else if (annotation instanceof Field) {
            String name = ((Field) annotation).value();
            requestInfo.setBody(appendFieldParameter(requestInfo.getBody(), name, value));
        }
        else if (annotation instanceof Body) {
            convertAndSetBody(requestInfo, param);
        }
        else {
            throw new IllegalStateException("Invalid api specification.");
        }
    }

    private String parsingAndSetPathParameter(String urlStr, String name, String value) {
        // Every occurrence of the placeholder is replaced, and the value goes in without URL
        // encoding; for example, "/users/{id}" with id=7 gives "/users/7".
        return urlStr.replace("{" + name + "}", value);
    }

    /**
     * Entries added here also reach Executors created earlier, because Executor reads this map
     * when it sends.
     */
    public void addDefaultHeader(String name, String value) {
        if (defaultHeader == null) {
            defaultHeader = new HashMap<>();
        }
        defaultHeader.put(name, value);
    }

    public <T> T create(Class<T> service) {
        // The proxy uses the interface's own class loader, and every call on it goes to
        // invokeMethod.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) {
                        return invokeMethod(method, args);
                    }
                });
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ResponseBodyConverter getBodyConverter() {
        return bodyConverter;
    }

    public ConnectionInterceptor getConnectionInterceptor() {
        return connectionInterceptor;
    }

    public Map<String, String> getDefaultHeader() {
        return defaultHeader;
    }

    public boolean isShowDebugLog() {
        return showDebugLog;
    }

    public void logd(String msg) {
        if (showDebugLog) {
            Logger.log(TAG, msg);
        }
    }

    public void loge(String msg) {
        Logger.loge(TAG, msg);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBodyConverter(ResponseBodyConverter bodyConverter) {
        this.bodyConverter = bodyConverter;
    }

    public void setConnectionInterceptor(ConnectionInterceptor connectionInterceptor) {
        this.connectionInterceptor = connectionInterceptor;
    }

    public void setShowDebugLog(boolean showDebugLog) {
        this.showDebugLog = showDebugLog;
    }

    /**
     * Builds a form-encoded body. A null body starts fresh; otherwise '&' separates pairs unless
     * one is already there. For example, null with x=1 gives "x=1", and then y=2 gives "x=1&y=2".
     * No Content-Type is set here, and if encoding fails the pair becomes just "=".
     */
    private String appendFieldParameter(String body, String name, String value) {
        StringBuilder sb = new StringBuilder((body == null)? "" : body);

        if (body == null) {
            sb.append("");
        }
        else if (!body.endsWith("&")) {
            sb.append("&");
        }
        String encodedName = "";
        String encodedValue = "";
        try {
            encodedName = URLEncoder.encode(name, "UTF-8");
            encodedValue = URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            loge(e.toString());
        }
        sb.append(encodedName).append("=").append(encodedValue);
        return sb.toString();
    }
}
