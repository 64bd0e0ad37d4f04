// Stand-in for the camera QR scanner: while previewing, it reads the image its CodeScannerView
// holds with zxing's QR reader, on the main thread soon after startPreview or a new image. The
// first code read goes to the decode callback and stops the preview; startPreview scans again.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CodeScanner {

    private final CodeScannerView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DecodeCallback decodeCallback;
    private boolean previewing;
    private boolean scanPosted;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.view = view;
        view.scanner = this;
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
        imageChanged();
    }

    public void startPreview() {
        previewing = true;
        imageChanged();
    }

    // Called when the view's image changes: a preview in progress looks at it soon.
    void imageChanged() {
        if (previewing && !scanPosted) {
            scanPosted = true;
            mainHandler.post(this::scan);
        }
    }

    private void scan() {
        scanPosted = false;
        if (!previewing || decodeCallback == null) {
            return;
        }
        Result result = decode(view.getDrawable());
        if (result != null) {
            previewing = false;
            decodeCallback.onDecoded(result);
        }
    }

    private static Result decode(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image);
        } catch (ReaderException e) {
            return null;
        }
    }
}
