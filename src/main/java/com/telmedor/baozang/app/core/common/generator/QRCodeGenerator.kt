/*
 * Renders text as a square black-and-white QR code bitmap with ZXing, returning null instead of
 * throwing on empty content, a non-positive size or an encoder failure.
 */
package com.telmedor.baozang.app.core.common.generator

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * 二维码生成器（ZXing）
 */
object QRCodeGenerator {

    /**
     * 生成黑白二维码图片
     * @param content 二维码内容
     * @param size 边长（像素）
     * @param margin 四周留白（模块数）
     * @return 内容为空或生成失败时返回 null
     */
    fun generateQRCode(content: String, size: Int, margin: Int): Bitmap? {
        if (content.isEmpty() || size <= 0) return null
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to margin
            )
            // The bitmap's width and height are read back from the matrix below rather than
            // assumed to equal size.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Flattens the bit matrix row by row: index i maps to x = i % width and y = i / width,
            // so with width 200, index 401 is pixel (1, 2).
            val pixels = IntArray(matrix.width * matrix.height) { index ->
                if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }
}
