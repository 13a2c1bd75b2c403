// Stand-in for the Flutter embedding (host program): io.flutter.plugin.common.MessageCodec (no encoding here).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
