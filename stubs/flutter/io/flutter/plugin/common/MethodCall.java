// Stand-in for the Flutter embedding (host program): io.flutter.plugin.common.MethodCall.
package io.flutter.plugin.common;

import java.util.Map;

/**
 * There are no arguments() or hasArgument(key) accessors here, as the embedding's MethodCall has.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value of key when the arguments are a map, else null (the embedding throws on other types). */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}
