package com.beltetor.solo.scanner;

/**
 * NV21（YUV420SP）预览数据的旋转
 */
final class YuvUtils {
    private YuvUtils() {
    }

    /**
     * Rotates the luminance plane of an NV21 frame clockwise by 0, 90, 180 or 270 degrees (the
     * decoder reads only luminance); mirror flips each row afterwards.
     */
    static byte[] rotate(byte[] data, int width, int height, int degrees, boolean mirror) {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int nx;
                int ny;
                int nw;
                switch (degrees) {
                    case 90:
                        nx = height - 1 - y;
                        ny = x;
                        nw = height;
                        break;
                    case 180:
                        nx = width - 1 - x;
                        ny = height - 1 - y;
                        nw = width;
                        break;
                    case 270:
                        nx = y;
                        ny = width - 1 - x;
                        nw = height;
                        break;
                    default:
                        nx = x;
                        ny = y;
                        nw = width;
                        break;
                }
                if (mirror) {
                    nx = nw - 1 - nx;
                }
                out[ny * nw + nx] = data[y * width + x];
            }
        }
        return out;
    }
}
