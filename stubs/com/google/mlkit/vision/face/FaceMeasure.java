/*
 * Stand-in for ML Kit face detection (not served): the measuring behind FaceDetector, and the one
 * synchronous entry point (detect(Bitmap)) that the MediaPipe, Viola, ML Kit pose and HMS face
 * stand-ins hand on to. No model and no canned answer: every number comes from the pixels.
 * - A face is a connected region of skin-coloured pixels (plain RGB skin rule), found on a copy at
 *   most 200 px on its long side, at least a tenth of the image wide (ML Kit's default minimum).
 * - Inside it (measured again at up to 200 px) the features are the non-skin, dark or red blobs:
 *   the eyes are the darkest blob left and right of the centre in the upper part (no two eyes: no
 *   face), the brows the blobs just above them, the mouth the largest red blob below the eyes, the
 *   nose the blobs between eyes and mouth (else their midpoint).
 * - Contours (ML Kit's counts and order, "left" on the image's left as the callers read them) and
 *   landmarks are built from those parts; Z is the eye line's tilt, Y the nose's offset between the
 *   eyes, X the nose's height between eyes and mouth; an eye's open probability is its blob's
 *   height over width; smiling compares the mouth corners with its middle.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FaceMeasure {
    private static final int SIDE = 200;

    private FaceMeasure() {
    }

    /** Every face in the bitmap, with all contours, landmarks and probabilities, in bitmap pixels. */
    public static List<Face> detect(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        return detect(argb, w, h, null);
    }

    /**
     * The faces of a bitmap or NV21 image turned upright by its rotation, with the parts the options
     * ask for (null options: all), in upright image pixels; null when the image can't be read.
     */
    public static List<Face> detect(InputImage image, FaceDetectorOptions options) {
        Bitmap bitmap = image.getBitmapInternal();
        int w = bitmap != null ? bitmap.getWidth() : image.getWidth();
        int h = bitmap != null ? bitmap.getHeight() : image.getHeight();
        int[] argb;
        if (bitmap != null) {
            argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        } else if (image.getFormat() == InputImage.IMAGE_FORMAT_NV21 && image.getByteBuffer() != null) {
            argb = nv21(image.getByteBuffer(), w, h);
        } else {
            argb = null;
        }
        if (argb == null) {
            return null;
        }
        for (int turns = ((image.getRotationDegrees() / 90) % 4 + 4) % 4; turns > 0; turns--) {
            argb = rotate(argb, w, h);
            int t = w;
            w = h;
            h = t;
        }
        return detect(argb, w, h, options);
    }

    static List<Face> detect(int[] argb, int w, int h, FaceDetectorOptions options) {
        List<Face> faces = new ArrayList<>();
        float s = Math.min(1f, (float) SIDE / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * s));
        int sh = Math.max(1, Math.round(h * s));
        int[] small = resample(argb, w, 0, 0, w, h, sw, sh);
        Regions regions = new Regions(skinMask(small), small, sw, sh, null);
        float kx = (float) w / sw;
        float ky = (float) h / sh;
        for (Blob r : regions.blobs) {
            if (r.w() < sw * 0.1f || r.h() < 8) {
                continue;
            }
            int mx = r.w() / 8 + 1;
            int my = r.h() / 8 + 1;
            int x0 = Math.max(0, (int) ((r.minX - mx) * kx));
            int y0 = Math.max(0, (int) ((r.minY - my) * ky));
            int x1 = Math.min(w, (int) Math.ceil((r.maxX + 1 + mx) * kx));
            int y1 = Math.min(h, (int) Math.ceil((r.maxY + 1 + my) * ky));
            Face face = measure(argb, w, x0, y0, x1 - x0, y1 - y0, options);
            if (face != null) {
                faces.add(face);
            }
        }
        return faces;
    }

    /** Measures the largest skin region of the area (ox, oy, cw, ch); null when it has no two eyes. */
    private static Face measure(int[] argb, int stride, int ox, int oy, int cw, int ch, FaceDetectorOptions o) {
        float s = Math.min(1f, (float) SIDE / Math.max(cw, ch));
        int w = Math.max(1, Math.round(cw * s));
        int h = Math.max(1, Math.round(ch * s));
        int[] px = resample(argb, stride, ox, oy, cw, ch, w, h);
        Regions skin = new Regions(skinMask(px), px, w, h, null);
        Blob face = null;
        for (Blob b : skin.blobs) {
            if (face == null || b.area > face.area) {
                face = b;
            }
        }
        if (face == null) {
            return null;
        }
        // The face's rows from its leftmost to its rightmost skin pixel, and its skin's colour.
        int[] left = new int[h];
        int[] right = new int[h];
        Arrays.fill(left, -1);
        double sumLum = 0;
        double sumRed = 0;
        double sumR = 0;
        for (int y = face.minY; y <= face.maxY; y++) {
            for (int x = face.minX; x <= face.maxX; x++) {
                int p = px[y * w + x];
                if (skin.id[y * w + x] == face.n) {
                    if (left[y] < 0) {
                        left[y] = x;
                    }
                    right[y] = x;
                    sumLum += lum(p);
                    sumRed += redness(p);
                    sumR += (p >> 16) & 255;
                }
            }
        }
        float skinLum = (float) (sumLum / face.area);
        float redLimit = (float) (sumRed / face.area) + 0.18f;
        float minR = (float) (0.55 * sumR / face.area);
        boolean[] feature = new boolean[w * h];
        boolean[] red = new boolean[w * h];
        for (int y = face.minY; y <= face.maxY; y++) {
            for (int x = left[y]; x >= 0 && x <= right[y]; x++) {
                int i = y * w + x;
                red[i] = redness(px[i]) > redLimit && ((px[i] >> 16) & 255) > minR;
                feature[i] = skin.id[i] != face.n || red[i];
            }
        }
        Regions parts = new Regions(feature, px, w, h, red);
        int minArea = Math.max(3, w * h / 3000);
        float mid = face.minX + face.w() / 2f;
        float top = face.minY;
        List<Blob> leftSide = new ArrayList<>();
        List<Blob> rightSide = new ArrayList<>();
        List<Blob> reds = new ArrayList<>();
        List<Blob> others = new ArrayList<>();
        for (Blob b : parts.blobs) {
            if (b.area < minArea) {
                continue;
            }
            if (b.red * 2 > b.area) {
                reds.add(b);
                continue;
            }
            others.add(b);
            if (b.cy() < top + 0.62f * face.h() && b.maxX + 1 <= mid) {
                leftSide.add(b);
            } else if (b.cy() < top + 0.62f * face.h() && b.minX >= mid) {
                rightSide.add(b);
            }
        }
        Blob[] le = eyeAndBrow(leftSide, skinLum);
        Blob[] re = eyeAndBrow(rightSide, skinLum);
        if (le == null || re == null) {
            return null;
        }
        others.removeAll(Arrays.asList(le[0], le[1], re[0], re[1]));
        Part leftEye = new Part(le[0], parts);
        Part rightEye = new Part(re[0], parts);
        Part leftBrow = le[1] != null ? new Part(le[1], parts) : browAbove(leftEye);
        Part rightBrow = re[1] != null ? new Part(re[1], parts) : browAbove(rightEye);
        float eyeX = (leftEye.cx() + rightEye.cx()) / 2;
        float eyeY = (leftEye.cy() + rightEye.cy()) / 2;
        float span = rightEye.cx() - leftEye.cx();

        Blob mouthBlob = null;
        for (Blob b : reds) {
            if (b.cy() > eyeY + 0.25f * span && (mouthBlob == null || b.area > mouthBlob.area)) {
                mouthBlob = b;
            }
        }
        for (Blob b : others) {
            if (mouthBlob == null && b.minX < mid && b.maxX >= mid && b.cy() > eyeY + 0.6f * span) {
                mouthBlob = b;
            }
        }
        Part mouth = mouthBlob != null ? new Part(mouthBlob, parts)
                : new Part(eyeX - 0.45f * span, eyeY + 0.98f * span, eyeX + 0.45f * span, eyeY + 1.22f * span);

        float nx0 = Float.MAX_VALUE, ny0 = Float.MAX_VALUE, nx1 = -1, ny1 = -1;
        for (Blob b : others) {
            if (b != mouthBlob && b.cy() > eyeY + 0.2f * span && b.maxY < mouth.y0
                    && Math.abs(b.cx() - eyeX) < 0.5f * span) {
                nx0 = Math.min(nx0, b.minX);
                ny0 = Math.min(ny0, b.minY);
                nx1 = Math.max(nx1, b.maxX + 1);
                ny1 = Math.max(ny1, b.maxY + 1);
            }
        }
        if (nx1 < 0) {
            float cx = (eyeX + mouth.cx()) / 2;
            float cy = (eyeY + mouth.cy()) / 2;
            float hh = 0.15f * (mouth.cy() - eyeY);
            nx0 = cx - 0.2f * span;
            nx1 = cx + 0.2f * span;
            ny0 = cy - hh;
            ny1 = cy + hh;
        }
        float ncx = (nx0 + nx1) / 2;
        float ncy = (ny0 + ny1) / 2;

        Crop c = new Crop(ox, oy, (float) cw / w, (float) ch / h);
        FaceContour[] contours = new FaceContour[16];
        List<PointF> oval = new ArrayList<>();
        float fcx = face.minX + face.w() / 2f;
        float fcy = face.minY + face.h() / 2f;
        for (int i = 0; i < 36; i++) {
            double a = Math.toRadians(i * 10);
            float dx = (float) Math.sin(a);
            float dy = (float) -Math.cos(a);
            float t = 0;
            while (inside(fcx + (t + 0.5f) * dx, fcy + (t + 0.5f) * dy, left, right)) {
                t += 0.5f;
            }
            oval.add(c.p(fcx + t * dx, fcy + t * dy));
        }
        contours[FaceContour.FACE] = new FaceContour(oval);
        contours[FaceContour.LEFT_EYEBROW_TOP] = new FaceContour(across(leftBrow, 5, 0, 4, 1, 1, c));
        contours[FaceContour.LEFT_EYEBROW_BOTTOM] = new FaceContour(across(leftBrow, 5, 0, 4, 3, 3, c));
        contours[FaceContour.RIGHT_EYEBROW_TOP] = new FaceContour(across(rightBrow, 5, 0, 4, 1, 1, c));
        contours[FaceContour.RIGHT_EYEBROW_BOTTOM] = new FaceContour(across(rightBrow, 5, 0, 4, 3, 3, c));
        contours[FaceContour.LEFT_EYE] = new FaceContour(ring(leftEye, c));
        contours[FaceContour.RIGHT_EYE] = new FaceContour(ring(rightEye, c));
        contours[FaceContour.UPPER_LIP_TOP] = new FaceContour(across(mouth, 11, 0, 10, 1, 2, c));
        contours[FaceContour.UPPER_LIP_BOTTOM] = new FaceContour(across(mouth, 9, 1, 10, 2, 2, c));
        contours[FaceContour.LOWER_LIP_TOP] = new FaceContour(across(mouth, 9, 1, 10, 2, 2, c));
        contours[FaceContour.LOWER_LIP_BOTTOM] = new FaceContour(across(mouth, 9, 1, 10, 3, 2, c));
        contours[FaceContour.NOSE_BRIDGE] = new FaceContour(Arrays.asList(c.p(eyeX, eyeY), c.p(ncx, ny0)));
        contours[FaceContour.NOSE_BOTTOM] = new FaceContour(Arrays.asList(
                c.p(nx0, (ncy + ny1) / 2), c.p(ncx, ny1), c.p(nx1, (ncy + ny1) / 2)));
        contours[FaceContour.LEFT_CHEEK] = new FaceContour(Arrays.asList(c.p(leftEye.cx(), ncy)));
        contours[FaceContour.RIGHT_CHEEK] = new FaceContour(Arrays.asList(c.p(rightEye.cx(), ncy)));

        int ye = Math.max(face.minY, Math.min(face.maxY, (int) eyeY));
        FaceLandmark[] landmarks = new FaceLandmark[12];
        landmarks[FaceLandmark.MOUTH_BOTTOM] = new FaceLandmark(c.p(mouth.cx(), mouth.edge(mouth.cx(), 3)));
        landmarks[FaceLandmark.LEFT_CHEEK] = new FaceLandmark(c.p(leftEye.cx(), ncy));
        landmarks[FaceLandmark.LEFT_EAR] = new FaceLandmark(c.p(left[ye] >= 0 ? left[ye] : face.minX, ye + 0.5f));
        landmarks[FaceLandmark.LEFT_EYE] = new FaceLandmark(c.p(leftEye.cx(), leftEye.cy()));
        landmarks[FaceLandmark.MOUTH_LEFT] = new FaceLandmark(c.p(mouth.x0, mouth.edge(mouth.x0, 2)));
        landmarks[FaceLandmark.NOSE_BASE] = new FaceLandmark(c.p(ncx, ny1));
        landmarks[FaceLandmark.RIGHT_CHEEK] = new FaceLandmark(c.p(rightEye.cx(), ncy));
        landmarks[FaceLandmark.RIGHT_EAR] = new FaceLandmark(c.p(left[ye] >= 0 ? right[ye] + 1 : face.maxX + 1, ye + 0.5f));
        landmarks[FaceLandmark.RIGHT_EYE] = new FaceLandmark(c.p(rightEye.cx(), rightEye.cy()));
        landmarks[FaceLandmark.MOUTH_RIGHT] = new FaceLandmark(c.p(mouth.x1, mouth.edge(mouth.x1, 2)));

        float corners = (mouth.edge(mouth.x0, 2) + mouth.edge(mouth.x1, 2)) / 2;
        float smile = clamp(0.2f + 6 * (mouth.edge(mouth.cx(), 2) - corners) / (mouth.x1 - mouth.x0), 0, 1);
        // Y and X are read in the face's own frame: along the eye line (ux, uy) and across it.
        float ex = rightEye.cx() - leftEye.cx();
        float ey = rightEye.cy() - leftEye.cy();
        float eyes = (float) Math.hypot(ex, ey);
        float ux = ex / eyes;
        float uy = ey / eyes;
        float along = (ncx - eyeX) * ux + (ncy - eyeY) * uy;
        float noseDown = (ncy - eyeY) * ux - (ncx - eyeX) * uy;
        float mouthDown = (mouth.cy() - eyeY) * ux - (mouth.cx() - eyeX) * uy;
        float eulerZ = (float) -Math.toDegrees(Math.atan2(ey, ex));
        float eulerY = (float) Math.toDegrees(Math.asin(clamp(along / (eyes / 2), -1, 1)));
        float eulerX = (float) Math.toDegrees(Math.asin(clamp(0.5f - noseDown / mouthDown, -1, 1)));
        Rect box = new Rect(Math.round(c.x(face.minX)), Math.round(c.y(face.minY)),
                Math.round(c.x(face.maxX + 1)), Math.round(c.y(face.maxY + 1)));
        boolean all = o == null;
        boolean classify = all || o.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
        return new Face(box, eulerX, eulerY, eulerZ,
                classify ? smile : null,
                classify ? eyeOpen(leftEye) : null,
                classify ? eyeOpen(rightEye) : null,
                all || o.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL ? contours : null,
                all || o.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL ? landmarks : null);
    }

    /**
     * One side's eye (the darkest, largest blob) and the blob just above it as its brow: {eye, brow
     * or null}. A blob of comparable size just below the chosen one makes that one the brow.
     */
    private static Blob[] eyeAndBrow(List<Blob> side, float skinLum) {
        Blob a = null;
        float best = 0;
        for (Blob b : side) {
            float score = b.area * (0.25f + Math.max(0f, 1f - b.lum() / skinLum));
            if (score > best) {
                best = score;
                a = b;
            }
        }
        if (a == null) {
            return null;
        }
        Blob above = null;
        Blob below = null;
        for (Blob b : side) {
            if (b == a || b.minX > a.maxX || b.maxX < a.minX) {
                continue;
            }
            if (b.cy() < a.cy()) {
                if (above == null || b.cy() > above.cy()) {
                    above = b;
                }
            } else if (b.area * 10 >= a.area * 3 && b.cy() - a.cy() < 2.5f * Math.max(a.h(), b.h())
                    && (below == null || b.cy() < below.cy())) {
                below = b;
            }
        }
        return below != null ? new Blob[]{below, a} : new Blob[]{a, above};
    }

    /** Where no brow shows: a thin band just above the eye, as wide as the eye and a little more. */
    private static Part browAbove(Part eye) {
        float ew = eye.x1 - eye.x0;
        return new Part(eye.x0 - 0.1f * ew, eye.y0 - 0.55f * ew, eye.x1 + 0.1f * ew, eye.y0 - 0.35f * ew);
    }

    private static Float eyeOpen(Part eye) {
        return clamp(((eye.y1 - eye.y0) / (eye.x1 - eye.x0) - 0.12f) / 0.3f, 0, 1);
    }

    /**
     * n points left to right across the part, at from/of .. (from + n - 1)/of of its width, on its
     * edge (1 top, 2 middle, 3 bottom); its two ends, when taken, on the edge ends.
     */
    private static List<PointF> across(Part part, int n, int from, int of, int edge, int ends, Crop c) {
        List<PointF> points = new ArrayList<>();
        for (int i = from; i < from + n; i++) {
            float x = part.x0 + (part.x1 - part.x0) * i / of;
            points.add(c.p(x, part.edge(x, i == 0 || i == of ? ends : edge)));
        }
        return points;
    }

    /** 16 points around the part clockwise from its left corner: top edge, right corner, bottom edge. */
    private static List<PointF> ring(Part part, Crop c) {
        List<PointF> points = new ArrayList<>();
        for (int k = 0; k < 16; k++) {
            float x = part.cx() - (part.x1 - part.x0) / 2 * (float) Math.cos(k * Math.PI / 8);
            points.add(c.p(x, part.edge(x, k == 0 || k == 8 ? 2 : k < 8 ? 1 : 3)));
        }
        return points;
    }

    private static boolean inside(float x, float y, int[] left, int[] right) {
        int yi = (int) Math.floor(y);
        int xi = (int) Math.floor(x);
        return yi >= 0 && yi < left.length && left[yi] >= 0 && xi >= left[yi] && xi <= right[yi];
    }

    private static boolean[] skinMask(int[] px) {
        boolean[] mask = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int r = (px[i] >> 16) & 255;
            int g = (px[i] >> 8) & 255;
            int b = px[i] & 255;
            mask[i] = r > 95 && g > 40 && b > 20 && r - Math.min(g, b) > 15 && r - g > 15 && r > b;
        }
        return mask;
    }

    private static float lum(int p) {
        return 0.299f * ((p >> 16) & 255) + 0.587f * ((p >> 8) & 255) + 0.114f * (p & 255);
    }

    private static float redness(int p) {
        int r = (p >> 16) & 255;
        return (r - ((p >> 8) & 255)) / (r + 1f);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** Box-filtered copy of the area (x0, y0, cw, ch) of an image stride pixels wide, dw x dh in size. */
    private static int[] resample(int[] src, int stride, int x0, int y0, int cw, int ch, int dw, int dh) {
        int[] out = new int[dw * dh];
        for (int y = 0; y < dh; y++) {
            int ya = y0 + (int) ((long) y * ch / dh);
            int yb = Math.max(ya + 1, y0 + (int) ((long) (y + 1) * ch / dh));
            for (int x = 0; x < dw; x++) {
                int xa = x0 + (int) ((long) x * cw / dw);
                int xb = Math.max(xa + 1, x0 + (int) ((long) (x + 1) * cw / dw));
                long r = 0, g = 0, b = 0;
                for (int yy = ya; yy < yb; yy++) {
                    for (int xx = xa; xx < xb; xx++) {
                        int p = src[yy * stride + xx];
                        r += (p >> 16) & 255;
                        g += (p >> 8) & 255;
                        b += p & 255;
                    }
                }
                long n = (long) (yb - ya) * (xb - xa);
                out[y * dw + x] = 0xFF000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return out;
    }

    /** NV21 bytes (luminance plane, then interleaved V/U at half resolution) to ARGB. */
    private static int[] nv21(ByteBuffer buffer, int w, int h) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] d = new byte[copy.remaining()];
        copy.get(d);
        if (d.length < w * h + 2 * ((h + 1) / 2) * ((w + 1) / 2)) {
            return null;
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int lum = d[y * w + x] & 255;
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (d[uv] & 255) - 128;
                int u = (d[uv + 1] & 255) - 128;
                int r = (int) clamp(lum + 1.402f * v, 0, 255);
                int g = (int) clamp(lum - 0.344f * u - 0.714f * v, 0, 255);
                int b = (int) clamp(lum + 1.772f * u, 0, 255);
                out[y * w + x] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return out;
    }

    /** A quarter turn clockwise: the result is h wide and w high. */
    private static int[] rotate(int[] src, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[x * h + (h - 1 - y)] = src[y * w + x];
            }
        }
        return out;
    }

    /** Maps measuring coordinates back to the image: x = ox + x * kx. */
    private static final class Crop {
        final float ox, oy, kx, ky;

        Crop(float ox, float oy, float kx, float ky) {
            this.ox = ox;
            this.oy = oy;
            this.kx = kx;
            this.ky = ky;
        }

        float x(float x) {
            return ox + x * kx;
        }

        float y(float y) {
            return oy + y * ky;
        }

        PointF p(float x, float y) {
            return new PointF(x(x), y(y));
        }
    }

    /** A blob's box (or, with no blob, an estimated box read as an ellipse) with its measured edges. */
    private static final class Part {
        final float x0, y0, x1, y1;
        final Blob blob;
        final Regions regions;

        Part(Blob blob, Regions regions) {
            x0 = blob.minX;
            y0 = blob.minY;
            x1 = blob.maxX + 1;
            y1 = blob.maxY + 1;
            this.blob = blob;
            this.regions = regions;
        }

        Part(float x0, float y0, float x1, float y1) {
            this.x0 = x0;
            this.y0 = y0;
            this.x1 = x1;
            this.y1 = y1;
            blob = null;
            regions = null;
        }

        float cx() {
            return (x0 + x1) / 2;
        }

        float cy() {
            return (y0 + y1) / 2;
        }

        /** The part's top (1), middle (2) or bottom (3) edge in column x. */
        float edge(float x, int which) {
            if (which == 2) {
                return (edge(x, 1) + edge(x, 3)) / 2;
            }
            if (blob != null) {
                int xi = Math.max(blob.minX, Math.min(blob.maxX, (int) Math.floor(x)));
                for (int k = 0; k < blob.h(); k++) {
                    int y = which == 1 ? blob.minY + k : blob.maxY - k;
                    if (regions.id[y * regions.w + xi] == blob.n) {
                        return which == 1 ? y : y + 1;
                    }
                }
            }
            float t = (x - cx()) / ((x1 - x0) / 2);
            float e = (y1 - y0) / 2 * (float) Math.sqrt(Math.max(0, 1 - t * t));
            return which == 1 ? cy() - e : cy() + e;
        }
    }

    /** Connected regions (8 neighbours) of a mask; id holds each pixel's region number, -1 outside. */
    private static final class Regions {
        final int[] id;
        final int w;
        final List<Blob> blobs = new ArrayList<>();

        Regions(boolean[] mask, int[] px, int w, int h, boolean[] red) {
            this.w = w;
            id = new int[w * h];
            Arrays.fill(id, -1);
            int[] stack = new int[w * h];
            for (int start = 0; start < mask.length; start++) {
                if (!mask[start] || id[start] >= 0) {
                    continue;
                }
                Blob b = new Blob(blobs.size());
                blobs.add(b);
                int n = 0;
                stack[n++] = start;
                id[start] = b.n;
                while (n > 0) {
                    int p = stack[--n];
                    int x = p % w;
                    int y = p / w;
                    b.add(x, y, lum(px[p]), red != null && red[p]);
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int qx = x + dx;
                            int qy = y + dy;
                            int q = qy * w + qx;
                            if (qx >= 0 && qx < w && qy >= 0 && qy < h && mask[q] && id[q] < 0) {
                                id[q] = b.n;
                                stack[n++] = q;
                            }
                        }
                    }
                }
            }
        }
    }

    private static final class Blob {
        final int n;
        int area, red;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        long sumX, sumY;
        double sumLum;

        Blob(int n) {
            this.n = n;
        }

        void add(int x, int y, float lum, boolean isRed) {
            area++;
            red += isRed ? 1 : 0;
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            sumX += x;
            sumY += y;
            sumLum += lum;
        }

        int w() {
            return maxX - minX + 1;
        }

        int h() {
            return maxY - minY + 1;
        }

        float cx() {
            return (float) sumX / area + 0.5f;
        }

        float cy() {
            return (float) sumY / area + 0.5f;
        }

        float lum() {
            return (float) (sumLum / area);
        }
    }
}
