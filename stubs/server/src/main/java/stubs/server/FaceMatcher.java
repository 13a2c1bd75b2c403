// Replacement for tests and tries: the face-finding and face-comparing work of the face recognition
// service the app calls. Finds faces with OpenCV's frontal-face cascade and compares face crops by a
// normalized correlation of their equalized, high-passed grayscale pixels (shift tolerant).
package stubs.server;

import java.util.List;
import org.bytedeco.javacpp.Loader;
import org.opencv.core.*;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

final class FaceMatcher {
    /** Side of the normalized face crop; probes are compared by their central part to allow small shifts. */
    private static final int SIDE = 64, MARGIN = 4;
    /** An image at most this big on both sides is taken as an already cut-out face crop. */
    static final int CROP_MAX = 160;
    private final CascadeClassifier cascade;

    FaceMatcher() throws Exception {
        Loader.load(org.bytedeco.opencv.opencv_java.class);
        String xml = "/org/bytedeco/opencv/" + Loader.getPlatform()
                + "/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";
        cascade = new CascadeClassifier(Loader.cacheResource(xml).getAbsolutePath());
        if (cascade.empty()) throw new IllegalStateException("cascade not loaded: " + xml);
    }

    /** Decodes image bytes to grayscale; null when they are not an image. */
    static Mat gray(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        Mat m = Imgcodecs.imdecode(new MatOfByte(bytes), Imgcodecs.IMREAD_GRAYSCALE);
        return m.empty() ? null : m;
    }

    /** The largest face in the image (searched on an equalized copy at most 800 px wide/high), or null. */
    Rect findFace(Mat gray) {
        double f = Math.min(1.0, 800.0 / Math.max(gray.cols(), gray.rows()));
        Mat small = new Mat();
        Imgproc.resize(gray, small, new Size(), f, f, Imgproc.INTER_AREA);
        Imgproc.equalizeHist(small, small); // finds faces in dark pictures too; quality judges the darkness
        int min = Math.max(24, Math.min(small.cols(), small.rows()) / 8);
        MatOfRect found = new MatOfRect();
        cascade.detectMultiScale(small, found, 1.1, 4, 0, new Size(min, min), new Size());
        Rect best = null;
        for (Rect r : found.toArray()) if (best == null || r.area() > best.area()) best = r;
        if (best == null || f == 1.0) return best;
        return new Rect((int) (best.x / f), (int) (best.y / f), (int) (best.width / f), (int) (best.height / f));
    }

    /** The face crop as a comparable feature: 64x64, histogram-equalized, low frequencies removed. */
    static Mat feature(Mat grayCrop) {
        Mat m = new Mat();
        Imgproc.resize(grayCrop, m, new Size(SIDE, SIDE), 0, 0, Imgproc.INTER_AREA);
        Imgproc.equalizeHist(m, m);
        m.convertTo(m, CvType.CV_32F);
        Mat low = new Mat();
        Imgproc.GaussianBlur(m, low, new Size(0, 0), 6);
        Core.subtract(m, low, m);
        return m;
    }

    /** Similarity in [0, 1]: best normalized correlation of the probe's centre over the registered face. */
    static double similarity(Mat probe, Mat registered) {
        Mat centre = probe.submat(new Rect(MARGIN, MARGIN, SIDE - 2 * MARGIN, SIDE - 2 * MARGIN));
        Mat res = new Mat();
        Imgproc.matchTemplate(registered, centre, res, Imgproc.TM_CCOEFF_NORMED);
        return Math.max(0, Math.min(1, Core.minMaxLoc(res).maxVal));
    }

    /** Best similarity of any probe, as sent or mirrored (a front camera mirrors), to the registered face. */
    static double best(List<Mat> probes, Mat registered) {
        double best = 0;
        for (Mat p : probes) {
            Mat mirrored = new Mat();
            Core.flip(p, mirrored, 1);
            best = Math.max(best, Math.max(similarity(p, registered), similarity(mirrored, registered)));
        }
        return best;
    }

    /** Quality: sharp enough (variance of the Laplacian) and neither too dark nor too bright. */
    static boolean goodQuality(Mat grayCrop) {
        Mat m = new Mat();
        Imgproc.resize(grayCrop, m, new Size(112, 112), 0, 0, Imgproc.INTER_AREA);
        double mean = Core.mean(m).val[0];
        Mat lap = new Mat();
        Imgproc.Laplacian(m, lap, CvType.CV_64F);
        MatOfDouble mu = new MatOfDouble(), sd = new MatOfDouble();
        Core.meanStdDev(lap, mu, sd);
        double sharpness = sd.get(0, 0)[0] * sd.get(0, 0)[0];
        return mean >= 40 && mean <= 220 && sharpness >= 25;
    }
}
