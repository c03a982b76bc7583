/*
 * Builds an encoded image from the Exif thumbnail stored in a local image file. The entry point
 * wraps the work in a task that runs on the executor and registers a callback on the producer
 * context that calls the task's a(). The task resolves the request URI to a file path through the
 * content resolver and opens Exif data only for an existing, readable file. It then copies the
 * thumbnail bytes into a pooled buffer and wraps them with the decoded dimensions and the rotation
 * taken from the Exif orientation tag.
 */
package com.facebook.imagepipeline.i;

import android.content.ContentResolver;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Pair;

import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.internal.VisibleForTesting;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class z implements bb<com.facebook.imagepipeline.e.e> {

  public static final String a_4 = "LocalExifThumbnailProducer";
  @VisibleForTesting static final String b_3 = "createdThumbnail";
  private static final int c = 512;

  private final Executor d;
  private final com.facebook.common.memory.g e_3;
  private final ContentResolver f_3;

  public z(
      Executor executor,
      com.facebook.common.memory.g pooledByteBufferFactory,
      ContentResolver contentResolver) {
    this.d = executor;
    this.e_3 = pooledByteBufferFactory;
    this.f_3 = contentResolver;
  }

  /**
   * Checks the 512x512 Exif thumbnail size against the resize options.
   */
  @Override
  public boolean a(com.facebook.imagepipeline.common.d resizeOptions) {
    return bc.a(c, c, resizeOptions);
  }

  @Override
  public void a(k<com.facebook.imagepipeline.e.e> consumer, ao producerContext) {
    final aq producerListener = producerContext.c();
    final String requestId = producerContext.b();
    final ImageRequest imageRequest = producerContext.a();
    final av<com.facebook.imagepipeline.e.e> localExifThumbnailProducerTask =
        new av<com.facebook.imagepipeline.e.e>(
           consumer,
           producerListener,
           a_4,
           requestId) {
         @Override
         protected void b(com.facebook.imagepipeline.e.e result) {
           com.facebook.imagepipeline.e.e.d(result);
         }

         @Override
         protected Map<String, String> c(com.facebook.imagepipeline.e.e result) {
           // Reports createdThumbnail as "true" only when the task produced an image; a missing
           // file, missing Exif data or absent thumbnail all give "false".
           return ImmutableMap.of(
               b_3,
               Boolean.toString(result != null));
         }

         @Override
         protected com.facebook.imagepipeline.e.e c() throws Exception {
           Uri uri = imageRequest.b();
           ExifInterface exifInterface = z.this.a(uri);
           // A file that cannot be opened, or that has no embedded thumbnail, ends the task with a
           // null result instead of an exception.
           if (exifInterface == null || !exifInterface.hasThumbnail()) {
             return null;
           }

           byte[] bytes = exifInterface.getThumbnail();
           PooledByteBuffer imageBuffer = e_3.a(bytes);
           return z.this.a(imageBuffer, exifInterface);
         }
       };

    // Cancels the task when the request is cancelled
    producerContext.a(
        new e() {
          @Override
          public void a() {
            localExifThumbnailProducerTask.a();
          }
        });
    // The Exif read and the thumbnail copy run on this executor, not on the calling thread.
    d.execute(localExifThumbnailProducerTask);
  }

  @Nullable
  @VisibleForTesting
  ExifInterface a(Uri uri) {
    // A null path from the resolver makes the readability check return false, and an IOException
    // from the Exif constructor is swallowed, so both cases return null.
    String realPath = com.facebook.common.util.f.a(f_3, uri);
    try {
      if (a(realPath)) {
        return new ExifInterface(realPath);
      }
    } catch (IOException e) {
      // ignore
    }
    return null;
  }

  private com.facebook.imagepipeline.e.e a(
      PooledByteBuffer imageBuffer,
      ExifInterface exifInterface) {
    // Dimensions come from parsing the thumbnail bytes themselves; when that parse returns null,
    // width and height are stored as -1.
    Pair<Integer, Integer> dimensions =
        com.facebook.g.a.a(new com.facebook.common.memory.h(imageBuffer));
    int rotationAngle = a(exifInterface);
    int width = dimensions != null ? dimensions.first : -1;
    int height = dimensions != null ? dimensions.second : -1;

    com.facebook.common.references.a ref = com.facebook.common.references.a.a(imageBuffer);
    com.facebook.imagepipeline.e.e encodedImage;
    // The finally block calls c on the local reference whether or not the constructor throws.
    try {
      encodedImage = new com.facebook.imagepipeline.e.e(ref);
    } finally {
      com.facebook.common.references.a.c(ref);
    }
    encodedImage.a(com.facebook.e.b.a);
    encodedImage.c(rotationAngle);
    encodedImage.b(width);
    encodedImage.a(height);
    return encodedImage;
  }

  private int a(ExifInterface exifInterface) {
    final String orientationString = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
    // The raw orientation tag is parsed as an integer and mapped by com.facebook.g.b.a to the
    // value stored as the rotation angle.
    final int orientationInt = Integer.parseInt(orientationString);
    return com.facebook.g.b.a(orientationInt);
  }

  @VisibleForTesting
  boolean a(String imagePath) throws IOException {
    // Only a non-null path naming an existing file the process can read is accepted; neither File
    // check here throws the declared IOException.
    if (imagePath == null) {
      return false;
    }
    File imageFile = new File(imagePath);
    return imageFile.exists() && imageFile.canRead();
  }
}
