/*
 * Builds two decoders, one for ByteBuffer input and one for InputStream input, and each wraps its
 * own instance of this class holding the header parsers and pool given to the factory. A decoder's
 * b reads the image header and accepts only animated WebP, or animated AVIF when the device runs
 * API 31 or higher. Its a turns the input into an ImageDecoder.Source and hands it to decode.
 * decode asks ImageDecoder for a Drawable and wraps the result only if it is an
 * AnimatedImageDrawable; any other drawable ends in an IOException.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import o2.l_2;

import v1.v_2;

/**
 * Enables decoding animated images (e.g. WebPs and Avifs, etc) using android.graphics.ImageDecoder
 * as a {@link Drawable}.
 */
public final class AnimatedDrawableDecoders {

  /**
   * Header parsers consulted by both isAnimatedStream and isAnimatedBuffer to find the image type.
   */
  private final List<ImageHeaderParser> parsers;
  /**
   * Used only by the stream type check; the buffer check never reads it.
   */
  private final w1.b_2 arrayPool;

  /**
   * Private, so instances come only from the two factories, and each factory call creates a
   * separate instance.
   */
  private AnimatedDrawableDecoders(List<ImageHeaderParser> parsers, w1.b_2 arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  public static t1.j_2<ByteBuffer, Drawable> byteBufferDecoder(
      List<ImageHeaderParser> parsers, w1.b_2 arrayPool) {
    return new ByteBufferDecoder(new AnimatedDrawableDecoders(parsers, arrayPool));
  }

  public static t1.j_2<InputStream, Drawable> streamDecoder(
      List<ImageHeaderParser> parsers, w1.b_2 arrayPool) {
    return new StreamDecoder(new AnimatedDrawableDecoders(parsers, arrayPool));
  }

  /**
   * AVIF is gated on the running API level, so ANIMATED_AVIF returns false on API 30 and the
   * decoder declines it. ANIMATED_WEBP is accepted at any level, and every other type, static WebP
   * included, returns false.
   */
  private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
    return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
        || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
  }

  /**
   * The b2.h_2 built from width, height and options is passed as the header-decoded listener of
   * ImageDecoder.decodeDrawable.
   */
  v_2<Drawable> decode(
      ImageDecoder.Source source, int width, int height, t1.h_2 options)
      throws IOException {
    Drawable result =
        ImageDecoder.decodeDrawable(source, new b2.h_2(width, height, options));
    // Rejecting any other drawable type means callers get a failure instead of a drawable that
    // cannot be animated.
    if (result instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource((AnimatedImageDrawable) result);
    }

    throw new IOException(
        "Received unexpected drawable type for animated image, failing: " + result);
  }

  boolean isAnimatedStream(InputStream is) throws IOException {
    ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.f(parsers, is, arrayPool);
    return isAnimatedType(imageType);
  }

  boolean isAnimatedBuffer(ByteBuffer bb) throws IOException {
    ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(parsers, bb);
    return isAnimatedType(imageType);
  }

  private static final class AnimatedDrawableResource implements v_2<Drawable> {

    private final AnimatedImageDrawable animatedDrawable;

    AnimatedDrawableResource(AnimatedImageDrawable animatedDrawable) {
      this.animatedDrawable = animatedDrawable;
    }

    @Override
    public Class<Drawable> d() {
      return Drawable.class;
    }

    @Override
    public AnimatedImageDrawable get() {
      return this.animatedDrawable;
    }

    /**
     * Size estimate: intrinsic width times intrinsic height times l_2.i(ARGB_8888), doubled. For a
     * 100 by 50 drawable this is 5000 times that value times 2.
     */
    @Override
    public int c() {
      return this.animatedDrawable.getIntrinsicWidth()
          * this.animatedDrawable.getIntrinsicHeight()
          * l_2.i(Bitmap.Config.ARGB_8888)
          * 2;
    }

    /**
     * Stopping the animation and dropping its callbacks means the released drawable no longer
     * animates or notifies listeners.
     */
    @Override
    public void b() {
      animatedDrawable.stop();
      animatedDrawable.clearAnimationCallbacks();
    }
  }

  private static final class ByteBufferDecoder implements t1.j_2<ByteBuffer, Drawable> {
    private final AnimatedDrawableDecoders decoder;

    ByteBufferDecoder(AnimatedDrawableDecoders decoder) {
      this.decoder = decoder;
    }

    @Override
    public v_2<Drawable> a(
        ByteBuffer source, int width, int height, t1.h_2 options)
        throws IOException {
      ImageDecoder.Source decodeSource = ImageDecoder.createSource(source);
      return decoder.decode(decodeSource, width, height, options);
    }

    /**
     * The answer depends only on the buffer's header type; options are ignored.
     */
    @Override
    public boolean b(ByteBuffer source, t1.h_2 options)
        throws IOException {
      return decoder.isAnimatedBuffer(source);
    }
  }

  private static final class StreamDecoder implements t1.j_2<InputStream, Drawable> {
    private final AnimatedDrawableDecoders decoder;

    StreamDecoder(AnimatedDrawableDecoders decoder) {
      this.decoder = decoder;
    }

    @Override
    public v_2<Drawable> a(
        InputStream source, int width, int height, t1.h_2 options)
        throws IOException {
      // The stream first goes through o2.a_2.b, and that result is what createSource receives.
      ImageDecoder.Source decodeSource = ImageDecoder.createSource(o2.a_2.b(source));
      return decoder.decode(decodeSource, width, height, options);
    }

    /**
     * Like the buffer variant, this ignores options and looks only at the header type.
     */
    @Override
    public boolean b(InputStream source, t1.h_2 options)
        throws IOException {
      return decoder.isAnimatedStream(source);
    }
  }
}
