/*
 * Shows the back camera full-screen and scans frames for a QR code, passing the first decoded text
 * to the caller on the main thread. A DisposableEffect fetches the camera provider, then binds a
 * preview and an image-analysis use case to the lifecycle owner. When the effect leaves, it
 * unbinds them and shuts down the analysis thread. Each frame's luminance plane is copied and
 * handed to ZXing's QR reader. An atomic flag lets only one result through. The byte-array decoder
 * works on plain luminance data and needs no camera frame.
 */
package org.galralix.rg.features.lmsselection

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import org.galralix.core.ui.statusBarsInset

/**
 * Full-screen camera preview that reads QR codes from the device's back camera. The first code
 * read goes to [onQrCodeScanned]; the close button calls [onCancel].
 */
@Composable
fun QrScannerScreen(
    onQrCodeScanned: (String) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The analyzer closure outlives any single composition. Reading the callback through this
    // state makes it call the latest lambda the caller passed, not the one from the first
    // composition.
    val currentOnQrCodeScanned by rememberUpdatedState(onQrCodeScanned)
    // The view is remembered, so the AndroidView and the camera preview share one PreviewView and
    // its surface provider across recompositions.
    val previewView = remember { PreviewView(context) }

    // Keyed on the lifecycle owner: if the owner changes, the old binding is disposed and the
    // camera is bound again to the new owner.
    DisposableEffect(lifecycleOwner) {
        val analysisExecutor = Executors.newSingleThreadExecutor()
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // A new flag is made for each run of the effect, so a rebind after an owner change can
        // report a code again.
        val scanned = AtomicBoolean(false)
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the provider future completes. CameraX
        // binding calls belong on the main thread.
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build()
                preview.surfaceProvider = previewView.surfaceProvider
                // KEEP_ONLY_LATEST drops frames that arrive while one is being decoded, so slow
                // decoding never builds a queue.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // use closes each ImageProxy even if decoding throws. The analyzer gets no further
                // frame until the current one is closed.
                analysis.setAnalyzer(analysisExecutor) { image ->
                    val text = image.use { decodeQrCode(it) }
                    // Only the first code read is handed on.
                    if (text != null && scanned.compareAndSet(false, true)) {
                        // The analyzer runs on the background executor, so the callback is posted
                        // to the main thread.
                        mainExecutor.execute { currentOnQrCodeScanned(text) }
                    }
                }
                // Every use case bound to this provider is removed first, so the preview and
                // analysis pair bound next is the only binding.
                provider.unbindAll()
                provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                // A failure getting the provider or binding is only logged. The screen stays up on
                // its black background, and the close button still works.
                Log.e(TAG, "Camera could not be started", e)
            }
        }, mainExecutor)

        onDispose {
            // get() is called only on a finished, uncancelled future, so disposal never blocks
            // waiting for the provider. runCatching absorbs a failed get.
            if (providerFuture.isDone && !providerFuture.isCancelled) {
                runCatching { providerFuture.get().unbindAll() }
            }
            // shutdown lets a frame already being analysed finish but takes no new tasks.
            analysisExecutor.shutdown()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The factory returns the remembered view rather than making a new one.
        AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        IconButton(
            onClick = onCancel,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsInset()
                .padding(8.dp),
            content = qrScannerCloseIconContent
        )
    }
}

private const val TAG = "QrScannerScreen"

/**
 * Reads a QR code from the luminance (Y) plane of a camera frame.
 */
private fun decodeQrCode(image: ImageProxy): String? {
    // Plane 0 is the Y (luminance) plane of the frame. Its buffer is copied whole, row padding
    // included, which is why the row stride is passed on.
    val plane = image.planes[0]
    val buffer = plane.buffer
    val data = ByteArray(buffer.remaining())
    buffer.get(data)
    return decodeQrCode(data, plane.rowStride, image.width, image.height)
}

/**
 * Returns the text of the QR code in a greyscale frame of [width]×[height] pixels whose rows are
 * [rowStride] bytes apart, or null when no readable code is in it.
 */
internal fun decodeQrCode(luminance: ByteArray, rowStride: Int, width: Int, height: Int): String? {
    // The data width is rowStride and the crop is width×height from 0,0, so padding bytes at the
    // end of each row are skipped. Example: a 640×480 frame with a row stride of 704 reads bytes
    // 0–639 of each 704-byte row. The last argument, false, leaves the image unmirrored.
    val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
    return try {
        // HybridBinarizer turns the greyscale frame into black and white using local thresholds. A
        // new reader is made for each call, so no reader state carries from one frame to the next.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (_: ReaderException) {
        // ZXing's not-found, checksum and format exceptions all derive from ReaderException. A
        // frame with no code, or with an unreadable one, therefore gives null.
        null
    }
}
