#include <jni.h>
#include <stdlib.h>

/* Half the side of the square that blurs the inverted grey picture. */
#define RADIUS 3

/*
 * Turns ARGB pixels into a pencil sketch in place: each pixel's grey is colour-dodged by the
 * blurred inverse of the grey around it, so even areas turn light and edges dark. Alpha is kept.
 */
JNIEXPORT void JNICALL Java_com_wellanex_pencilsketch_listener_SketchEffectTask_sketch(
		JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height) {
	jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
	unsigned char *grey = malloc((size_t) width * height);
	int x, y, dx, dy;
	for (int i = 0; i < width * height; i++) {
		grey[i] = (((p[i] >> 16) & 0xff) * 299 + ((p[i] >> 8) & 0xff) * 587
				+ (p[i] & 0xff) * 114) / 1000;
	}
	for (y = 0; y < height; y++) {
		for (x = 0; x < width; x++) {
			int sum = 0, count = 0;
			for (dy = y - RADIUS; dy <= y + RADIUS; dy++) {
				for (dx = x - RADIUS; dx <= x + RADIUS; dx++) {
					if (dx >= 0 && dx < width && dy >= 0 && dy < height) {
						sum += 255 - grey[dy * width + dx];
						count++;
					}
				}
			}
			int blur = sum / count, i = y * width + x;
			int v = blur == 255 ? 255 : grey[i] * 255 / (255 - blur);
			if (v > 255) {
				v = 255;
			}
			p[i] = (p[i] & 0xff000000) | v << 16 | v << 8 | v;
		}
	}
	free(grey);
	(*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
