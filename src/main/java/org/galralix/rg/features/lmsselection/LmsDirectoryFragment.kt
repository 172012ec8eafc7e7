/*
 * Hosts a Compose landing screen where the user picks an entry either from a searchable directory
 * or by scanning a QR code. The fragment keeps two Compose state flags for the QR instructions
 * dialog and the scanner, while search, selection and history actions go directly to the
 * Koin-provided view model. The QR flow runs in order: instructions dialog, camera permission
 * request, scanner, then the scanned text is passed to the view model. Once the view model reports
 * that a selection was applied, the host activity is finished and started again with its own
 * intent.
 */
package org.galralix.rg.features.lmsselection

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.rg.R

/**
 * Landing screen fragment that provides QR login and directory search options.
 */
class LmsDirectoryFragment : Fragment() {

    private val viewModel by viewModel<LmsDirectoryViewModel>()

    /**
     * Both flags are Compose state, so setting them from any callback recomposes the content, and
     * both start false when the fragment is created.
     */
    private var showQrInstructions by mutableStateOf(false)
    private var showQrScanner by mutableStateOf(false)

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; a denial only shows a toast and the scanner stays
     * hidden.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            showQrScanner = true
        } else {
            Toast.makeText(requireContext(), "Camera permission is required for QR scanning", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GalraLixTheme {
                    val uiState by viewModel.uiState.collectAsState()
                    val selectionApplied by viewModel.selectionApplied.collectAsState()

                    // With the key Unit, the effect runs once for as long as selectionApplied
                    // stays true in the composition.
                    if (selectionApplied) {
                        // Recreate the host activity once a selection has been applied
                        LaunchedEffect(Unit) {
                            requireActivity().apply {
                                // The current intent is kept before finish() so the same intent
                                // starts a fresh instance of the activity.
                                val intent = intent
                                finish()
                                this@LmsDirectoryFragment.startActivity(intent)
                            }
                        }
                    }

                    // The scanner replaces the landing screen entirely; it is closed before the
                    // URL is handled, so it goes away whether the view model accepts the code or
                    // not.
                    if (showQrScanner) {
                        QrScannerScreen(
                            onQrCodeScanned = { code ->
                                showQrScanner = false
                                val success = viewModel.handleScannedURL(code)
                                if (!success) {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.rg_qr_login_error),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            onCancel = { showQrScanner = false }
                        )
                    } else {
                        LmsLandingScreen(
                            state = uiState,
                            onFindClicked = viewModel::showDirectory,
                            onQrClicked = { showQrInstructions = true },
                            onSearchTextChanged = viewModel::onSearchTextChanged,
                            onSelectResult = viewModel::selectResult,
                            onSelectHistory = viewModel::selectHistoryItem,
                            onClearHistory = viewModel::clearHistory
                        )

                        // The dialog is drawn over the landing screen; choosing scan closes it and
                        // asks for the camera, and the scanner appears only from the permission
                        // callback.
                        if (showQrInstructions) {
                            QrInstructionsDialog(
                                onScanClicked = {
                                    showQrInstructions = false
                                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                                },
                                onDismiss = { showQrInstructions = false }
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = LmsDirectoryFragment()
    }
}
