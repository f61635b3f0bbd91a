package com.garveto.baitingtv.ui.my.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveto.baitingtv.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * WeChat pay screen: the product's title and price, and the order's code_url as a QR code for the
 * phone to scan. Extras: "url" (String), "title" (String), "price" (double).
 */
public class WxErcodePayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_ercode_pay);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        double price = getIntent().getDoubleExtra("price", 0);
        ((TextView) findViewById(R.id.tv_wx_title)).setText(title);
        ((TextView) findViewById(R.id.tv_wx_price)).setText("￥" + price);
        // Without a url there is nothing to encode, so the image stays empty.
        if (!TextUtils.isEmpty(url)) {
            int size = getResources().getDimensionPixelSize(R.dimen.wx_ercode_size);
            ((ImageView) findViewById(R.id.iv_wx_ercode)).setImageBitmap(createErcode(url, size));
        }
    }

    /**
     * Encodes the text as a black on white QR code of about size x size pixels; null if it cannot
     * be encoded.
     */
    private Bitmap createErcode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
