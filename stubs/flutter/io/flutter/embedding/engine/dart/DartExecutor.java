// Stand-in for the Flutter embedding (host program): io.flutter.embedding.engine.dart.DartExecutor.
// No Dart runs here: the start example and tests play Dart's part through callNative (a call from Dart to
// a native channel handler) and answer (Dart's reply to a method native code invokes). Native code's calls
// are answered on the main looper, as the embedding does; a method Dart does not answer is not implemented.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, Function<Object, Object>> answers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        Function<Object, Object> answer = answers.get(channel + "/" + call.method);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (answer == null) callback.notImplemented();
            else callback.success(answer.apply(call.arguments));
        });
    }

    /** Dart's side: calls method on the native handler of channel; the Reply holds what native code answers. */
    public Reply callNative(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) reply.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), reply);
        return reply;
    }

    /** Dart's side: native code's calls of method on channel get answer(arguments) as their result. */
    public void answer(String channel, String method, Function<Object, Object> answer) {
        answers.put(channel + "/" + method, answer);
    }

    /** What native code answered a call from Dart. */
    public static final class Reply implements MethodChannel.Result {
        public boolean answered;
        public Object result;
        public String errorCode;
        public String errorMessage;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            // A second answer here overwrites the earlier fields, whereas the embedding throws
            // IllegalStateException when a call is replied to twice.
            answered = true;
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }
}
