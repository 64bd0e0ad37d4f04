// Stand-in for the camera scanner's result listener: hears each QR code the scanner reads.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(@NonNull Result result);
}
