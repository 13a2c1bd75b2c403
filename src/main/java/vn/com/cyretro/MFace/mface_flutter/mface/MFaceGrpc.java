/*
 * Defines the gRPC client and server bindings for the service mface.MFace, whose 27 methods
 * exchange protobuf-lite message classes nested in Mface: two are bidirectional streams and 25 are
 * unary calls. Each method has one lazily built, process-wide MethodDescriptor that fixes its full
 * name, call type and marshallers, and every other part of the file reuses those same instances.
 * Clients build one of three stubs from a Channel (callback, blocking or future), and every stub
 * call opens a call on that channel with the stub's CallOptions. On the server, a subclass of
 * MFaceImplBase overrides the handlers it supports, and bindService pairs each descriptor with a
 * MethodHandlers whose integer id forwards the incoming call to the matching override.
 */
package vn.com.cyretro.MFace.mface_flutter.mface;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class MFaceGrpc {

  /**
   * Private and empty, so the class is never instantiated; everything it offers is either static
   * or a nested type.
   */
  private MFaceGrpc() {}

  /**
   * Prefix of every full method name: generateFullMethodName joins it to the method name with '/',
   * so StreamRecognize goes on the wire as mface.MFace/StreamRecognize. Client and server must
   * agree on this exact string, or the server rejects the call as unimplemented.
   */
  public static final String SERVICE_NAME = "mface.MFace";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognizeMethod;

  /**
   * The annotation only records the name, message classes and call type as metadata; calls use the
   * descriptor built below, so the annotation and the builder must name the same method, classes
   * and type whenever either is edited.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StreamRecognize",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognizeMethod() {
    // Local copy of the volatile field, so the common path reads the volatile only once and
    // returns exactly the value it checked.
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognizeMethod;
    // First, unlocked check: once the descriptor exists, every later call returns through here
    // without taking the class lock.
    if ((getStreamRecognizeMethod = MFaceGrpc.getStreamRecognizeMethod) == null) {
      // The lock is the MFaceGrpc class object, shared by all 27 descriptor getters and by
      // getServiceDescriptor, so at most one of them is building a descriptor at any moment.
      synchronized (MFaceGrpc.class) {
        // Second check under the lock: a thread that waited while another thread built the
        // descriptor finds the field set and reuses that instance instead of building a second
        // one.
        if ((getStreamRecognizeMethod = MFaceGrpc.getStreamRecognizeMethod) == null) {
          // Assigns the static field and the local together; because the field is volatile, a
          // thread that later sees it non-null on the unlocked path also sees the fully built
          // descriptor. The call is marked BIDI_STREAMING, sampled for local tracing, and given
          // ProtoLiteUtils marshallers that write SRecognizeRequest and SRecognizeResponse as
          // protobuf bytes and parse incoming bytes using the default instances as prototypes.
          MFaceGrpc.getStreamRecognizeMethod = getStreamRecognizeMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StreamRecognize"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every caller receives the same instance, so the stubs, the service descriptor and
    // bindService all refer to one descriptor object for StreamRecognize.
    return getStreamRecognizeMethod;
  }

  /**
   * Cache for the StreamRecognize112 descriptor; null until its getter first runs, then set once
   * and reused for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognize112Method;

  /**
   * Same request class, response class and bidirectional type as StreamRecognize; the two differ
   * only in the method name, so the server tells them apart solely by the path
   * mface.MFace/StreamRecognize112.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StreamRecognize112",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognize112Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> getStreamRecognize112Method;
    // Unlocked fast path, as in getStreamRecognizeMethod: a non-null field is returned without
    // synchronizing.
    if ((getStreamRecognize112Method = MFaceGrpc.getStreamRecognize112Method) == null) {
      synchronized (MFaceGrpc.class) {
        // Rechecked under the shared class lock so that concurrent first callers all end up with
        // one descriptor.
        if ((getStreamRecognize112Method = MFaceGrpc.getStreamRecognize112Method) == null) {
          // Built with the same recipe as getStreamRecognizeMethod, changing only the name passed
          // to generateFullMethodName; the marshallers are new objects but handle the same two
          // message classes.
          MFaceGrpc.getStreamRecognize112Method = getStreamRecognize112Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StreamRecognize112"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getStreamRecognize112Method;
  }

  /**
   * Cache for Recognize112, a unary method that takes the same SRecognizeRequest as the two
   * streaming methods but answers with one ListSRecognizeResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> getRecognize112Method;

  /**
   * Declared UNARY even though its request class is shared with the streaming methods; the call
   * type comes from this descriptor, not from the message classes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Recognize112",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> getRecognize112Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> getRecognize112Method;
    if ((getRecognize112Method = MFaceGrpc.getRecognize112Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getRecognize112Method = MFaceGrpc.getRecognize112Method) == null) {
          // UNARY here means the client sends exactly one SRecognizeRequest, half-closes, and
          // receives exactly one ListSRecognizeResponse or an error status.
          MFaceGrpc.getRecognize112Method = getRecognize112Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Recognize112"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the cached or freshly built descriptor; both stubs and bindService obtain
    // Recognize112 only through this getter.
    return getRecognize112Method;
  }

  /**
   * Cache for the unary Recognize descriptor, which maps RecognizeRequest to RecognizeResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Recognize",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeMethod;
    // Unlocked read of the cache; the null case falls through to the synchronized build.
    if ((getRecognizeMethod = MFaceGrpc.getRecognizeMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getRecognizeMethod = MFaceGrpc.getRecognizeMethod) == null) {
          // The response marshaller parses RecognizeResponse, the class RecognizeURL also returns,
          // so client code can treat answers from both methods the same way.
          MFaceGrpc.getRecognizeMethod = getRecognizeMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Recognize"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // One shared descriptor for Recognize, used by all three client stubs and by the server
    // binding.
    return getRecognizeMethod;
  }

  /**
   * Cache for RecognizeURL, which has its own request class, RecognizeURLRequest, but shares
   * RecognizeResponse with Recognize.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeURLMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RecognizeURL",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeURLMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> getRecognizeURLMethod;
    if ((getRecognizeURLMethod = MFaceGrpc.getRecognizeURLMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getRecognizeURLMethod = MFaceGrpc.getRecognizeURLMethod) == null) {
          // Only the name and the request marshaller differ from the Recognize descriptor; the
          // response side is built from the same RecognizeResponse default instance.
          MFaceGrpc.getRecognizeURLMethod = getRecognizeURLMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RecognizeURL"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRecognizeURLMethod;
  }

  /**
   * Cache for the unary FacePose descriptor, pairing FacePoseRequest with FacePoseResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> getFacePoseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FacePose",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> getFacePoseMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> getFacePoseMethod;
    if ((getFacePoseMethod = MFaceGrpc.getFacePoseMethod) == null) {
      synchronized (MFaceGrpc.class) {
        // Checked again after acquiring the class lock; skipping this check would let two racing
        // threads each publish their own descriptor.
        if ((getFacePoseMethod = MFaceGrpc.getFacePoseMethod) == null) {
          // The request marshaller accepts only FacePoseRequest bytes; a payload that is not valid
          // protobuf fails parsing inside gRPC before any handler runs.
          MFaceGrpc.getFacePoseMethod = getFacePoseMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "FacePose"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFacePoseMethod;
  }

  /**
   * Cache for the unary FaceAntispoof descriptor, pairing FaceAntispoofRequest with
   * FaceAntispoofResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> getFaceAntispoofMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FaceAntispoof",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> getFaceAntispoofMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> getFaceAntispoofMethod;
    if ((getFaceAntispoofMethod = MFaceGrpc.getFaceAntispoofMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getFaceAntispoofMethod = MFaceGrpc.getFaceAntispoofMethod) == null) {
          // Full name mface.MFace/FaceAntispoof; the spelling must match the server's method name
          // exactly, including case.
          MFaceGrpc.getFaceAntispoofMethod = getFaceAntispoofMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "FaceAntispoof"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFaceAntispoofMethod;
  }

  /**
   * Cache for the unary Verify descriptor, pairing VerifyRequest with VerifyResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerifyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Verify",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerifyMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerifyMethod;
    if ((getVerifyMethod = MFaceGrpc.getVerifyMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getVerifyMethod = MFaceGrpc.getVerifyMethod) == null) {
          // Built like every other unary descriptor; Verify112 is given the same two message
          // classes, so only the full name here keeps the two calls apart.
          MFaceGrpc.getVerifyMethod = getVerifyMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Verify"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getVerifyMethod;
  }

  /**
   * Cache for Verify112, which reuses VerifyRequest and VerifyResponse; swapping this getter for
   * getVerifyMethod would still compile but would reach the other server method.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerify112Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Verify112",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerify112Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> getVerify112Method;
    if ((getVerify112Method = MFaceGrpc.getVerify112Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getVerify112Method = MFaceGrpc.getVerify112Method) == null) {
          // Differs from the Verify descriptor only in the name "Verify112" passed to
          // generateFullMethodName.
          MFaceGrpc.getVerify112Method = getVerify112Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Verify112"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getVerify112Method;
  }

  /**
   * Cache for SocketRegistration, whose unary response class is SocketPrefix rather than a class
   * ending in Response.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> getSocketRegistrationMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SocketRegistration",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> getSocketRegistrationMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> getSocketRegistrationMethod;
    if ((getSocketRegistrationMethod = MFaceGrpc.getSocketRegistrationMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getSocketRegistrationMethod = MFaceGrpc.getSocketRegistrationMethod) == null) {
          // The response marshaller parses SocketPrefix; the client receives it as the only
          // message of the call.
          MFaceGrpc.getSocketRegistrationMethod = getSocketRegistrationMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SocketRegistration"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSocketRegistrationMethod;
  }

  /**
   * Cache for the unary ListCompanies descriptor, pairing ListCompaniesRequest with
   * ListCompaniesResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> getListCompaniesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListCompanies",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> getListCompaniesMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> getListCompaniesMethod;
    // Lock-free return once built; the descriptor is immutable after build, so sharing it across
    // threads needs no further locking.
    if ((getListCompaniesMethod = MFaceGrpc.getListCompaniesMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getListCompaniesMethod = MFaceGrpc.getListCompaniesMethod) == null) {
          // Unary like the other company methods; the whole answer arrives as a single
          // ListCompaniesResponse message, not as a stream.
          MFaceGrpc.getListCompaniesMethod = getListCompaniesMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListCompanies"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getListCompaniesMethod;
  }

  /**
   * Cache for the original AddCompany descriptor; AddCompanyV2 has a separate cache further down
   * with a different request class.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddCompany",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyMethod;
    if ((getAddCompanyMethod = MFaceGrpc.getAddCompanyMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getAddCompanyMethod = MFaceGrpc.getAddCompanyMethod) == null) {
          // Request marshaller for AddCompanyRequest; AddCompanyV2 uses AddCompanyRequestV2 but
          // returns the same AddCompanyResponse built here.
          MFaceGrpc.getAddCompanyMethod = getAddCompanyMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddCompany"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddCompanyMethod;
  }

  /**
   * Cache for the unary UpdateCompanyInfo descriptor, pairing UpdateCompanyInfoRequest with
   * UpdateCompanyInfoResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> getUpdateCompanyInfoMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateCompanyInfo",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> getUpdateCompanyInfoMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> getUpdateCompanyInfoMethod;
    if ((getUpdateCompanyInfoMethod = MFaceGrpc.getUpdateCompanyInfoMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getUpdateCompanyInfoMethod = MFaceGrpc.getUpdateCompanyInfoMethod) == null) {
          // Same build steps as the other unary descriptors; only the name and the two message
          // classes change.
          MFaceGrpc.getUpdateCompanyInfoMethod = getUpdateCompanyInfoMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateCompanyInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateCompanyInfoMethod;
  }

  /**
   * Cache for GetCompany; the doubled "getGet" prefix comes from joining "get" to the method name
   * GetCompany, and the same pattern names the stub getters for GetPerson and
   * GetRecognitionHistory.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> getGetCompanyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCompany",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> getGetCompanyMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> getGetCompanyMethod;
    if ((getGetCompanyMethod = MFaceGrpc.getGetCompanyMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getGetCompanyMethod = MFaceGrpc.getGetCompanyMethod) == null) {
          // Full name mface.MFace/GetCompany, with request GetCompanyRequest and response
          // GetCompanyResponse.
          MFaceGrpc.getGetCompanyMethod = getGetCompanyMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetCompany"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetCompanyMethod;
  }

  /**
   * Cache for the unary DeleteCompany descriptor, pairing DeleteCompanyRequest with
   * DeleteCompanyResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> getDeleteCompanyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteCompany",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> getDeleteCompanyMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> getDeleteCompanyMethod;
    if ((getDeleteCompanyMethod = MFaceGrpc.getDeleteCompanyMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getDeleteCompanyMethod = MFaceGrpc.getDeleteCompanyMethod) == null) {
          // Built once under the class lock; later calls from any stub reuse it.
          MFaceGrpc.getDeleteCompanyMethod = getDeleteCompanyMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteCompany"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteCompanyMethod;
  }

  /**
   * Cache for the unary CloneCompany descriptor, pairing CloneCompanyRequest with
   * CloneCompanyResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> getCloneCompanyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CloneCompany",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> getCloneCompanyMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> getCloneCompanyMethod;
    if ((getCloneCompanyMethod = MFaceGrpc.getCloneCompanyMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getCloneCompanyMethod = MFaceGrpc.getCloneCompanyMethod) == null) {
          // Identical recipe to the other unary descriptors, keyed by the name "CloneCompany".
          MFaceGrpc.getCloneCompanyMethod = getCloneCompanyMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CloneCompany"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCloneCompanyMethod;
  }

  /**
   * Cache for TrainCompanyModel; the field and getter follow the method name, while the message
   * classes are TrainCompanyRequest and TrainCompanyResponse without "Model".
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> getTrainCompanyModelMethod;

  /**
   * The wire name is TrainCompanyModel, so renaming the message classes would not change the path,
   * but renaming the method would.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "TrainCompanyModel",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> getTrainCompanyModelMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> getTrainCompanyModelMethod;
    if ((getTrainCompanyModelMethod = MFaceGrpc.getTrainCompanyModelMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getTrainCompanyModelMethod = MFaceGrpc.getTrainCompanyModelMethod) == null) {
          // The name passed here, "TrainCompanyModel", is what the server matches; the message
          // class names play no part in routing.
          MFaceGrpc.getTrainCompanyModelMethod = getTrainCompanyModelMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "TrainCompanyModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getTrainCompanyModelMethod;
  }

  /**
   * Cache for the original AddPerson descriptor, pairing AddPersonRequest with AddPersonResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddPerson",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonMethod;
    if ((getAddPersonMethod = MFaceGrpc.getAddPersonMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getAddPersonMethod = MFaceGrpc.getAddPersonMethod) == null) {
          // AddPerson, AddPerson112 and AddPersonV2 all return AddPersonResponse, so the response
          // marshaller built here parses the same class as theirs.
          MFaceGrpc.getAddPersonMethod = getAddPersonMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddPerson"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddPersonMethod;
  }

  /**
   * Cache for AddPerson112, which shares both AddPersonRequest and AddPersonResponse with
   * AddPerson and differs only in name.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPerson112Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddPerson112",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPerson112Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPerson112Method;
    if ((getAddPerson112Method = MFaceGrpc.getAddPerson112Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getAddPerson112Method = MFaceGrpc.getAddPerson112Method) == null) {
          // Only the method name "AddPerson112" distinguishes this descriptor from the AddPerson
          // one.
          MFaceGrpc.getAddPerson112Method = getAddPerson112Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddPerson112"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddPerson112Method;
  }

  /**
   * Cache for the unary UpdatePersonInfo descriptor, pairing UpdatePersonInfoRequest with
   * UpdatePersonInfoResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> getUpdatePersonInfoMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePersonInfo",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> getUpdatePersonInfoMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> getUpdatePersonInfoMethod;
    if ((getUpdatePersonInfoMethod = MFaceGrpc.getUpdatePersonInfoMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getUpdatePersonInfoMethod = MFaceGrpc.getUpdatePersonInfoMethod) == null) {
          // Built like the other unary descriptors; its full name is mface.MFace/UpdatePersonInfo.
          MFaceGrpc.getUpdatePersonInfoMethod = getUpdatePersonInfoMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdatePersonInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdatePersonInfoMethod;
  }

  /**
   * Cache for UpdatePersonEmbeddings; UpdatePersonEmbeddings112 reuses both of its message
   * classes.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddingsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePersonEmbeddings",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddingsMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddingsMethod;
    if ((getUpdatePersonEmbeddingsMethod = MFaceGrpc.getUpdatePersonEmbeddingsMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getUpdatePersonEmbeddingsMethod = MFaceGrpc.getUpdatePersonEmbeddingsMethod) == null) {
          // Request and response marshallers for UpdatePersonEmbeddingsRequest and
          // UpdatePersonEmbeddingsResponse, shared by type with the 112 variant.
          MFaceGrpc.getUpdatePersonEmbeddingsMethod = getUpdatePersonEmbeddingsMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdatePersonEmbeddings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdatePersonEmbeddingsMethod;
  }

  /**
   * Cache for UpdatePersonEmbeddings112, identical in message classes and call type to
   * UpdatePersonEmbeddings.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddings112Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePersonEmbeddings112",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddings112Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> getUpdatePersonEmbeddings112Method;
    if ((getUpdatePersonEmbeddings112Method = MFaceGrpc.getUpdatePersonEmbeddings112Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getUpdatePersonEmbeddings112Method = MFaceGrpc.getUpdatePersonEmbeddings112Method) == null) {
          // Only the name "UpdatePersonEmbeddings112" sets this apart; routing on the server
          // depends entirely on that string.
          MFaceGrpc.getUpdatePersonEmbeddings112Method = getUpdatePersonEmbeddings112Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdatePersonEmbeddings112"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdatePersonEmbeddings112Method;
  }

  /**
   * Cache for GetPerson; as with GetCompany, the getter name doubles the "get" prefix.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> getGetPersonMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPerson",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> getGetPersonMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> getGetPersonMethod;
    if ((getGetPersonMethod = MFaceGrpc.getGetPersonMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getGetPersonMethod = MFaceGrpc.getGetPersonMethod) == null) {
          // Unary descriptor pairing GetPersonRequest with GetPersonResponse under
          // mface.MFace/GetPerson.
          MFaceGrpc.getGetPersonMethod = getGetPersonMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetPerson"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetPersonMethod;
  }

  /**
   * Cache for the unary DeletePerson descriptor, pairing DeletePersonRequest with
   * DeletePersonResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> getDeletePersonMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeletePerson",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> getDeletePersonMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> getDeletePersonMethod;
    if ((getDeletePersonMethod = MFaceGrpc.getDeletePersonMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getDeletePersonMethod = MFaceGrpc.getDeletePersonMethod) == null) {
          // Same build steps as the other unary descriptors, named "DeletePerson".
          MFaceGrpc.getDeletePersonMethod = getDeletePersonMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeletePerson"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeletePersonMethod;
  }

  /**
   * Cache for the unary GetRecognitionHistory descriptor, pairing GetRecognitionHistoryRequest
   * with GetRecognitionHistoryResponse.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> getGetRecognitionHistoryMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRecognitionHistory",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> getGetRecognitionHistoryMethod() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> getGetRecognitionHistoryMethod;
    if ((getGetRecognitionHistoryMethod = MFaceGrpc.getGetRecognitionHistoryMethod) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getGetRecognitionHistoryMethod = MFaceGrpc.getGetRecognitionHistoryMethod) == null) {
          // The history arrives as one GetRecognitionHistoryResponse message because the call is
          // UNARY, not server streaming.
          MFaceGrpc.getGetRecognitionHistoryMethod = getGetRecognitionHistoryMethod =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest, vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetRecognitionHistory"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetRecognitionHistoryMethod;
  }

  /**
   * Cache for AddPersonV2, which takes AddPersonRequestV2 but answers with the same
   * AddPersonResponse as AddPerson and AddPerson112.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonV2Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddPersonV2",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonV2Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> getAddPersonV2Method;
    if ((getAddPersonV2Method = MFaceGrpc.getAddPersonV2Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getAddPersonV2Method = MFaceGrpc.getAddPersonV2Method) == null) {
          // The request marshaller uses AddPersonRequestV2; sending an AddPersonRequest through
          // this descriptor would not compile, because the descriptor's type parameters fix the
          // request class.
          MFaceGrpc.getAddPersonV2Method = getAddPersonV2Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddPersonV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddPersonV2Method;
  }

  /**
   * Cache for AddCompanyV2, which takes AddCompanyRequestV2 and returns the AddCompanyResponse
   * shared with AddCompany.
   */
  private static volatile io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyV2Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddCompanyV2",
      requestType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2.class,
      responseType = vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2,
      vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyV2Method() {
    io.grpc.MethodDescriptor<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> getAddCompanyV2Method;
    if ((getAddCompanyV2Method = MFaceGrpc.getAddCompanyV2Method) == null) {
      synchronized (MFaceGrpc.class) {
        if ((getAddCompanyV2Method = MFaceGrpc.getAddCompanyV2Method) == null) {
          // Last of the 27 method descriptors; getServiceDescriptor and bindService both add it
          // after AddPersonV2.
          MFaceGrpc.getAddCompanyV2Method = getAddCompanyV2Method =
              io.grpc.MethodDescriptor.<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2, vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddCompanyV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddCompanyV2Method;
  }

  /**
   * Cache for the descriptor of the whole service; built once by getServiceDescriptor and then
   * shared, including by bindService on every binding.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked scheme as the method getters, but here the class lock is held while the 27
   * getters run; Java monitors are reentrant, so their own synchronized blocks on MFaceGrpc.class
   * do not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, which is what the method returns on the fast
    // path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MFaceGrpc.class) {
        // Re-read inside the lock so that a descriptor built by another thread while this one
        // waited is reused.
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor checks that every added method's full name starts with SERVICE_NAME
          // and that no name appears twice, so a new method added with another service prefix or
          // added twice fails here with an exception. The list holds all 27 methods, so a method
          // added to the class must also be added here and in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getStreamRecognizeMethod())
              .addMethod(getStreamRecognize112Method())
              .addMethod(getRecognize112Method())
              .addMethod(getRecognizeMethod())
              .addMethod(getRecognizeURLMethod())
              .addMethod(getFacePoseMethod())
              .addMethod(getFaceAntispoofMethod())
              .addMethod(getVerifyMethod())
              .addMethod(getVerify112Method())
              .addMethod(getSocketRegistrationMethod())
              .addMethod(getListCompaniesMethod())
              .addMethod(getAddCompanyMethod())
              .addMethod(getUpdateCompanyInfoMethod())
              .addMethod(getGetCompanyMethod())
              .addMethod(getDeleteCompanyMethod())
              .addMethod(getCloneCompanyMethod())
              .addMethod(getTrainCompanyModelMethod())
              .addMethod(getAddPersonMethod())
              .addMethod(getAddPerson112Method())
              .addMethod(getUpdatePersonInfoMethod())
              .addMethod(getUpdatePersonEmbeddingsMethod())
              .addMethod(getUpdatePersonEmbeddings112Method())
              .addMethod(getGetPersonMethod())
              .addMethod(getDeletePersonMethod())
              .addMethod(getGetRecognitionHistoryMethod())
              .addMethod(getAddPersonV2Method())
              .addMethod(getAddCompanyV2Method())
              .build();
        }
      }
    }
    // Non-null on every normal return; each caller gets the single shared instance.
    return result;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MFaceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub construct the stub; an anonymous class is used because
    // MFaceStub's constructor is private and can only be called from inside MFaceGrpc.
    io.grpc.stub.AbstractStub.StubFactory<MFaceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MFaceStub>() {
        @Override
        public MFaceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Creates the stub with whatever channel and options AbstractStub supplies.
          return new MFaceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub supplies CallOptions.DEFAULT, so the new stub has no deadline or other
    // options until the caller derives a copy with a with... method.
    return MFaceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MFaceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing blocking stubs.
    io.grpc.stub.AbstractStub.StubFactory<MFaceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MFaceBlockingStub>() {
        @Override
        public MFaceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MFaceBlockingStub(channel, callOptions);
        }
      };
    // Starts from default CallOptions; a caller who needs a bounded wait should add a deadline, or
    // a blocking call can wait indefinitely for a server that never answers.
    return MFaceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MFaceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, producing future stubs.
    io.grpc.stub.AbstractStub.StubFactory<MFaceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MFaceFutureStub>() {
        @Override
        public MFaceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MFaceFutureStub(channel, callOptions);
        }
      };
    // Returned stubs share the channel with any other stub built from it; the stub itself holds no
    // connection of its own.
    return MFaceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: an implementation extends it and overrides the methods it supports, then
   * registers the result with a server. Any method left as is answers with status UNIMPLEMENTED,
   * so the service can be registered before every handler exists.
   */
  public static abstract class MFaceImplBase implements io.grpc.BindableService {

    /**
     * Returns the observer that receives the client's SRecognizeRequest stream, while responses go
     * out through responseObserver independently. The default sends UNIMPLEMENTED to
     * responseObserver and returns an observer that discards any further requests.
     */
    public io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest> streamRecognize(
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getStreamRecognizeMethod(), responseObserver);
    }

    /**
     * Same contract as streamRecognize, but is bound to the StreamRecognize112 descriptor, so the
     * error and any override apply to that path only.
     */
    public io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest> streamRecognize112(
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getStreamRecognize112Method(), responseObserver);
    }

    /**
     * Unary handlers receive the parsed request and must end the call by calling onNext once then
     * onCompleted, or onError; a handler that calls neither leaves the client waiting until its
     * deadline. The default calls onError with UNIMPLEMENTED.
     */
    public void recognize112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecognize112Method(), responseObserver);
    }

    /**
     * Override to answer Recognize; the single RecognizeResponse goes to responseObserver.
     */
    public void recognize(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecognizeMethod(), responseObserver);
    }

    /**
     * Override to answer RecognizeURL; it fills the same RecognizeResponse class as recognize.
     */
    public void recognizeURL(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecognizeURLMethod(), responseObserver);
    }

    /**
     * Override to answer FacePose; left alone, clients get UNIMPLEMENTED naming
     * mface.MFace/FacePose.
     */
    public void facePose(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFacePoseMethod(), responseObserver);
    }

    /**
     * Override to answer FaceAntispoof with one FaceAntispoofResponse.
     */
    public void faceAntispoof(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFaceAntispoofMethod(), responseObserver);
    }

    /**
     * Override to answer Verify; verify112 receives the same message classes through a separate
     * path.
     */
    public void verify(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVerifyMethod(), responseObserver);
    }

    /**
     * Handles Verify112 only; overriding verify does not cover this method, even though the
     * parameter types are the same.
     */
    public void verify112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVerify112Method(), responseObserver);
    }

    /**
     * Override to answer SocketRegistration; the reply is a single SocketPrefix message.
     */
    public void socketRegistration(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSocketRegistrationMethod(), responseObserver);
    }

    /**
     * Override to answer ListCompanies with one ListCompaniesResponse.
     */
    public void listCompanies(vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListCompaniesMethod(), responseObserver);
    }

    /**
     * Handles AddCompany only; AddCompanyV2 is dispatched to addCompanyV2.
     */
    public void addCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddCompanyMethod(), responseObserver);
    }

    /**
     * Override to answer UpdateCompanyInfo.
     */
    public void updateCompanyInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateCompanyInfoMethod(), responseObserver);
    }

    /**
     * Override to answer GetCompany with one GetCompanyResponse.
     */
    public void getCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCompanyMethod(), responseObserver);
    }

    /**
     * Override to answer DeleteCompany.
     */
    public void deleteCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteCompanyMethod(), responseObserver);
    }

    /**
     * Override to answer CloneCompany.
     */
    public void cloneCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCloneCompanyMethod(), responseObserver);
    }

    /**
     * Override to answer the TrainCompanyModel method; the Java name follows the method name, not
     * the TrainCompanyRequest class.
     */
    public void trainCompanyModel(vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTrainCompanyModelMethod(), responseObserver);
    }

    /**
     * Handles AddPerson; AddPerson112 and AddPersonV2 each have their own override point below.
     */
    public void addPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddPersonMethod(), responseObserver);
    }

    /**
     * Handles AddPerson112 only, with the same message classes as addPerson.
     */
    public void addPerson112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddPerson112Method(), responseObserver);
    }

    /**
     * Override to answer UpdatePersonInfo.
     */
    public void updatePersonInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdatePersonInfoMethod(), responseObserver);
    }

    /**
     * Handles UpdatePersonEmbeddings; the 112 variant below is routed separately.
     */
    public void updatePersonEmbeddings(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdatePersonEmbeddingsMethod(), responseObserver);
    }

    /**
     * Handles UpdatePersonEmbeddings112 only, with the same message classes as
     * updatePersonEmbeddings.
     */
    public void updatePersonEmbeddings112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdatePersonEmbeddings112Method(), responseObserver);
    }

    /**
     * Override to answer GetPerson.
     */
    public void getPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPersonMethod(), responseObserver);
    }

    /**
     * Override to answer DeletePerson.
     */
    public void deletePerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeletePersonMethod(), responseObserver);
    }

    /**
     * Override to answer GetRecognitionHistory with one GetRecognitionHistoryResponse.
     */
    public void getRecognitionHistory(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRecognitionHistoryMethod(), responseObserver);
    }

    /**
     * Handles AddPersonV2, whose request class AddPersonRequestV2 differs from addPerson's.
     */
    public void addPersonV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2 request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddPersonV2Method(), responseObserver);
    }

    /**
     * Handles AddCompanyV2, whose request class AddCompanyRequestV2 differs from addCompany's.
     */
    public void addCompanyV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2 request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddCompanyV2Method(), responseObserver);
    }

    /**
     * Final, so subclasses cannot alter the routing: each descriptor is paired with a
     * MethodHandlers holding this instance and a METHODID constant, wrapped in a bidi or unary
     * server handler to match the descriptor's call type.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor, so the methods added below must be exactly its
      // 27; ServerServiceDefinition.Builder.build rejects a descriptor method that has no handler,
      // and addMethod rejects a method that belongs to another service or is added twice. Each id
      // must also match its descriptor, or MethodHandlers would cast the request to the wrong
      // class.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getStreamRecognizeMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>(
                  this, METHODID_STREAM_RECOGNIZE)))
          .addMethod(
            getStreamRecognize112Method(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>(
                  this, METHODID_STREAM_RECOGNIZE112)))
          .addMethod(
            getRecognize112Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse>(
                  this, METHODID_RECOGNIZE112)))
          .addMethod(
            getRecognizeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>(
                  this, METHODID_RECOGNIZE)))
          .addMethod(
            getRecognizeURLMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>(
                  this, METHODID_RECOGNIZE_URL)))
          .addMethod(
            getFacePoseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse>(
                  this, METHODID_FACE_POSE)))
          .addMethod(
            getFaceAntispoofMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse>(
                  this, METHODID_FACE_ANTISPOOF)))
          .addMethod(
            getVerifyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>(
                  this, METHODID_VERIFY)))
          .addMethod(
            getVerify112Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>(
                  this, METHODID_VERIFY112)))
          .addMethod(
            getSocketRegistrationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix>(
                  this, METHODID_SOCKET_REGISTRATION)))
          .addMethod(
            getListCompaniesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse>(
                  this, METHODID_LIST_COMPANIES)))
          .addMethod(
            getAddCompanyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>(
                  this, METHODID_ADD_COMPANY)))
          .addMethod(
            getUpdateCompanyInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse>(
                  this, METHODID_UPDATE_COMPANY_INFO)))
          .addMethod(
            getGetCompanyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse>(
                  this, METHODID_GET_COMPANY)))
          .addMethod(
            getDeleteCompanyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse>(
                  this, METHODID_DELETE_COMPANY)))
          .addMethod(
            getCloneCompanyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse>(
                  this, METHODID_CLONE_COMPANY)))
          .addMethod(
            getTrainCompanyModelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse>(
                  this, METHODID_TRAIN_COMPANY_MODEL)))
          .addMethod(
            getAddPersonMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>(
                  this, METHODID_ADD_PERSON)))
          .addMethod(
            getAddPerson112Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>(
                  this, METHODID_ADD_PERSON112)))
          .addMethod(
            getUpdatePersonInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse>(
                  this, METHODID_UPDATE_PERSON_INFO)))
          .addMethod(
            getUpdatePersonEmbeddingsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>(
                  this, METHODID_UPDATE_PERSON_EMBEDDINGS)))
          .addMethod(
            getUpdatePersonEmbeddings112Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>(
                  this, METHODID_UPDATE_PERSON_EMBEDDINGS112)))
          .addMethod(
            getGetPersonMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse>(
                  this, METHODID_GET_PERSON)))
          .addMethod(
            getDeletePersonMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse>(
                  this, METHODID_DELETE_PERSON)))
          .addMethod(
            getGetRecognitionHistoryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse>(
                  this, METHODID_GET_RECOGNITION_HISTORY)))
          .addMethod(
            getAddPersonV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>(
                  this, METHODID_ADD_PERSON_V2)))
          .addMethod(
            getAddCompanyV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2,
                vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>(
                  this, METHODID_ADD_COMPANY_V2)))
          .build();
    }
  }

  /**
   * Callback client stub: every method returns at once and reports results through a
   * StreamObserver. It is the only one of the three stubs that exposes the two bidirectional
   * methods.
   */
  public static final class MFaceStub extends io.grpc.stub.AbstractAsyncStub<MFaceStub> {
    /**
     * Private; instances come from MFaceGrpc.newStub or from build when a with... method derives a
     * copy.
     */
    private MFaceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when withDeadline, withInterceptors or a similar method needs a copy
     * carrying new CallOptions; the original stub is left unchanged.
     */
    @java.lang.Override
    public MFaceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MFaceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns its request side: send each SRecognizeRequest with onNext and
     * finish sending with onCompleted, while responses and the final status arrive on
     * responseObserver. A new call is created on every invocation, using this stub's CallOptions.
     */
    public io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest> streamRecognize(
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> responseObserver) {
      // The returned observer is not thread-safe, so messages from several threads must be
      // serialized by the caller.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getStreamRecognizeMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Same as streamRecognize but on the StreamRecognize112 path; a separate call is opened, so
     * streams on the two paths do not share state.
     */
    public io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest> streamRecognize112(
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getStreamRecognize112Method(), getCallOptions()), responseObserver);
    }

    /**
     * Sends the single request and half-closes; responseObserver then receives one
     * ListSRecognizeResponse followed by onCompleted, or onError carrying the failure status.
     */
    public void recognize112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecognize112Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary Recognize: one request out, one RecognizeResponse or an error in, both reported
     * through responseObserver.
     */
    public void recognize(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecognizeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * RecognizeURL through the callback style; its success value has the same RecognizeResponse
     * class as recognize.
     */
    public void recognizeURL(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecognizeURLMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * FacePose through the callback style; errors, including UNIMPLEMENTED from a server without
     * this method, arrive as onError.
     */
    public void facePose(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFacePoseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * FaceAntispoof through the callback style.
     */
    public void faceAntispoof(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFaceAntispoofMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Verify through the callback style; verify112 sends the same request class to a different
     * path.
     */
    public void verify(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getVerifyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Verify112 through the callback style.
     */
    public void verify112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getVerify112Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * SocketRegistration; the observer receives a SocketPrefix on success.
     */
    public void socketRegistration(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSocketRegistrationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * ListCompanies; the whole list arrives in one onNext call.
     */
    public void listCompanies(vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListCompaniesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * AddCompany using the original request class; see addCompanyV2 for the V2 request.
     */
    public void addCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddCompanyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * UpdateCompanyInfo through the callback style.
     */
    public void updateCompanyInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateCompanyInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * GetCompany through the callback style.
     */
    public void getCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCompanyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * DeleteCompany through the callback style.
     */
    public void deleteCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteCompanyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * CloneCompany through the callback style.
     */
    public void cloneCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCloneCompanyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * TrainCompanyModel through the callback style; like every unary call here, the result comes
     * back as a single message.
     */
    public void trainCompanyModel(vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTrainCompanyModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * AddPerson through the callback style.
     */
    public void addPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddPersonMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * AddPerson112, same message classes as addPerson but a different path.
     */
    public void addPerson112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddPerson112Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * UpdatePersonInfo through the callback style.
     */
    public void updatePersonInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdatePersonInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * UpdatePersonEmbeddings through the callback style.
     */
    public void updatePersonEmbeddings(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdatePersonEmbeddingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * UpdatePersonEmbeddings112, same message classes as updatePersonEmbeddings but a different
     * path.
     */
    public void updatePersonEmbeddings112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdatePersonEmbeddings112Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * GetPerson through the callback style.
     */
    public void getPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPersonMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * DeletePerson through the callback style.
     */
    public void deletePerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeletePersonMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * GetRecognitionHistory; the history arrives as one GetRecognitionHistoryResponse.
     */
    public void getRecognitionHistory(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetRecognitionHistoryMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * AddPersonV2, which takes AddPersonRequestV2 and reports an AddPersonResponse.
     */
    public void addPersonV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2 request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddPersonV2Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * AddCompanyV2, which takes AddCompanyRequestV2 and reports an AddCompanyResponse.
     */
    public void addCompanyV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2 request,
        io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddCompanyV2Method(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits on the calling thread for the one response. It has the
   * 25 unary methods only; the two bidirectional methods exist only on MFaceStub.
   */
  public static final class MFaceBlockingStub extends io.grpc.stub.AbstractBlockingStub<MFaceBlockingStub> {
    private MFaceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Holds the channel and call options; no call is made until a method below runs.
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub's with... methods to derive a blocking stub with changed options, such
     * as a deadline.
     */
    @java.lang.Override
    public MFaceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MFaceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server answers; a non-OK status is thrown as StatusRuntimeException rather
     * than returned, and only a deadline in this stub's CallOptions bounds the wait.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse recognize112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecognize112Method(), getCallOptions(), request);
    }

    /**
     * Blocking Recognize; returns the RecognizeResponse or throws with the call's status.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse recognize(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecognizeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RecognizeURL; returns the same RecognizeResponse class as recognize.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse recognizeURL(vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecognizeURLMethod(), getCallOptions(), request);
    }

    /**
     * Blocking FacePose.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse facePose(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFacePoseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking FaceAntispoof.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse faceAntispoof(vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFaceAntispoofMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Verify.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse verify(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getVerifyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Verify112, same types as verify but a different server path.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse verify112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getVerify112Method(), getCallOptions(), request);
    }

    /**
     * Blocking SocketRegistration, returning the SocketPrefix message.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix socketRegistration(vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSocketRegistrationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListCompanies; the whole response is in memory when this returns.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse listCompanies(vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListCompaniesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AddCompany with the original request class.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse addCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddCompanyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdateCompanyInfo.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse updateCompanyInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateCompanyInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetCompany.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse getCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCompanyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeleteCompany.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse deleteCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteCompanyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking CloneCompany.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse cloneCompany(vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCloneCompanyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking TrainCompanyModel; without a deadline, the calling thread waits as long as the
     * server takes.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse trainCompanyModel(vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTrainCompanyModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AddPerson.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse addPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddPersonMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AddPerson112.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse addPerson112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddPerson112Method(), getCallOptions(), request);
    }

    /**
     * Blocking UpdatePersonInfo.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse updatePersonInfo(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdatePersonInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdatePersonEmbeddings.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse updatePersonEmbeddings(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdatePersonEmbeddingsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdatePersonEmbeddings112.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse updatePersonEmbeddings112(vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdatePersonEmbeddings112Method(), getCallOptions(), request);
    }

    /**
     * Blocking GetPerson.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse getPerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPersonMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeletePerson.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse deletePerson(vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeletePersonMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetRecognitionHistory.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse getRecognitionHistory(vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetRecognitionHistoryMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AddPersonV2.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse addPersonV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2 request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddPersonV2Method(), getCallOptions(), request);
    }

    /**
     * Blocking AddCompanyV2, the last of the 25 unary methods on this stub.
     */
    public vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse addCompanyV2(vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2 request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddCompanyV2Method(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method starts the call and returns a ListenableFuture at once. Like
   * the blocking stub, it covers the 25 unary methods and omits the two streams.
   */
  public static final class MFaceFutureStub extends io.grpc.stub.AbstractFutureStub<MFaceFutureStub> {
    private MFaceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Stores the channel and options used by every call below.
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub's with... methods to derive a future stub with changed options.
     */
    @java.lang.Override
    public MFaceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MFaceFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response or fails with a StatusRuntimeException carrying the
     * call's status; cancelling the future cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse> recognize112(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecognize112Method(), getCallOptions()), request);
    }

    /**
     * Future-style Recognize.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> recognize(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecognizeMethod(), getCallOptions()), request);
    }

    /**
     * Future-style RecognizeURL, completing with a RecognizeResponse.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse> recognizeURL(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecognizeURLMethod(), getCallOptions()), request);
    }

    /**
     * Future-style FacePose.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse> facePose(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFacePoseMethod(), getCallOptions()), request);
    }

    /**
     * Future-style FaceAntispoof.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse> faceAntispoof(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFaceAntispoofMethod(), getCallOptions()), request);
    }

    /**
     * Future-style Verify.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> verify(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getVerifyMethod(), getCallOptions()), request);
    }

    /**
     * Future-style Verify112.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse> verify112(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getVerify112Method(), getCallOptions()), request);
    }

    /**
     * Future-style SocketRegistration, completing with a SocketPrefix.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix> socketRegistration(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSocketRegistrationMethod(), getCallOptions()), request);
    }

    /**
     * Future-style ListCompanies.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse> listCompanies(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListCompaniesMethod(), getCallOptions()), request);
    }

    /**
     * Future-style AddCompany.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> addCompany(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddCompanyMethod(), getCallOptions()), request);
    }

    /**
     * Future-style UpdateCompanyInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse> updateCompanyInfo(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateCompanyInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetCompany.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse> getCompany(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCompanyMethod(), getCallOptions()), request);
    }

    /**
     * Future-style DeleteCompany.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse> deleteCompany(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteCompanyMethod(), getCallOptions()), request);
    }

    /**
     * Future-style CloneCompany.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse> cloneCompany(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCloneCompanyMethod(), getCallOptions()), request);
    }

    /**
     * Future-style TrainCompanyModel; the caller can attach callbacks instead of blocking a thread
     * while it runs.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse> trainCompanyModel(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTrainCompanyModelMethod(), getCallOptions()), request);
    }

    /**
     * Future-style AddPerson.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> addPerson(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddPersonMethod(), getCallOptions()), request);
    }

    /**
     * Future-style AddPerson112.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> addPerson112(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddPerson112Method(), getCallOptions()), request);
    }

    /**
     * Future-style UpdatePersonInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse> updatePersonInfo(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdatePersonInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-style UpdatePersonEmbeddings.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> updatePersonEmbeddings(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdatePersonEmbeddingsMethod(), getCallOptions()), request);
    }

    /**
     * Future-style UpdatePersonEmbeddings112.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse> updatePersonEmbeddings112(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdatePersonEmbeddings112Method(), getCallOptions()), request);
    }

    /**
     * Future-style GetPerson.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse> getPerson(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPersonMethod(), getCallOptions()), request);
    }

    /**
     * Future-style DeletePerson.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse> deletePerson(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeletePersonMethod(), getCallOptions()), request);
    }

    /**
     * Future-style GetRecognitionHistory.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse> getRecognitionHistory(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetRecognitionHistoryMethod(), getCallOptions()), request);
    }

    /**
     * Future-style AddPersonV2.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse> addPersonV2(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2 request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddPersonV2Method(), getCallOptions()), request);
    }

    /**
     * Future-style AddCompanyV2.
     */
    public com.google.common.util.concurrent.ListenableFuture<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse> addCompanyV2(
        vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2 request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddCompanyV2Method(), getCallOptions()), request);
    }
  }

  /**
   * Keys for the MethodHandlers switches. Unary methods take 0 to 24 and the two bidirectional
   * methods take 25 and 26, so the numbering does not follow the order in getServiceDescriptor;
   * each value must be unique and must appear in the invoke overload that matches its call type.
   */
  private static final int METHODID_RECOGNIZE112 = 0;
  private static final int METHODID_RECOGNIZE = 1;
  private static final int METHODID_RECOGNIZE_URL = 2;
  private static final int METHODID_FACE_POSE = 3;
  private static final int METHODID_FACE_ANTISPOOF = 4;
  /**
   * Verify and Verify112 (5 and 6) share message classes, so only these ids send them to different
   * overrides.
   */
  private static final int METHODID_VERIFY = 5;
  private static final int METHODID_VERIFY112 = 6;
  private static final int METHODID_SOCKET_REGISTRATION = 7;
  private static final int METHODID_LIST_COMPANIES = 8;
  private static final int METHODID_ADD_COMPANY = 9;
  private static final int METHODID_UPDATE_COMPANY_INFO = 10;
  private static final int METHODID_GET_COMPANY = 11;
  private static final int METHODID_DELETE_COMPANY = 12;
  private static final int METHODID_CLONE_COMPANY = 13;
  private static final int METHODID_TRAIN_COMPANY_MODEL = 14;
  /**
   * AddPerson, AddPerson112 and AddPersonV2 use 15, 16 and 23; reusing one id for two of them
   * would route both to a single override.
   */
  private static final int METHODID_ADD_PERSON = 15;
  private static final int METHODID_ADD_PERSON112 = 16;
  private static final int METHODID_UPDATE_PERSON_INFO = 17;
  private static final int METHODID_UPDATE_PERSON_EMBEDDINGS = 18;
  private static final int METHODID_UPDATE_PERSON_EMBEDDINGS112 = 19;
  private static final int METHODID_GET_PERSON = 20;
  private static final int METHODID_DELETE_PERSON = 21;
  private static final int METHODID_GET_RECOGNITION_HISTORY = 22;
  /**
   * V2 ids follow the other unary ids, ending the unary range at 24.
   */
  private static final int METHODID_ADD_PERSON_V2 = 23;
  private static final int METHODID_ADD_COMPANY_V2 = 24;
  /**
   * Ids 25 and 26 are handled only by the one-argument invoke; bindService wires them with
   * asyncBidiStreamingCall, which calls that overload.
   */
  private static final int METHODID_STREAM_RECOGNIZE = 25;
  private static final int METHODID_STREAM_RECOGNIZE112 = 26;

  // Routes incoming server calls to the service implementation by method id.
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that receives every call this handler routes; bindService passes its own
     * this, so each binding has its own set of handlers.
     */
    public final MFaceImplBase serviceImpl;
    /**
     * Chooses the switch branch; fixed at construction and compared against the METHODID
     * constants.
     */
    public final int methodId;

    /**
     * Stores both values without checks; a wrong id shows up only when a call arrives.
     */
    public MethodHandlers(MFaceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called by gRPC once per unary call with the parsed request; the class also implements the
     * server-streaming interface, whose method has the same signature. The unchecked casts hold
     * because bindService pairs each id with the descriptor of the same request and response
     * classes.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction; each branch casts to that method's concrete
      // classes and calls the matching override.
      switch (methodId) {
        // Id 0 goes to recognize112; SRecognizeRequest is also the streams' request class, but
        // only this unary path reaches this branch.
        case METHODID_RECOGNIZE112:
          serviceImpl.recognize112((vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListSRecognizeResponse>) responseObserver);
          break;
        // Id 1 goes to recognize.
        case METHODID_RECOGNIZE:
          serviceImpl.recognize((vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>) responseObserver);
          break;
        // Id 2 goes to recognizeURL.
        case METHODID_RECOGNIZE_URL:
          serviceImpl.recognizeURL((vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeURLRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.RecognizeResponse>) responseObserver);
          break;
        // Id 3 goes to facePose.
        case METHODID_FACE_POSE:
          serviceImpl.facePose((vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FacePoseResponse>) responseObserver);
          break;
        // Id 4 goes to faceAntispoof.
        case METHODID_FACE_ANTISPOOF:
          serviceImpl.faceAntispoof((vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.FaceAntispoofResponse>) responseObserver);
          break;
        // Id 5 goes to verify.
        case METHODID_VERIFY:
          serviceImpl.verify((vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>) responseObserver);
          break;
        // Id 6 goes to verify112, with the same casts as the verify branch.
        case METHODID_VERIFY112:
          serviceImpl.verify112((vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.VerifyResponse>) responseObserver);
          break;
        // Id 7 goes to socketRegistration, typing the observer for SocketPrefix.
        case METHODID_SOCKET_REGISTRATION:
          serviceImpl.socketRegistration((vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketRegistrationRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SocketPrefix>) responseObserver);
          break;
        // Id 8 goes to listCompanies.
        case METHODID_LIST_COMPANIES:
          serviceImpl.listCompanies((vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.ListCompaniesResponse>) responseObserver);
          break;
        // Id 9 goes to addCompany.
        case METHODID_ADD_COMPANY:
          serviceImpl.addCompany((vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>) responseObserver);
          break;
        // Id 10 goes to updateCompanyInfo.
        case METHODID_UPDATE_COMPANY_INFO:
          serviceImpl.updateCompanyInfo((vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdateCompanyInfoResponse>) responseObserver);
          break;
        // Id 11 goes to getCompany.
        case METHODID_GET_COMPANY:
          serviceImpl.getCompany((vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetCompanyResponse>) responseObserver);
          break;
        // Id 12 goes to deleteCompany.
        case METHODID_DELETE_COMPANY:
          serviceImpl.deleteCompany((vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeleteCompanyResponse>) responseObserver);
          break;
        // Id 13 goes to cloneCompany.
        case METHODID_CLONE_COMPANY:
          serviceImpl.cloneCompany((vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.CloneCompanyResponse>) responseObserver);
          break;
        // Id 14 goes to trainCompanyModel.
        case METHODID_TRAIN_COMPANY_MODEL:
          serviceImpl.trainCompanyModel((vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.TrainCompanyResponse>) responseObserver);
          break;
        // Id 15 goes to addPerson.
        case METHODID_ADD_PERSON:
          serviceImpl.addPerson((vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>) responseObserver);
          break;
        // Id 16 goes to addPerson112.
        case METHODID_ADD_PERSON112:
          serviceImpl.addPerson112((vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>) responseObserver);
          break;
        // Id 17 goes to updatePersonInfo.
        case METHODID_UPDATE_PERSON_INFO:
          serviceImpl.updatePersonInfo((vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonInfoResponse>) responseObserver);
          break;
        // Id 18 goes to updatePersonEmbeddings.
        case METHODID_UPDATE_PERSON_EMBEDDINGS:
          serviceImpl.updatePersonEmbeddings((vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>) responseObserver);
          break;
        // Id 19 goes to updatePersonEmbeddings112.
        case METHODID_UPDATE_PERSON_EMBEDDINGS112:
          serviceImpl.updatePersonEmbeddings112((vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.UpdatePersonEmbeddingsResponse>) responseObserver);
          break;
        // Id 20 goes to getPerson.
        case METHODID_GET_PERSON:
          serviceImpl.getPerson((vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetPersonResponse>) responseObserver);
          break;
        // Id 21 goes to deletePerson.
        case METHODID_DELETE_PERSON:
          serviceImpl.deletePerson((vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.DeletePersonResponse>) responseObserver);
          break;
        // Id 22 goes to getRecognitionHistory.
        case METHODID_GET_RECOGNITION_HISTORY:
          serviceImpl.getRecognitionHistory((vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryRequest) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.GetRecognitionHistoryResponse>) responseObserver);
          break;
        // Id 23 goes to addPersonV2, casting to AddPersonRequestV2.
        case METHODID_ADD_PERSON_V2:
          serviceImpl.addPersonV2((vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonRequestV2) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddPersonResponse>) responseObserver);
          break;
        // Id 24 goes to addCompanyV2, casting to AddCompanyRequestV2.
        case METHODID_ADD_COMPANY_V2:
          serviceImpl.addCompanyV2((vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyRequestV2) request,
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.AddCompanyResponse>) responseObserver);
          break;
        // Reached for ids 25, 26 or any unknown value, none of which bindService routes here; the
        // AssertionError marks a wiring mistake, not a client error.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Called by gRPC at the start of each bidirectional call; the class also implements the
     * client-streaming interface, whose method has the same signature. It returns the
     * implementation's request observer, into which gRPC pushes each incoming message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only the two streaming ids have branches here.
      switch (methodId) {
        case METHODID_STREAM_RECOGNIZE:
          // Id 25 returns streamRecognize's observer, cast to the generic request type gRPC
          // expects.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.streamRecognize(
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>) responseObserver);
        case METHODID_STREAM_RECOGNIZE112:
          // Id 26 returns streamRecognize112's observer in the same way.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.streamRecognize112(
              (io.grpc.stub.StreamObserver<vn.com.cyretro.MFace.mface_flutter.mface.Mface.SRecognizeResponse>) responseObserver);
        // Any unary id lands here, since bindService wires unary ids only through the two-argument
        // invoke.
        default:
          throw new AssertionError();
      }
    }
  }

}
