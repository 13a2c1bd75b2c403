package vn.com.cyretro.MFace.mface_flutter.model

/**
 * Only image starts null; every other field has a default, and image_check defaults to empty.
 */
class FaceRecognizeParam{
    var image :String? = null // Base 64 encoded của ảnh cần kiểm tra
    var image_check :String? = ""//Ảnh để so sánh
    var top_k :Int? = 3// Số lượng kết quả người giống nhất cần trả về
    var face_relation :Int? = 1
    var face_size_min :Int? = 45//Khuôn mặt nhỏ nhất cần nhận diện
    var face_detector :String? = "scrfd_10g"// Ghi màc định: "scrfd_10g"
    var face_embedder :String? = "auto"//giá trị mặc định nên để : "auto"
    var check_quality:Boolean? = false//Có tính quality hay không
    var check_liveness:Boolean? = false// Có check liveness hay không
}
