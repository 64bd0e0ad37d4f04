// Stand-in for the camera preview view: the image it holds (set with the inherited ImageView
// setters, e.g. setImageBitmap) is what the camera sees. A new image is shown to its scanner.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CodeScannerView extends ImageView {

    // Set by the scanner; still null while ImageView's constructor sets an image from XML.
    CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageChanged();
    }

    private void imageChanged() {
        if (scanner != null) {
            scanner.imageChanged();
        }
    }
}
