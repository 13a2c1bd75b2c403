// Stand-in for the Flutter embedding (host program): io.flutter.plugin.common.BinaryMessenger.
// Messages travel as MethodCall objects here, not as encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
