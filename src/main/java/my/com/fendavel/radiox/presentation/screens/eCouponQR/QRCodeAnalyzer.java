/*
 * Decodes QR codes from CameraX analysis frames. For YUV frames it copies the luminance plane,
 * binarizes it with ZXing and reports the decoded text to the view, or asks the view to show
 * loading when no valid code is found. Frames in other formats produce no callback.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.ByteBuffer;

/**
 * Analyzes camera frames for QR codes and reports the result to the listener.
 */
public class QRCodeAnalyzer implements ImageAnalysis.Analyzer {
  private CouponQRScannerView listener;

  public QRCodeAnalyzer(CouponQRScannerView listener) {
    this.listener = listener;
  }

  @Override
  public void analyze(@NonNull ImageProxy image) {
    // Only the three YUV layouts are handled because each keeps luminance in the first plane,
    // which is all PlanarYUVLuminanceSource needs.
    if (image.getFormat() == ImageFormat.YUV_420_888
        || image.getFormat() == ImageFormat.YUV_422_888
        || image.getFormat() == ImageFormat.YUV_444_888) {
      ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
      byte[] imageData = new byte[byteBuffer.capacity()];
      byteBuffer.get(imageData);

      // Row stride is used as the data width because rows may be padded. For example, a 640-wide
      // frame with stride 704 reads the first 640 bytes of each 704-byte row, starting at left 0
      // and top 0.
      PlanarYUVLuminanceSource pys = new PlanarYUVLuminanceSource(imageData,
          image.getPlanes()[0].getRowStride(), image.getHeight(), 0, 0,
          image.getWidth(), image.getHeight(), false);

      BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(pys));

      try {
        Result result = new QRCodeMultiReader().decode(binaryBitmap);
        listener.showMessage(result.getText());
      } catch (FormatException | ChecksumException | NotFoundException e) {
        listener.showLoading();
      }
    }

    // Runs for every frame, handled or not; CameraX stops delivering frames to an analyzer until
    // the current image is closed.
    image.close();
  }
}
